/*
 * Holds the RentalCarActivity it is built for and sends no requests; the constructor only stores
 * that reference in mActivity.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.module.wallet.activity.RentalCarActivity;

/**
 * @Description: 租赁车辆 presenter
 */
public class RentalCarPresenter extends BasePresenter<RentalCarActivity> {
    private RentalCarActivity mActivity;
    public RentalCarPresenter(RentalCarActivity activity){
        mActivity=activity;
    }
}

/*
 * Static price screen. The layout is shown with this activity as its click listener, and the
 * presenter loads nothing.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.databinding.ActivityRentalCarBinding;
import com.mivatro.mcsharecar.module.wallet.presenter.RentalCarPresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;

/**
 * @desc 功能：租车价格（白天、夜间）。没有数据来源，只有返回
 **/
public class RentalCarActivity extends BaseActivity<RentalCarPresenter> implements View.OnClickListener {

    @Override
    protected void bindingView() {
        // The binding stays local because nothing touches the views after the listener is set.
        ActivityRentalCarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_rental_car);
        binding.setClickListener(this);
    }

    @Override
    protected RentalCarPresenter initPresenter() {
        mPresenter = new RentalCarPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    public void onClick(View v) {
        // Any bound view closes the screen, since the screen has nothing else to act on.
        finish();
    }
}

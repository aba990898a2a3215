/*
 * Damage report screen built on TakePicActivity with six photo slots. Each photo is uploaded
 * through VehicleDamagePresenter.publicUpLoadImg. Submit posts the member id and every uploaded
 * URL through uploadCarBrokenImg.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.databinding.ActivityVehicleDamageBinding;
import com.mivatro.mcsharecar.module.wallet.presenter.VehicleDamagePresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;

import java.util.HashMap;

/**
 * @desc 功能：车辆损坏上报。拍损坏处照片后提交
 **/
public class VehicleDamageActivity extends TakePicActivity<VehicleDamagePresenter> implements View.OnClickListener {
    private ActivityVehicleDamageBinding mBinding;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_damage);
        mBinding.setClickListener(this);
    }

    @Override
    protected VehicleDamagePresenter initPresenter() {
        mPresenter = new VehicleDamagePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        // Six slots fill two rows of the three-column grid. initPics has to run here to create the
        // dialog and register for photo events.
        initPics(mBinding.rv, 6);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void upLoad(long memberID, String file, String path) {
        mPresenter.publicUpLoadImg(memberID, file, path);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit_area:
                // Only finished uploads are in mUrls, so at least one upload must have completed
                // before the report can be submitted.
                if (mUrls.isEmpty()) {
                    ToastUtils.showShortToast(this, getString(R.string.lay_damage_photo_tip));
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("memberID", String.valueOf(AppSp.getMemberID()));
                // The URLs are sent as a single comma-separated string; for example, three photos
                // give "url1,url2,url3".
                map.put("imgUrl", TextUtils.join(",", mUrls));
                // TakePicActivity's onUpLoadSuccess or showError closes this dialog.
                mDialog.showUnCalcel();
                mPresenter.uploadCarBrokenImg(map);
                break;
        }
    }
}

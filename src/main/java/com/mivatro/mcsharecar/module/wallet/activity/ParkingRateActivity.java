/*
 * Parking-fee reimbursement form built on TakePicActivity, which handles photo capture and the
 * upload of each photo into mUrls. This screen offers three photo slots and sends each photo
 * through ParkingRatePresenter.publicUpLoadImg. On submit it checks the photos and three text
 * fields, then posts everything through uploadParkingFeeImg.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.databinding.ActivityParkingRateBinding;
import com.mivatro.mcsharecar.module.wallet.presenter.ParkingRatePresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;

import java.util.HashMap;

/**
 * @desc 功能：停车费报销。拍停车费票据，填收款人和银行卡后提交
 **/
public class ParkingRateActivity extends TakePicActivity<ParkingRatePresenter> implements View.OnClickListener {
    private ActivityParkingRateBinding mBinding;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_parking_rate);
        mBinding.setClickListener(this);
    }

    @Override
    protected ParkingRatePresenter initPresenter() {
        mPresenter = new ParkingRatePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        // Three slots. initPics has to run here because it also creates mDialog and registers for
        // photo events.
        initPics(mBinding.rv, 3);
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
            case R.id.tv_submit_area:
                // mUrls holds only uploads that have already finished, so a photo that is still
                // uploading does not count.
                if (mUrls.isEmpty()) {
                    ToastUtils.showShortToast(this, getString(R.string.lay_parking_photo_tip));
                    return;
                }
                // 空着的输入框提示它自己的 hint
                for (EditText et : new EditText[]{mBinding.etUsername, mBinding.etBankNo, mBinding.etBankFrom}) {
                    // The fields are checked in screen order (name, card number, bank), and only
                    // the first empty one is reported.
                    if (TextUtils.isEmpty(et.getText())) {
                        ToastUtils.showShortToast(this, et.getHint());
                        return;
                    }
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("memberID", String.valueOf(AppSp.getMemberID()));
                // The uploaded URLs are sent as one comma-separated string; for example, two
                // photos give "url1,url2".
                map.put("imgUrl", TextUtils.join(",", mUrls));
                map.put("name", mBinding.etUsername.getText().toString());
                map.put("bankNo", mBinding.etBankNo.getText().toString());
                map.put("bankFrom", mBinding.etBankFrom.getText().toString());
                // The non-cancelable dialog is closed again by TakePicActivity's onUpLoadSuccess
                // or showError.
                mDialog.showUnCalcel();
                mPresenter.uploadParkingFeeImg(map);
                break;
        }
    }
}

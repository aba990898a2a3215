/*
 * Collects the nickname and referral code and sends them, with the stored member id and access
 * token, to the presenter. doJump opens the certification screen and closes this one; showError
 * shows the message as a toast.
 */
package com.mivatro.mcsharecar.module.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.databinding.ActivityBasicInformationBinding;
import com.mivatro.mcsharecar.module.login.presenter.BaseInfoPresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;

/**
 * 基本信息activity：昵称和推荐码
 */
public class BasicInformationActivity extends BaseActivity<BaseInfoPresenter> implements View.OnClickListener {

    private ActivityBasicInformationBinding mBinding;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_basic_information);
        mBinding.setClickListener(this);
    }

    @Override
    protected BaseInfoPresenter initPresenter() {
        mPresenter = new BaseInfoPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // Both fields are sent as typed, including empty strings. Nothing is checked here.
            mPresenter.upLoadBaseData(AppSp.getMemberID(), mBinding.etNickname.getText().toString(),
                    mBinding.etRecommend.getText().toString(), AppSp.getAccessToken());
        }
    }

    /**
     * 提交成功，下一步实名认证
     */
    public void doJump() {
        startActivity(new Intent(this, BasicCertificationActivity.class));
        // Finishing means the back button does not return to this form.
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }
}

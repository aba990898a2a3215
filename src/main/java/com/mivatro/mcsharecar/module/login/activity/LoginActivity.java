/*
 * Login screen: the phone number and SMS code go to the presenter, which at start also checks for
 * an update and loads the version string that onVersionLoad stores for doLogin. For a stored
 * member with fingerprint login on, identification starts as soon as the view is set up, and
 * success jumps straight to the home map. doJump picks its target by indexing JUMPS.
 */
package com.mivatro.mcsharecar.module.login.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.VersionBean;
import com.mivatro.mcsharecar.databinding.ActivityLoginBinding;
import com.mivatro.mcsharecar.module.login.presenter.LoginPresenter;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.CheckFingerDialog;
import com.mivatro.mcsharecar.widget.dialog.CustomDialog;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * 登录activity。开启了指纹登录的已登录用户先做指纹验证。
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener {

    /**
     * doJump的跳转目标：0 基本信息，1 实名认证，2 押金，3 首页
     */
    private static final Class<?>[] JUMPS = {BasicInformationActivity.class,
            BasicCertificationActivity.class, BasicDepositActivity.class, MapIndexActivity.class};

    private ActivityLoginBinding mBinding;
    private String version;
    private FingerprintIdentify mFingerprintIdentify;
    private CheckFingerDialog checkFingerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedCheck(false);
    }

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mBinding.setClickListener(this);
    }

    @Override
    protected LoginPresenter initPresenter() {
        mPresenter = new LoginPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        // The fingerprint check is skipped when the stored member id is -1 or the isOpenFinger
        // flag is false.
        if (AppSp.getMemberID() != -1 && AppSp.getUserSp().getBoolean("isOpenFinger", false)) {
            checkFinger();
        }
    }

    @Override
    protected void initEventAndData() {
        // Both requests start together. version stays null until onVersionLoad runs, so a login
        // sent before then passes null.
        mPresenter.checkVersion();
        mPresenter.anotherVersion();
    }

    @Override
    public void onClick(View v) {
        // The phone number is read once per click and used by both buttons.
        String phone = mBinding.etPhone.getText().toString();
        switch (v.getId()) {
            case R.id.tv_send_code:
                mPresenter.sendLoginCode(phone);
                break;
            case R.id.btn_login:
                mPresenter.doLogin(phone, mBinding.etCode.getText().toString(), version);
                break;
        }
    }

    /**
     * 指纹验证，成功直接进首页，失败留在登录页用验证码登录
     */
    private void checkFinger() {
        mFingerprintIdentify = new FingerprintIdentify(getApplicationContext());
        // Without usable fingerprint support the dialog is never shown and code login stays
        // available.
        if (!mFingerprintIdentify.isFingerprintEnable()) {
            return;
        }
        checkFingerDialog = new CheckFingerDialog.Builder(this).onCancel(new CheckFingerDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // Identification is stopped before the dialog is closed, so the sensor does not
                // keep listening behind the login form.
                mFingerprintIdentify.cancelIdentify();
                checkFingerDialog.dismiss();
            }
        }).create();
        checkFingerDialog.show();
        mFingerprintIdentify.startIdentify(3, new BaseFingerprint.FingerprintIdentifyListener() {
            @Override
            public void onSucceed() {
                checkFingerDialog.dismiss();
                doJump(3);
            }

            @Override
            public void onNotMatch(int availableTimes) {
                // availableTimes is not used. The dialog stays open for another attempt.
                ToastUtils.showShortToastSafe(LoginActivity.this, "指纹验证失败，请重试");
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                // Both failure callbacks only close the dialog, leaving code login.
                checkFingerDialog.dismiss();
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                checkFingerDialog.dismiss();
            }
        });
    }

    public void showUpdateDialog(final VersionBean bean) {
        new CustomDialog.Builder(this).setTitle("发现新版本").setMessage(bean.getDesc()).setClose(View.GONE)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens the update URL with whatever app handles ACTION_VIEW.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
                    }
                }).setNegativeButton("以后再说", null).create().show();
    }

    public void onVersionLoad(String version) {
        this.version = version;
    }

    public void doJump(int type) {
        // type must be 0 to 3, the indexes of JUMPS. The activity finishes so back does not return
        // to login.
        startActivity(new Intent(this, JUMPS[type]));
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any identification still running when the screen goes away.
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }
    }
}

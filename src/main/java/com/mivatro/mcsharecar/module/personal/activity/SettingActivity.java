/*
 * Settings screen offering back, an app-store rating link, an about-company page and a
 * fingerprint-login switch. The switch row is shown only when fingerprint hardware exists, and its
 * state is kept in user preferences under "isOpenFinger". A tap on the switch runs startFinger,
 * and the new state is saved and animated only after a successful check or, when turning it off,
 * if no fingerprint is enrolled. isFingering marks a check in progress: it blocks starting a
 * second one, is resumed in onResume, and ends with cancellation when the dialog is dismissed or
 * the activity is destroyed.
 */
package com.mivatro.mcsharecar.module.personal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.databinding.ActivitySettingBinding;
import com.mivatro.mcsharecar.module.personal.presenter.SettingPresenter;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.OpenFingerDialog;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class SettingActivity extends BaseActivity<SettingPresenter> implements View.OnClickListener {

    private ActivitySettingBinding mBinding;
    private OpenFingerDialog openFingerDialog;
    private FingerprintIdentify mFingerprintIdentify;
    private boolean hardwareEnable;
    /**
     * True from the start of identification until success, failure, lockout or dismissal; it
     * guards against starting a second check.
     */
    private boolean isFingering; // 是否正在验证指纹

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        mBinding.setClickListener(this);
    }

    @Override
    protected SettingPresenter initPresenter() {
        mPresenter = new SettingPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mFingerprintIdentify = new FingerprintIdentify(getApplicationContext());

        // Read once here; initEventAndData relies on it to decide whether to restore the switch
        // state.
        hardwareEnable = mFingerprintIdentify.isHardwareEnable();
        mBinding.llOpenFinger.setVisibility(hardwareEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEventAndData() {
        if (hardwareEnable) {
            // Defaults to off when no choice has been stored.
            boolean isOpen = AppSp.getUserSp().getBoolean("isOpenFinger", false);
            mBinding.switchButton.setCheck(isOpen);
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_good_praise:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_about_company:
                aboutCompany();
                break;
            case R.id.switch_button:
                // The current checked state chooses the target: checked asks startFinger(false) to
                // turn the feature off, unchecked asks startFinger(true). The dialog is made
                // lazily because startFinger uses it on both paths.
                if (mBinding.switchButton.isCheck()) {
                    if (openFingerDialog == null) {
                        openFingerDialog = new OpenFingerDialog.Builder(this).create();
                    }
                    startFinger(false);
                } else {
                    if (openFingerDialog == null) {
                        openFingerDialog = new OpenFingerDialog.Builder(this).create();
                    }
                    startFinger(true);
                }
                break;
            default:
                break;
        }
    }

    private void aboutCompany() {
        Intent intent = new Intent(this, GuideToUseDetailActivity.class);
        intent.putExtra("title", "关于公司");
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a check that was still running when the screen left the foreground.
        if (isFingering) {
            mFingerprintIdentify.resumeIdentify();
        }
    }

    /**
     * When fingerprints are usable and no check is running, it shows the dialog and starts
     * identification; success stores isOpen. If none are enrolled, turning on is refused with a
     * toast, while turning off is saved directly. If a check is already running, nothing happens.
     */
    public void startFinger(final boolean isOpen) {
        if (mFingerprintIdentify.isFingerprintEnable() && !isFingering) {
            openFingerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal reaches this listener, but the callbacks below clear
                    // isFingering before dismissing, so the cancel toast appears only when the
                    // user closes the dialog mid-check.
                    if (isFingering) {
                        mFingerprintIdentify.cancelIdentify();
                        isFingering = false;
                        ToastUtils.showShortToastSafe(SettingActivity.this, "操作取消");
                    }
                }
            });
            openFingerDialog.show();
            isFingering = true;
            mFingerprintIdentify.startIdentify(3, new BaseFingerprint.FingerprintIdentifyListener() {
                @Override
                public void onSucceed() {
                    isFingering = false;
                    AppSp.getUserSp().edit().putBoolean("isOpenFinger", isOpen).apply();
                    mBinding.switchButton.setCheckAnim(isOpen);
                    openFingerDialog.dismiss();
                    ToastUtils.showShortToastSafe(SettingActivity.this, isOpen ? "指纹验证成功，将为您安全护航" : "已取消指纹登录");
                }

                @Override
                public void onNotMatch(int availableTimes) {
                    // A mismatch only shows a toast; identification keeps running for another try.
                    ToastUtils.showShortToastSafe(SettingActivity.this, "指纹验证失败，请重试");
                }

                @Override
                public void onFailed(boolean isDeviceLocked) {
                    // Cancels explicitly and clears the flag before dismissing, so the dismiss
                    // listener stays quiet.
                    mFingerprintIdentify.cancelIdentify();
                    isFingering = false;
                    ToastUtils.showShortToastSafe(SettingActivity.this, "指纹验证失败");
                    openFingerDialog.dismiss();
                }

                @Override
                public void onStartFailedByDeviceLocked() {
                    ToastUtils.showShortToastSafe(SettingActivity.this, "失败太多设备被锁定");
                    isFingering = false;
                    openFingerDialog.dismiss();
                }
            });
        } else if (!mFingerprintIdentify.isRegisteredFingerprint()) {
            if (isOpen) {
                ToastUtils.showShortToastSafe(this, "请先到手机设置中录入指纹");
            } else {
                AppSp.getUserSp().edit().putBoolean("isOpenFinger", isOpen).apply();
                openFingerDialog.dismiss();
                mBinding.switchButton.setCheckAnim(isOpen);
                ToastUtils.showShortToastSafe(this, "指纹未录入，已为您取消");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any running identification and drops the reference so no callback outlives the
        // activity.
        super.onDestroy();
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
            mFingerprintIdentify = null;
        }
    }
}

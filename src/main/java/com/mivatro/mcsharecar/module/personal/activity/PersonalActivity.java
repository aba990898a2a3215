/*
 * Personal center screen that loads the member's info, shows avatar and nickname, opens
 * sub-screens, runs the driving-licence check and handles logout. Member info is requested on
 * start, on every restart and when the driving-certification button is tapped. currentTransaction
 * records which request is pending, so onLoadUserComplete either refreshes the header (TRANS_LOAD)
 * or decides where to send the user (TRANS_LICENSE). Logout goes through a popup confirmation and
 * then the presenter, and onLogoutSuccess clears stored data and returns to login. Avatar and name
 * edits come back through onActivityResult.
 */
package com.mivatro.mcsharecar.module.personal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.UserBean;
import com.mivatro.mcsharecar.databinding.ActivityPersonalBinding;
import com.mivatro.mcsharecar.module.login.activity.BasicCertificationActivity;
import com.mivatro.mcsharecar.module.login.activity.LoginActivity;
import com.mivatro.mcsharecar.module.order.acitivity.OrderListActivity;
import com.mivatro.mcsharecar.module.order.event.OrderSuccessEvent;
import com.mivatro.mcsharecar.module.personal.presenter.PersonalPresenter;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseActivity;
import com.mivatro.mcsharecar.module.wallet.activity.MyWalletActivity;
import com.mivatro.mcsharecar.utils.LogUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.CustomDialog;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class PersonalActivity extends BaseActivity<PersonalPresenter> implements View.OnClickListener {

    private ActivityPersonalBinding mBinding;
    /**
     * Shown only while a licence check runs; the licence branch, onLoadUserError and showError
     * dismiss it.
     */
    private LoadingDialog mDialog;
    /**
     * Tells which request the next member-info result belongs to. It starts at TRANS_LOAD (0) and
     * goes back to TRANS_LOAD when a licence check ends in a result or an error.
     */
    private int currentTransaction;
    private static final int TRANS_LOAD = 0,TRANS_LICENSE = 1;
    /**
     * The latest licence value from member info, also written to the user preferences on each
     * load.
     */
    private String license;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_personal);
        mBinding.setClickListener(this);
    }

    @Override
    protected PersonalPresenter initPresenter() {
        mPresenter = new PersonalPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mDialog = new LoadingDialog(this);
    }

    @Override
    protected void initEventAndData() {
        // If no "id" is stored, -1 is used and passed to the presenter unchanged.
        mPresenter.loadMemberInfo(AppSp.getUserSp().getLong("id",-1),false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Cases that build an intent fall through to the single startActivity at the end; back,
        // the licence check and logout leave it null.
        Intent intent = null;
        switch (v.getId()){
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_customer_service_center:
                intent = new Intent(this,KeFuActivity.class);
                break;
            case R.id.iv_use_guide:
                intent = new Intent(this,GuideToUseActivity.class);
                break;
            case R.id.iv_personal_setting:
                intent = new Intent(this,SettingActivity.class);
                break;
            case R.id.iv_personal_data:
            case R.id.circleImageView_center_pic:
                intent = new Intent(this,PersonalInformationActivity.class);
                // Opened for a result so that a new avatar or name can be shown as soon as the
                // user comes back (see REQUEST_USER_INFO in onActivityResult).
                startActivityForResult(intent, PersonalInformationActivity.REQUEST_USER_INFO);
                return;
            case R.id.iv_driving_certification:
                // Marks the pending request so its result goes to the licence branch. The button
                // stays disabled, blocking a second check, until that branch or onLoadUserError
                // enables it again.
                currentTransaction = TRANS_LICENSE;
                mDialog.show();
                mBinding.ivDrivingCertification.setEnabled(false);
                mPresenter.loadMemberInfo(AppSp.getUserSp().getLong("id",-1),false);
                break;
            case R.id.iv_activity_center:
                intent = new Intent(this,ActivityCenterActivity.class);
                break;
            case R.id.iv_recommend_a_prize:
                intent = new Intent(this,RecommendAPrizeActivity.class);
                break;
            case R.id.iv_my_order:
                intent = new Intent(this,OrderListActivity.class);
                break;
            case R.id.iv_my_wallet:
                intent = new Intent(this,MyWalletActivity.class);
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    private void showLogoutDialog() {
        View logoutView  = getLayoutInflater().inflate(R.layout.logout_window_layout, null);

        // The popup is sized from the display: two thirds of the width and one fifth of the
        // height, e.g. 720 by 384 pixels on a 1080 by 1920 screen.
        final  PopupWindow popupWindow = new PopupWindow(logoutView,getResources().getDisplayMetrics().widthPixels * 2 / 3, getResources().getDisplayMetrics().heightPixels / 5);

        logoutView.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes as soon as logout is requested; stored data is only cleared
                // later, in onLogoutSuccess.
                mPresenter.doLogout(AppSp.getUserSp().getLong("id",-1));
                if( popupWindow!= null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        logoutView.findViewById(R.id.btn_navigate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( popupWindow!= null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setFocusable(true);
        // Focusable and outside-touchable with a background drawable, so a touch outside closes
        // the popup, and the dismiss listener then restores full window brightness.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dims the whole window to 0.6 while the popup is up; onDismiss sets it back to 1.
        backgroundAlpha(0.6f);
        // Anchored at the top, offset by two sevenths of the screen height, e.g. 1920 * 2 / 7 =
        // 548 pixels in integer division.
        popupWindow.showAtLocation(mBinding.btnLogout, Gravity.TOP,0,getResources().getDisplayMetrics().heightPixels * 2 / 7);
    }

    private void logout() {
        // Stored user and order data are cleared before the login screen opens. An
        // OrderSuccessEvent is posted on the default EventBus, and then this screen finishes.
        AppSp.clearUser();
        AppSp.clearOrder();
        startActivity(new Intent(this, LoginActivity.class));
        EventBus.getDefault().post(new OrderSuccessEvent());
        finish();
    }

    public void backgroundAlpha(float bgAlpha)
    {
        // The changed attributes only take effect once they are passed back to setAttributes on
        // the same window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    public void showError(String msg) {
        // Only the loading dialog is dismissed; the message is not shown, and currentTransaction
        // and the disabled certification button are left as they are.
        mDialog.dissmiss();
    }

    public void onLoadUserComplete(UserBean bean,boolean finish) {
                // The licence is read and saved for both transactions, before the switch chooses
                // what to do next.
                license = bean.getLicense();
                AppSp.editUser().putString("license",license).apply();
        switch (currentTransaction){
            case TRANS_LOAD:
                String img = bean.getHeadImg();
                // An avatar saved under tempImageHeader less than 60,000 ms ago is shown instead
                // of the server image. With the default of -1 the time difference is huge, so the
                // server image is used; one saved 30 seconds ago wins.
                long imgTime = AppSp.getUserSp().getLong("tempImageTime",-1);
                if(System.currentTimeMillis() - imgTime < 60 * 1000){
                    Glide.with(this).load(AppSp.getUserSp().getString("tempImageHeader","")).into(mBinding.circleImageViewCenterPic);
                }else if(img != null){
                    // Drops the first character of the server path and appends the rest to a fixed
                    // base URL, e.g. "/a.png" becomes base plus "a.png".
                    String imgUrl = "https://cdn.example/" + img.substring(1);
                    LogUtil.d(imgUrl);
                    Glide.with(this).load(imgUrl).into(mBinding.circleImageViewCenterPic);
                }
                mBinding.tvNickname.setText(bean.getNickName());
                break;
            case TRANS_LICENSE:
                // Reset first, so later results, including the reload on restart, go back to the
                // header branch.
                currentTransaction = TRANS_LOAD;
                mDialog.dissmiss();
                mBinding.ivDrivingCertification.setEnabled(true);

                //状态错误
                if (license == null) {
                    ToastUtils.showShortToastSafe(this, "后台异常");
                    return;
                }
                //0 1 2 3
                if (!"0".equals(license) && !"3".equals(license)) {
                    AppSp.editUser().putString("license", license).apply();
                    //填写基本认证信息
                    Intent intent = new Intent(this, BasicCertificationActivity.class);
                    intent.putExtra("isPersonCome",true);
                    startActivity(intent);
                } else {
                    new CustomDialog.Builder(this)
                            .setLine(View.GONE)
                            .setTitle("提示")
                            .setMessage("已提交正在审核中，请耐心等待")
                            .setClose(View.GONE)
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                break;
            default:
                break;
        }
    }

    public void onLoadUserError(String message) {
        // Only a failed licence check resets the state, dialog and button, but every error message
        // is shown as a toast.
        if(currentTransaction == TRANS_LICENSE) {
            currentTransaction = TRANS_LOAD;
            mDialog.dissmiss();
            mBinding.ivDrivingCertification.setEnabled(true);
        }
        ToastUtils.showShortToastSafe(this,message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are read; a missing or empty extra leaves the current avatar or
        // nickname unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case PersonalInformationActivity.REQUEST_USER_INFO:
                    String headPath = data.getStringExtra("headPath");
                    if (headPath != null && !"".equals(headPath)){
                        // If the new image fails to load, default_header_img is shown instead.
                        Glide.with(this).load(headPath).error(R.mipmap.default_header_img).into(mBinding.circleImageViewCenterPic);
                    }

                    String name = data.getStringExtra("userName");
                    if (name != null && !"".equals(name)){
                        mBinding.tvNickname.setText(name);
                    }
                    break;
            }
        }

    }

    public void onLogoutSuccess() {
        logout();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads member info each time the activity comes back after being stopped, using
        // whatever currentTransaction holds, normally TRANS_LOAD.
        mPresenter.loadMemberInfo(AppSp.getUserSp().getLong("id",-1),false);
    }
}

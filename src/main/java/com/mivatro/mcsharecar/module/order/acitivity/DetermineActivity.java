/*
 * Confirms a car return. After the user accepts a parking notice, it asks the presenter whether
 * the car's power is off, but waits until at least 15 seconds have passed since the screen opened
 * before the first check. The presenter answers through onCheckPowerOn, and only the string "0"
 * moves on to finishing the order, whose result arrives at onFinishOrderComplete. That method
 * posts an OrderSuccessEvent, opens PayOrderActivity with the result and closes this screen, while
 * showError closes whichever progress dialog is up.
 */
package com.mivatro.mcsharecar.module.order.acitivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.FinishOrderBean;
import com.mivatro.mcsharecar.databinding.ActiviityDetermineReturnBinding;
import com.mivatro.mcsharecar.module.order.event.OrderSuccessEvent;
import com.mivatro.mcsharecar.module.order.presenter.DeterminePresenter;
import com.mivatro.mcsharecar.utils.LogUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.CustomDialog;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;
import com.mivatro.mcsharecar.widget.dialog.TextLoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class DetermineActivity extends BaseActivity<DeterminePresenter> implements View.OnClickListener {

    private ActiviityDetermineReturnBinding mBinding;
    /**
     * Progress dialog shown during the power check; it is separate from mLoadingDialog, which
     * covers the finish-order request.
     */
    private TextLoadingDialog mDialog;
    /**
     * Monotonic time of screen entry, compared with CHECK_TIME to hold back the first power check.
     */
    private long comeTime;
    private LoadingDialog mLoadingDialog;
    /**
     * Handler bound to the thread that creates the activity, used to run the deferred power check.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activiity_determine_return);
        mBinding.setClickListener(this);
    }

    @Override
    protected DeterminePresenter initPresenter() {
        return new DeterminePresenter(this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.tool_bar_right_text).setVisibility(View.GONE);
        mDialog = new TextLoadingDialog(this, "正在检查熄火状态");
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initEventAndData() {
        // elapsedRealtime is used instead of wall-clock time, so changing the device clock cannot
        // shorten or stretch the wait.
        comeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_return_car:
                new CustomDialog.Builder(this)
                        .setLine(View.GONE)
                        .setTitle("提示")
                        .setMessage("请规范停车\n如有违章 必究责任")
                        .setClose(View.GONE)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            // Minimum milliseconds between entering this screen and running the
                            // power check.
                            private final int CHECK_TIME = 15000;

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mDialog.showUnCalcel();
                                long nowTime = SystemClock.elapsedRealtime();
                                // Example: if the user confirms 4000 ms after entering, the check
                                // is posted with a delay of 15000 - 4000 = 11000 ms, so it runs 15
                                // s after entry; at 20000 ms the else branch runs it at once.
                                if (nowTime - comeTime < CHECK_TIME) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The order id is read from the user shared
                                            // preferences under orderId, with an empty string if
                                            // it is absent.
                                            mPresenter.checkPowerOn(AppSp.getMemberID(),
                                                    AppSp.getUserSp().getString("orderId", ""),
                                                    AppSp.getAccessToken());
                                            mDialog.showUnCalcel();
                                        }
                                    }, CHECK_TIME - (nowTime - comeTime));
                                } else {
                                    mPresenter.checkPowerOn(AppSp.getMemberID(),
                                            AppSp.getUserSp().getString("orderId", ""),
                                            AppSp.getAccessToken());
                                    mDialog.showUnCalcel();
                                }

                            }
                        })
                        .create().show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Both dialogs are dismissed because an error may come from either the power check or the
        // finish request.
        mDialog.dissmiss();
        mLoadingDialog.dissmiss();
        ToastUtils.showShortToastSafe(this, msg);
    }

    public void onFinishOrderComplete(FinishOrderBean bean) {
        mLoadingDialog.dissmiss();
        LogUtil.d("还车完成");
        // Subscribers on the default EventBus learn that the order ended before the payment screen
        // opens; finish removes this screen so Back does not return to it.
        EventBus.getDefault().post(new OrderSuccessEvent());
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
        finish();
    }

    public void onCheckPowerOn(String powerOn) {
        // Only an exact "0" counts as powered off; any other value, including null, reports the
        // car as still running through showError.
        if ("0".equals(powerOn)){
            // Swaps the check dialog for the general loading dialog before asking the presenter to
            // finish the order.
            mDialog.dissmiss();
            mLoadingDialog.show();
            mPresenter.finishOrder();
        } else {
            showError("车辆未熄火！");
        }

    }
}

/*
 * Deposit payment screen: the user picks Alipay or WeChat, and submit asks the presenter to start
 * the chosen payment. An Alipay result comes back as a Handler message posted from doPay's worker
 * thread. A WeChat result arrives as a WxPayResultEvent on the EventBus. Both success paths end in
 * doJump, while failures only show a toast and leave the screen open. The loading dialog shown on
 * submit is closed when the Alipay result arrives, when WeChat pay is launched, or in showError.
 * The EventBus registration made in initEventAndData is removed in onDestroy.
 */
package com.mivatro.mcsharecar.module.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.mivatro.mcsharecar.databinding.ActivityBasicDepositBinding;
import com.mivatro.mcsharecar.module.login.presenter.BasicDepositPresneter;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.module.order.event.WxPayResultEvent;
import com.mivatro.mcsharecar.module.order.pay.PayResult;
import com.mivatro.mcsharecar.module.order.pay.WxPay;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 押金activity：支付宝或微信交押金
 */
public class BasicDepositActivity extends BaseActivity<BasicDepositPresneter> implements View.OnClickListener {

    /**
     * Messages with any other what value are ignored by handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ActivityBasicDepositBinding mBinding;
    private LoadingDialog loadingDialog;
    /**
     * 从钱包进入时交完押金回到钱包
     */
    private boolean isPersonCome;
    /**
     * Starts at 0, so submitting without touching either option pays by Alipay.
     */
    private int payType;    // 0. 支付宝  1.微信

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                loadingDialog.dissmiss();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(BasicDepositActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    doJump();
                } else {
                    Toast.makeText(BasicDepositActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_basic_deposit);
        mBinding.setClickListener(this);
    }

    @Override
    protected BasicDepositPresneter initPresenter() {
        mPresenter = new BasicDepositPresneter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // When the extra is missing it defaults to false: back is hidden, skip is shown, and
        // doJump goes to the home map.
        isPersonCome = getIntent().getBooleanExtra("isPersonCome", false);
        mBinding.ivBack.setVisibility(isPersonCome ? View.VISIBLE : View.GONE);
        mBinding.tvSkip.setVisibility(isPersonCome ? View.GONE : View.VISIBLE);
        mBinding.tvUsername.setText(AppSp.getUserSp().getString("nickname", ""));
        // The enabled state of the two icons acts as the selection mark; onClick toggles it
        // between them.
        mBinding.ivWeChat.setEnabled(false);
    }

    @Override
    protected void initEventAndData() {
        // Registering here is what lets onWxPayEvent receive WeChat results.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ali_pay:
                mBinding.ivAliPay.setEnabled(true);
                mBinding.ivWeChat.setEnabled(false);
                payType = 0;
                break;
            case R.id.ll_we_chat:
                mBinding.ivAliPay.setEnabled(false);
                mBinding.ivWeChat.setEnabled(true);
                payType = 1;
                break;
            case R.id.tv_submit_area:
                // Shown before the request and dismissed by the Alipay result, by doWeChatPay or
                // by showError.
                loadingDialog.show();
                if (payType == 0) {
                    mPresenter.aliPayDeposit(AppSp.getMemberID(), AppSp.getAccessToken());
                } else {
                    mPresenter.weChatPayDeposit(AppSp.getMemberID(), AppSp.getAccessToken());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_skip:
                // Skipping takes the same route as a successful payment.
                doJump();
                break;
        }
    }

    /**
     * 注册流程进首页，从钱包进入的回到钱包
     */
    private void doJump() {
        if (!isPersonCome) {
            startActivity(new Intent(this, MapIndexActivity.class));
        }
        finish();
    }

    public void doPay(final String info) {
        // payV2 blocks until the payment UI ends, so it runs on its own thread and hands the
        // result to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(BasicDepositActivity.this).payV2(info, true);
                mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, result));
            }
        }).start();
    }

    public void doWeChatPay(WxPayInfoBean wxBean) {
        // Dismissed before handing off, because the result comes later by event rather than
        // through this method.
        loadingDialog.dissmiss();
        WxPay.send(mContext, wxBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayResultEvent event) {
        if (event.isSuccess()) {
            ToastUtils.showShortToastSafe(this, "支付成功");
            doJump();
        } else {
            ToastUtils.showShortToastSafe(this, "支付失败");
        }
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dissmiss();
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

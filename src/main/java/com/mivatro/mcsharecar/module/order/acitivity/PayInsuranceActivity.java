/*
 * Runs the insurance purchase screen for the price and insurance id passed in by
 * accessPayInsurance, and reports the outcome back to the caller as an activity result. On start
 * it loads the member's wallet through the presenter. It then lets the user pick Alipay (0),
 * WeChat (1, the default) or balance (2) in payType, and sends the submit to the matching
 * presenter call. The Alipay result comes back through mHandler and the WeChat result through a
 * WxPayResultEvent on EventBus. Both success paths meet in onPayComplete, which finishes with
 * RESULT_OK; back and cancel finish with RESULT_CANCELED.
 */
package com.mivatro.mcsharecar.module.order.acitivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.MyWalletBean;
import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.mivatro.mcsharecar.databinding.ActivityPayInsuranceBinding;
import com.mivatro.mcsharecar.module.order.event.WxPayResultEvent;
import com.mivatro.mcsharecar.module.order.pay.PayResult;
import com.mivatro.mcsharecar.module.order.presenter.PayInsurancePresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.CustomDialog;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayInsuranceActivity extends BaseActivity<PayInsurancePresenter> implements View.OnClickListener {
    private ActivityPayInsuranceBinding mBinding;
    private LoadingDialog mDialog;
    /**
     * Request code that accessPayInsurance passes to startActivityForResult.
     */
    public static final int PAY_INSURANCE_CODE = 10086;
    /**
     * Read from the intent in initView; -1 means the extra was missing.
     */
    private double price;
    private int id;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 0 = Alipay, 1 = WeChat, 2 = balance; onClick sets it from the row tapped and reads it on
     * submit.
     */
    private int payType;
    private double balance;
    /**
     * Becomes true only in onPocketLoadSuccess when price <= balance and is never set back to
     * false.
     */
    private boolean isCanBalancePay;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayInsuranceActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPayComplete();
                    } else {
                        // On failure the activity stays open, so the user can submit again.
                        Toast.makeText(PayInsuranceActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * context must be an Activity; any other Context makes the cast below throw
     * ClassCastException.
     */
    public static void accessPayInsurance(Context context, double price, int id) {
        Intent intent = new Intent(context, PayInsuranceActivity.class);
        intent.putExtra("insurancePrice", price);
        intent.putExtra("insuranceId", id);
        ((Activity) context).startActivityForResult(intent, PAY_INSURANCE_CODE);
    }

    @Override
    public void showError(String msg) {
        // Closes the loading dialog opened by initEventAndData or by a submit, so an error never
        // leaves it on screen.
        mDialog.dissmiss();
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay_insurance);
        mBinding.setClickListener(this);
    }

    @Override
    protected PayInsurancePresenter initPresenter() {
        mPresenter = new PayInsurancePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            price = intent.getDoubleExtra("insurancePrice", -1);
            // finish() does not return early, so the lines after buyCancel still run before the
            // activity closes.
            if (price == -1) {
                buyCancel();
            }
            // Rounds to two decimals, e.g. 58.5 is shown as 58.50.
            mBinding.tvInsurance.setText(String.format("当前保险金额：%.2f元", price));
            id = intent.getIntExtra("insuranceId", -1);
            if (id == -1) {
                buyCancel();
            }
        }
    }

    private void buyCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void buySuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        // Preselects WeChat: the Alipay and balance icons start disabled and payType starts at 1.
        mBinding.ivBanlance.setEnabled(false);
        mBinding.ivAliPay.setEnabled(false);
        payType = 1;
        // The dialog stays up until onPocketLoadSuccess or showError closes it.
        mDialog.showUnCalcel();
        mPresenter.loadPocket(AppSp.getMemberID());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each choice enables its own icon and disables the other two, so exactly one of the
            // three enabled icons shows the current payType.
            case R.id.ll_ali_pay:
                mBinding.ivAliPay.setEnabled(true);
                mBinding.ivWeChat.setEnabled(false);
                mBinding.ivBanlance.setEnabled(false);
                payType = 0;
                break;
            case R.id.ll_balance:
                // The balance row can be chosen only after the wallet has loaded and showed enough
                // money; otherwise a toast is shown and payType stays as it was.
                if (!isCanBalancePay) {
                    ToastUtils.showShortToastSafe(this, "余额不足");
                } else {
                    mBinding.ivBanlance.setEnabled(true);
                    mBinding.ivWeChat.setEnabled(false);
                    mBinding.ivAliPay.setEnabled(false);
                    payType = 2;
                }
                break;
            case R.id.ll_we_chat:
                mBinding.ivWeChat.setEnabled(true);
                mBinding.ivAliPay.setEnabled(false);
                mBinding.ivBanlance.setEnabled(false);
                payType = 1;
                break;
            case R.id.tv_submit_area:
                // doPay, doWeChatPay or showError closes this dialog.
                mDialog.showUnCalcel();
                switch (payType) {
                    case 0:
                        mPresenter.preAliPayInsurance(id);
                        break;
                    case 1:
                        mPresenter.preWxPayInsurance(id);
                        break;
                    case 2:
                        mPresenter.payInsurance(id);
                        break;
                }
                break;
            case R.id.iv_back:
                buyCancel();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean pressed;
        // Back always cancels the purchase, and returning true stops the default back handling
        // from running as well.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            buyCancel();
            pressed = true;
        } else {
            pressed = super.onKeyDown(keyCode, event);
        }
        return pressed;
    }

    public void doPay(final String info) {
        mDialog.dissmiss();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayInsuranceActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sends the result to the main-thread handler, because the worker thread cannot
                // touch the UI.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only the dialog's positive button sets RESULT_OK and closes the screen.
     */
    public void onPayComplete() {
        new CustomDialog.Builder(this).setTitle("提示").setMessage("购买成功！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                buySuccess();
            }
        }).setClose(View.GONE).create().show();
    }

    public void doWeChatPay(WxPayInfoBean wxBean) {
        mDialog.dissmiss();
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        // The app is registered with the WeChat SDK before sendReq; the result arrives later as a
        // WxPayResultEvent.
        mWxApi.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = wxBean.getAppId();
        req.partnerId = wxBean.getPartnerid();
        req.prepayId = wxBean.getPrepayid();
        req.nonceStr = wxBean.getNonceStr();
        req.timeStamp = wxBean.getTimeStamp();
        // The fixed package value is the one the WeChat SDK expects for app payments; every other
        // field comes from the server-built WxPayInfoBean.
        req.packageValue = "Sign=WXPay";
        req.sign = wxBean.getPaySign();
        mWxApi.sendReq(req);
    }

    /**
     * Delivered on the main thread; a failed event is ignored and leaves the screen as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendBleEvent(WxPayResultEvent event) {
        if (event.isSuccess()) {
            onPayComplete();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initEventAndData, so this instance no longer gets events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onPocketLoadSuccess(MyWalletBean bean) {
        mDialog.dissmiss();
        balance = bean.getBalance();
        mBinding.tvBalance.setText(String.format("余额：%.2f元", balance));
        // Example: price 30 and balance 50 enable balance payment; with a balance of 20 it stays
        // disabled.
        if (price <= balance) {
            isCanBalancePay = true;
        }
    }
}

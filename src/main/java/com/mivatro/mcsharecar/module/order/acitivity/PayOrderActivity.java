/*
 * Runs the payment screen for a finished car order. initView fills in the trip summary and
 * payAmount from a FinishOrderBean or a StatusBean passed as "data"; without one it shows only the
 * car details saved in the order preferences. initEventAndData loads the wallet, and
 * onPocketLoadSuccess uses BigDecimal to decide whether the gift and account balances cover
 * payAmount or an Alipay or WeChat payment is still needed. Submit disables the button and shows
 * the loading dialog. The Alipay handler, showError, onWxPayEvent and onPayComplete all enable the
 * button again and close the dialog. A successful payment opens OrderFinishedActivity and closes
 * this screen.
 */
package com.mivatro.mcsharecar.module.order.acitivity;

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
import com.mivatro.mcsharecar.bean.CarBean;
import com.mivatro.mcsharecar.bean.CarRedPacketBean;
import com.mivatro.mcsharecar.bean.FinishOrderBean;
import com.mivatro.mcsharecar.bean.MyWalletBean;
import com.mivatro.mcsharecar.bean.StatusBean;
import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.mivatro.mcsharecar.databinding.ActiviityPayOrderBinding;
import com.mivatro.mcsharecar.module.order.event.WxPayResultEvent;
import com.mivatro.mcsharecar.module.order.pay.PayResult;
import com.mivatro.mcsharecar.module.order.presenter.PayOrderPresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends BaseActivity<PayOrderPresenter> implements View.OnClickListener {

    private ActiviityPayOrderBinding mBinding;
    /**
     * Set only in onPocketLoadSuccess, when the gift balance alone is not enough but gift plus
     * account balance cover the amount.
     */
    private boolean payUseLargessBalance;    //是否使用赠送余额
    /**
     * Set in onPocketLoadSuccess; when true, submit charges the balances through payOrder and
     * ignores payType.
     */
    private boolean payUseBalance;            //是否使用预充值余额
    /**
     * Stays 0 when no bean was passed, so onPocketLoadSuccess then treats any non-negative gift
     * balance as enough.
     */
    private double payAmount;                //需支付金额
    private LoadingDialog loadingDialog;
    /**
     * Decides in onClick whether back simply closes this screen or returns to MapIndexActivity.
     */
    private boolean isListCome = false;
    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Stays at its default 0 until the user taps a row or onPocketLoadSuccess sets it to 1.
     */
    private int payType;    // 0. 支付宝  1.微信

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
                        Toast.makeText(PayOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPayComplete();
                    } else {
                        Toast.makeText(PayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // The button and dialog are reset whatever the result, so the user can try
                    // again after a failure.
                    mBinding.btnSubmit.setEnabled(true);
                    loadingDialog.dissmiss();
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activiity_pay_order);
        mBinding.setClickListener(this);
    }

    @Override
    protected PayOrderPresenter initPresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected void initView() {

        this.findViewById(R.id.tool_bar_right_text).setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            isListCome = intent.getBooleanExtra("isListCome", false);
            // The runtime type of the extra decides which getters fill the same views; any other
            // type leaves them unchanged.
            Serializable bean = intent.getSerializableExtra("data");
            if (null != bean) {
                if (bean instanceof FinishOrderBean) {
                    FinishOrderBean finishOrderBean = (FinishOrderBean) bean;
                    mBinding.tvCarNo.setText("车牌 " + finishOrderBean.getPlateNumber());
                    // The cast truncates, e.g. 123.9 km is shown as 123.
                    mBinding.tvCarNowLife.setText(String.format("续航 约%dKM", (int) finishOrderBean.getMaxLife()));
                    mBinding.tvSetNum.setText("座位 " + finishOrderBean.getSeatNum() + "个");
                    mBinding.tvCarType.setText("车型 " + finishOrderBean.getModel());

                    double mileage = finishOrderBean.getDrivingLong();
                    // One decimal place, e.g. 12.34 is shown as 12.3.
                    mBinding.tvDistance.setText(String.format("里程：%.1f公里", mileage));

                    mBinding.tvDuration.setText(String.format("时长：%d分钟", finishOrderBean.getDrivingTime()));

                    mBinding.tvTotalPrice.setText(String.format("原价：%.2f元", finishOrderBean.getTotalPrice()));

                    double crossBridgePrice = finishOrderBean.getCrossBridgeAmount();
                    // The bridge-fee row becomes visible only for a positive fee; otherwise it
                    // keeps the visibility set in the layout.
                    if (crossBridgePrice > 0) {
                        mBinding.tvCrossBridgePrice.setVisibility(View.VISIBLE);
                        mBinding.tvCrossBridgePrice.setText(String.format("过桥费：%.2f元", crossBridgePrice));
                    }

                    mBinding.tvCouponDiscount.setText(String.format("优惠：-%.2f元", finishOrderBean.getCouponDiscount()));
                    // This amount is what onPocketLoadSuccess compares against the balances.
                    payAmount = finishOrderBean.getPayAmount();
                    mBinding.tvPayAmount.setText(String.format("实付： %.2f元", finishOrderBean.getPayAmount()));

                    String discountContent = finishOrderBean.getAllDiscountContent();
                    if (discountContent == null) {
                        discountContent = "";
                    }
                    // Turns the rate into a percentage and drops a trailing zero digit: 0.5 gives
                    // 50.0 and then 5.0, while 0.75 gives 75.0 and stays.
                    double discount = finishOrderBean.getAllDiscount() * 100;
                    if ((int) discount % 10 == 0)
                        discount = discount / 10;
                    mBinding.tvDiscountContent.setText("优惠：" + discountContent);

                    CarRedPacketBean redPacketBean = finishOrderBean.getCarRedPacket();
                    if (null != redPacketBean) {
                        // The null check comes first because comparing the type with == unboxes
                        // it; type 0 names a coupon, type 1 a reward amount, and any other value
                        // leaves the text unchanged.
                        if(null != redPacketBean.getType()&&redPacketBean.getType()==0){
                            // For type 0 the coupon must be present, or getTitle throws.
                            mBinding.tvRebPacket.setText("红包车福利：赠送【"+redPacketBean.getCoupon().getTitle()+"】优惠券一张");
                        } else if(null != redPacketBean.getType() &&redPacketBean.getType()==1){
                            mBinding.tvRebPacket.setText("红包车福利：赠送"+redPacketBean.getReward()+"元赠送余额");
                        }
                    }
                } else if (bean instanceof StatusBean) {
                    StatusBean statusBean = (StatusBean) bean;
                    CarRedPacketBean redPacketBean =  statusBean.getCarRedPacket();
                    if(null != redPacketBean){
                        if(null != redPacketBean.getType()&&redPacketBean.getType()==0){
                            mBinding.tvRebPacket.setText("红包车福利：赠送【"+redPacketBean.getCoupon().getTitle()+"】优惠券一张");
                        } else if(null != redPacketBean.getType()&&redPacketBean.getType()==1){
                            mBinding.tvRebPacket.setText("红包车福利：赠送"+redPacketBean.getReward()+"元赠送余额");
                        }

                    }

                    double mileage = statusBean.getDistance();
                    mBinding.tvDistance.setText(String.format("里程：%.1f公里", mileage));

                    mBinding.tvDuration.setText(String.format("时长：%d分钟", statusBean.getDrivingTime()));

                    mBinding.tvTotalPrice.setText(String.format("原价：%.2f元", statusBean.getTotalPrice()));

                    double crossBridgePrice = statusBean.getCrossBridgeAmount();
                    if (crossBridgePrice > 0) {
                        mBinding.tvCrossBridgePrice.setVisibility(View.VISIBLE);
                        mBinding.tvCrossBridgePrice.setText(String.format("过桥费：%.2f元", crossBridgePrice));
                    }

                    mBinding.tvCouponDiscount.setText(String.format("优惠：-%.2f元", statusBean.getCouponDiscount()));
                    payAmount = statusBean.getPayAmount();
                    mBinding.tvPayAmount.setText(String.format("实付： %.2f元", payAmount));

                    CarBean carBean = statusBean.getCar();
                    // The car must be present in the StatusBean, or this line throws.
                    mBinding.tvCarNo.setText("车牌 " + carBean.getCarPlateNumber());
                    // Range here is the car's current life, while the FinishOrderBean branch shows
                    // max life.
                    mBinding.tvCarNowLife.setText(String.format("续航 约%dKM", (int) carBean.getNowLife()));
                    mBinding.tvSetNum.setText("座位 " + carBean.getSeatNum() + "个");
                    mBinding.tvCarType.setText("车型 " + carBean.getCarModel());

                    String discountContent = statusBean.getAllDiscountContent();
                    if (discountContent == null) {
                        discountContent = "";
                    }
                    double discount = statusBean.getAllDiscount() * 100;
                    if ((int) discount % 10 == 0)
                        discount = discount / 10;
                    mBinding.tvDiscountContent.setText(discountContent);
                }
            } else {
                // Without a bean only the four car fields are filled, with empty text for any key
                // that is missing.
                mBinding.tvCarNowLife.setText(AppSp.getOrderSp().getString("orderNowLife", ""));
                mBinding.tvCarNo.setText(AppSp.getOrderSp().getString("orderCarNo", ""));
                mBinding.tvCarType.setText(AppSp.getOrderSp().getString("orderCarType", ""));
                mBinding.tvSetNum.setText(AppSp.getOrderSp().getString("orderSetNum", ""));
            }
        }
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        // The dialog stays up until onPocketLoadSuccess or showError closes it.
        loadingDialog.show();
        mPresenter.loadPocket(AppSp.getMemberID());
        //创建支付应用对象
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There are only two selectable methods here; the balance route is chosen
            // automatically in onPocketLoadSuccess.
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
            case R.id.btn_submit:
                // Disabled so a second tap cannot start another payment while this one is running.
                mBinding.btnSubmit.setEnabled(false);
                loadingDialog.show();
                if (payUseBalance) {
                    mPresenter.payOrder(AppSp.getMemberID(), AppSp.getAccessToken());
                } else {
                    if (payType == 0) {
                        mPresenter.aliPayOrder();
                    } else {
                        mPresenter.weChatPayOrder();
                    }
                }

                break;
            case R.id.iv_back:      //从订单列表进入时直接关闭，否则回到首页
                if (!isListCome) {
                    // Passes the isSkipCheckStatus flag when opening the map screen, for cases
                    // where this screen was not opened from the order list.
                    Intent intent = new Intent(this, MapIndexActivity.class);
                    intent.putExtra("isSkipCheckStatus", true);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    /**
     * Unlike the WeChat path, the loading dialog stays open here until mHandler receives the
     * result.
     */
    public void doPay(final String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
        mBinding.btnSubmit.setEnabled(true);
        loadingDialog.dissmiss();
    }

    public void onPayComplete() {
        mBinding.btnSubmit.setEnabled(true);
        loadingDialog.dissmiss();
        Intent intent = new Intent(this, OrderFinishedActivity.class);
        startActivity(intent);
        finish();
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type; a null type gives just the
        // milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void doWeChatPay(WxPayInfoBean wxBean) {
        // The reply arrives later as a WxPayResultEvent handled by onWxPayEvent.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = wxBean.getAppId();
        req.partnerId = wxBean.getPartnerid();
        req.prepayId = wxBean.getPrepayid();
        req.nonceStr = wxBean.getNonceStr();
        req.timeStamp = wxBean.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxBean.getPaySign();
        mWxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayResultEvent event) {
        // Reset before the success check, so a failed payment also enables the button again.
        mBinding.btnSubmit.setEnabled(true);
        loadingDialog.dissmiss();
        if (event.isSuccess()) {
            onPayComplete();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onPocketLoadSuccess(MyWalletBean bean) {
        loadingDialog.dissmiss();
        mBinding.tvLargessBalance.setText("赠送余额:" + bean.getLargessBalance() + "元");
        mBinding.tvBalance.setText("账户余额:" + bean.getBalance() + "元");

        // BigDecimal.valueOf goes through Double.toString, so values such as 0.1 compare and
        // subtract without binary rounding leftovers.
        BigDecimal balance = BigDecimal.valueOf(bean.getBalance());
        BigDecimal largessBalance = BigDecimal.valueOf(bean.getLargessBalance());
        BigDecimal amountDue = BigDecimal.valueOf(payAmount);

        // Example with payAmount 30 and gift 10: a balance of 25 covers the remaining 20, so both
        // flags are set. A balance of 15 falls to the last branch, which shows 30.0 - 15.0 - 10.0
        // = 5.0 as still to pay.
        if (largessBalance.compareTo(amountDue) >= 0) {
            payUseBalance = true;
        } else if (balance.compareTo(amountDue.subtract(largessBalance)) >= 0) {
            payUseBalance = true;
            payUseLargessBalance = true;
        } else {
            BigDecimal stillToPay = amountDue.subtract(balance).subtract(largessBalance);
            mBinding.tvStillPay.setVisibility(View.VISIBLE);
            mBinding.tvStillPay.setText("需支付:" + stillToPay + "元");
            // The external payment rows are shown only when the balances fall short.
            mBinding.llAliPay.setVisibility(View.VISIBLE);
            mBinding.llWeChat.setVisibility(View.VISIBLE);
            mBinding.ivAliPay.setEnabled(false);
            // Preselects WeChat with the Alipay icon off; the WeChat icon keeps its layout state.
            payType = 1;
        }
    }
}

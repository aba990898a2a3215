/*
 * Pays for an order for PayOrderActivity, through pre-pay requests to the Alipay and WeChat Pay
 * endpoints, a direct payment through pocket/payOrder, and a pocket lookup. No order identifier is
 * sent; each request carries only a member id and token. The two pre-pay calls read the member id
 * from the user prefs' "id" entry and the token from AppSp. loadPocket takes the member id from
 * the caller, and payOrder takes both values from the caller. Each call posts through the nested
 * loader and Retrofit service, unwraps the reply with PayLoad and reports to the activity.
 */
package com.mivatro.mcsharecar.module.order.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.MyWalletBean;
import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.order.acitivity.PayOrderActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * Extends the raw BasePresenter and keeps its own typed activity reference for callbacks.
 */
public class PayOrderPresenter extends BasePresenter {
    /**
     * Built in the constructor and shared by all four requests.
     */
    private PayOrderLoader mLoader;
    private PayOrderActivity mActivity;

    public PayOrderPresenter(PayOrderActivity mActivity) {
        this.mActivity = mActivity;
        mLoader = new PayOrderLoader();
    }
    public void aliPayOrder(){
        // If the user prefs hold no "id", -1 is sent as the member id.
        mLoader.aliPayOrder(AppSp.getUserSp().getLong("id",-1L), AppSp.getAccessToken())
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The unwrapped String from the Alipay pre-pay endpoint goes unchanged to
                        // doPay.
                        mActivity.doPay(s);
                    }
                }, new Action1<Throwable>() {
                    // A Fault is reported with its message and a re-login on code "803"; any other
                    // throwable gets the shared network message.
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof Fault) {
                            Fault fault=(Fault)throwable;
                            // The Fault message is shown before the "803" check, so it appears
                            // even when a re-login follows. The literal-first equals returns false
                            // on a null code.
                            mActivity.showError(fault.getMessage());
                            if("803".equals(fault.getErrorCode())){
                                AppManager.getAppManager().reLogin(mActivity);
                                return;
                            }
                        } else {
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }
    public void weChatPayOrder(){
        // Reads the member id and token the same way as aliPayOrder.
        mLoader.weChatPayOrder(AppSp.getUserSp().getLong("id",-1L), AppSp.getAccessToken())
                .map(new PayLoad<WxPayInfoBean>())
                .subscribe(new Action1<WxPayInfoBean>() {
                    @Override
                    public void call(WxPayInfoBean wxPayInfoBean) {
                        // The structured WeChat pre-pay reply goes to doWeChatPay.
                        mActivity.doWeChatPay(wxPayInfoBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof Fault) {
                            Fault fault=(Fault)throwable;
                            mActivity.showError(fault.getMessage());
                            if("803".equals(fault.getErrorCode())){
                                AppManager.getAppManager().reLogin(mActivity);
                                return;
                            }
                        } else {
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }
    /**
     * Errors are handled like the pre-pay calls.
     */
    public void loadPocket(long memberID){
        // The member id comes from the caller, but the token is read from AppSp.
        mLoader.loadPocket(memberID, AppSp.getAccessToken())
                .map(new PayLoad<MyWalletBean>())
                .subscribe(new Action1<MyWalletBean>() {
                    @Override
                    public void call(MyWalletBean myWalletBean) {
                        mActivity.onPocketLoadSuccess(myWalletBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof Fault) {
                            Fault fault=(Fault)throwable;
                            mActivity.showError(fault.getMessage());
                            if("803".equals(fault.getErrorCode())){
                                AppManager.getAppManager().reLogin(mActivity);
                                return;
                            }
                        } else {
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }
    /**
     * The caller supplies both member id and token. All errors go through ActivityUtil.showError.
     */
    public void payOrder(long memberID, String accessToken){
        mLoader.payOrder(memberID, accessToken)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The String payload is ignored, and the activity is only told that
                        // payment finished.
                        mActivity.onPayComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the other three methods, this one does not check for a Fault or
                        // for code "803" here; everything goes through the shared helper.
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Inner loader whose methods wrap each service call with ObjectLoader.observe and return the
     * still-wrapped BaseResponse.
     */
    class PayOrderLoader extends ObjectLoader{
        private PayOrderService mService;
        public PayOrderLoader(){
            // The service proxy comes from the shared RetrofitServiceManager instance.
            this.mService = RetrofitServiceManager.getInstance().create(PayOrderService.class);
        }

        public Observable<BaseResponse<String>> aliPayOrder(long memberID, String accessToken) {
            return observe(mService.aliPayOrder(memberID, accessToken));
        }
        public Observable<BaseResponse<WxPayInfoBean>> weChatPayOrder(long memberID, String accessToken) {
            return observe(mService.weChatPayOrder(memberID, accessToken));
        }
        public Observable<BaseResponse<MyWalletBean>> loadPocket(long memberID, String accessToken){
            return observe(mService.loadPocket(memberID, accessToken));
        }
        public Observable<BaseResponse<String>> payOrder(long memberID, String accessToken){
            return observe(mService.payOrder(memberID, accessToken));
        }
    }
    /**
     * Four form-encoded POSTs that all send only memberID and accessToken.
     */
    interface PayOrderService {
        /**
         * The Alipay pre-pay reply is a String.
         */
        @POST("aliPayMain/prePayOrder")
        @FormUrlEncoded
        Observable<BaseResponse<String>> aliPayOrder(@Field("memberID") long memberID, @Field("accessToken") String accessToken);
        /**
         * The WeChat pre-pay reply is a WxPayInfoBean.
         */
        @POST("weChatMain/prePayOrder")
        @FormUrlEncoded
        Observable<BaseResponse<WxPayInfoBean>> weChatPayOrder(@Field("memberID") long memberID, @Field("accessToken") String accessToken);
        @POST("pocket/loadPocket")
        @FormUrlEncoded
        Observable<BaseResponse<MyWalletBean>> loadPocket(@Field("memberID") long memberID, @Field("accessToken") String accessToken);
        /**
         * The direct payment sends no amount or order field, only the member credentials.
         */
        @POST("pocket/payOrder")
        @FormUrlEncoded
        Observable<BaseResponse<String>> payOrder(@Field("memberID") long memberID, @Field("accessToken") String accessToken);
    }
}

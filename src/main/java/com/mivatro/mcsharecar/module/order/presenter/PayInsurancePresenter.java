/*
 * Pays for an insurance item for PayInsuranceActivity, either directly through pocket/payInsurance
 * or by requesting pre-pay data from the Alipay or WeChat Pay endpoint. It also loads the member's
 * pocket. Each public method reads the token from AppSp and sends one form-encoded POST through
 * the nested loader and Retrofit service. It then unwraps the reply with PayLoad and calls back
 * into the activity. Whatever its type, every error is handed to ActivityUtil.showError with the
 * activity, so this presenter has no branch of its own for re-login.
 */
package com.mivatro.mcsharecar.module.order.presenter;

import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.MyWalletBean;
import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.order.acitivity.PayInsuranceActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class PayInsurancePresenter extends BasePresenter<PayInsuranceActivity> {
    /**
     * Built once in the constructor and shared by all four requests.
     */
    private final PayInsuranceLoader mLoader;
    /**
     * Set only in the constructor; it is the target of every callback and of error display.
     */
    private PayInsuranceActivity mActivity;

    public PayInsurancePresenter(PayInsuranceActivity mActivity) {
        this.mActivity = mActivity;
        mLoader = new PayInsuranceLoader();
    }


    /**
     * The member id comes from AppSp.getMemberID() here, while loadPocket takes it from the
     * caller.
     */
    public void payInsurance(long insuranceId){
        mLoader.payInsurance(AppSp.getMemberID(), AppSp.getAccessToken(), insuranceId)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The String payload is ignored; onPayComplete takes no arguments.
                        mActivity.onPayComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }
    /**
     * The unwrapped String from the Alipay pre-pay endpoint is passed unchanged to doPay.
     */
    public void preAliPayInsurance(long insuranceId){
        mLoader.preAliPayInsurance(AppSp.getMemberID(), AppSp.getAccessToken(), insuranceId)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mActivity.doPay(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }
    /**
     * The WxPayInfoBean from the WeChat pre-pay endpoint is passed to doWeChatPay.
     */
    public void preWxPayInsurance(long insuranceId){
        mLoader.preWxPayInsurance(AppSp.getMemberID(), AppSp.getAccessToken(), insuranceId)
                .map(new PayLoad<WxPayInfoBean>())
                .subscribe(new Action1<WxPayInfoBean>() {
                    @Override
                    public void call(WxPayInfoBean wxPayInfoBean) {
                        mActivity.doWeChatPay(wxPayInfoBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }
    /**
     * The caller supplies the member id, but the token still comes from AppSp.
     */
    public void loadPocket(long memberID){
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
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }
    /**
     * Inner loader whose methods wrap each service call with ObjectLoader.observe and return the
     * still-wrapped BaseResponse.
     */
    class PayInsuranceLoader extends ObjectLoader{
        private PayInsuranceService mService;

        public PayInsuranceLoader() {
            // The service proxy comes from the shared RetrofitServiceManager instance.
            mService = RetrofitServiceManager.getInstance().create(PayInsuranceService.class);
        }

        public Observable<BaseResponse<String>> payInsurance(long memberID, String accessToken, long insuranceId){
            return observe(mService.payInsurance(memberID, accessToken, insuranceId));
        }
        public Observable<BaseResponse<String>> preAliPayInsurance(long memberID, String accessToken, long insuranceId){
            return observe(mService.preAliPayInsurance(memberID, accessToken, insuranceId));
        }
        public Observable<BaseResponse<WxPayInfoBean>> preWxPayInsurance(long memberID, String accessToken, long insuranceId){
            return observe(mService.preWxPayInsurance(memberID, accessToken, insuranceId));
        }
        public Observable<BaseResponse<MyWalletBean>> loadPocket(long memberID, String accessToken){
            return observe(mService.loadPocket(memberID, accessToken));
        }
    }
    /**
     * Four form-encoded POSTs. The three payment calls send the same memberID, accessToken and
     * insuranceId fields and differ only in path and reply type.
     */
    interface PayInsuranceService{
        @POST("pocket/payInsurance")
        @FormUrlEncoded
        Observable<BaseResponse<String>> payInsurance(@Field("memberID") long memberID, @Field("accessToken") String accessToken, @Field("insuranceId") long insuranceId);

        /**
         * The reply is a plain String, unlike the WeChat call below, which returns a structured
         * WxPayInfoBean.
         */
        @POST("aliPayMain/prePayInsurance")
        @FormUrlEncoded
        Observable<BaseResponse<String>> preAliPayInsurance(@Field("memberID") long memberID, @Field("accessToken") String accessToken, @Field("insuranceId") long insuranceId);

        @POST("weChatMain/prePayInsurance")
        @FormUrlEncoded
        Observable<BaseResponse<WxPayInfoBean>> preWxPayInsurance(@Field("memberID") long memberID, @Field("accessToken") String accessToken, @Field("insuranceId") long insuranceId);
        /**
         * Same path and fields as the loadPocket call in the order-payment presenter.
         */
        @POST("pocket/loadPocket")
        @FormUrlEncoded
        Observable<BaseResponse<MyWalletBean>> loadPocket(@Field("memberID") long memberID, @Field("accessToken") String accessToken);

    }
}

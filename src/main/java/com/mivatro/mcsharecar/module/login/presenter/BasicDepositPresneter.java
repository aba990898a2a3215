/*
 * Asks two payment back ends, Alipay and WeChat Pay, for deposit prepayment data and passes the
 * result to the activity to start payment. Both public methods take the same path: the inner
 * loader wraps a Retrofit call, PayLoad reduces the BaseResponse to its payload, and the
 * subscriber hands that payload to the activity. Alipay yields a String that goes to doPay, and
 * WeChat yields a WxPayInfoBean that goes to doWeChatPay. Both methods handle errors the same way:
 * a Fault is shown and code "803" forces a new login, while other errors are only logged.
 */
package com.mivatro.mcsharecar.module.login.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.login.activity.BasicDepositActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class BasicDepositPresneter extends BasePresenter<BasicDepositActivity> {

    private BasicDepositActivity mActivity;
    /**
     * final: one loader, and so one Retrofit service, per presenter, shared by both payment
     * methods.
     */
    private final BasicDepositLoader mLoader;

    public BasicDepositPresneter(BasicDepositActivity activity) {
        mActivity = activity;
        mLoader = new BasicDepositLoader();
    }

    /**
     * memberid goes out as the memberID form field, together with the access token.
     */
    public void aliPayDeposit(long memberid, String accessToken) {
        mLoader.aliPayDeposit(memberid, accessToken).map(new PayLoad<String>()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                                // The payload string is logged and then handed unchanged to doPay.
                                LogUtil.d(s);
                                mActivity.doPay(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A Fault's message is shown to the user; code "803" also sends the
                        // activity through AppManager's reLogin.
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            if ("803".equals(((Fault) throwable).getErrorCode()))
                                AppManager.getAppManager().reLogin(mActivity);
                        } else {
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }

    /**
     * Uses the same member ID and token fields as the Alipay call, but calls a different endpoint
     * and returns a typed WxPayInfoBean payload.
     */
    public void weChatPayDeposit(long memberid, String accessToken) {
        mLoader.weChatPayDeposit(memberid, accessToken).map(new PayLoad<WxPayInfoBean>()).subscribe(new Action1<WxPayInfoBean>() {
            @Override
            public void call(WxPayInfoBean wxPayInfoBean) {
                mActivity.doWeChatPay(wxPayInfoBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof Fault) {
                    mActivity.showError(throwable.getMessage());
                    if ("803".equals(((Fault) throwable).getErrorCode()))
                        AppManager.getAppManager().reLogin(mActivity);
                } else {
                    // Non-Fault errors are logged only and leave the activity untouched.
                    LogUtil.e("错误 ", throwable);
                }
            }
        });
    }

    /**
     * Each method only forwards its arguments to the service through observe, without changing
     * them.
     */
    class BasicDepositLoader extends ObjectLoader {
        private BasicDepositService mService;

        public BasicDepositLoader() {
            mService = RetrofitServiceManager.getInstance().create(BasicDepositService.class);
        }

        public Observable<BaseResponse<String>> aliPayDeposit(long memberId, String accessToken) {
            return observe(mService.aliPayDeposit(memberId, accessToken));
        }

        public Observable<BaseResponse<WxPayInfoBean>> weChatPayDeposit(long memberId, String accessToken) {
            return observe(mService.weChatPayDeposit(memberId, accessToken));
        }
    }

    /**
     * Both endpoints take only memberID and accessToken; they differ in path and result type.
     */
    interface BasicDepositService {
        @FormUrlEncoded
        @POST("aliPayMain/prePayDeposit")
        Observable<BaseResponse<String>> aliPayDeposit(@Field("memberID") long memberId,
                                                              @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("weChatMain/prePayDeposit")
        Observable<BaseResponse<WxPayInfoBean>> weChatPayDeposit(@Field("memberID") long memberId,
                                                       @Field("accessToken") String accessToken);
    }
}

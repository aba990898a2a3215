/*
 * Drives the recharge screen: it fetches recharge options, starts an Alipay or WeChat prepayment
 * for a chosen option, and loads the wallet. Each public method calls RechargeLoader with the
 * access token from AppSp, maps the reply through PayLoad and passes the result to one
 * RechargeActivity callback. The member ID also comes from AppSp, except in loadPocket, where the
 * caller passes it in. The prepayment calls send the chosen option's id as "rechargeId" and hand
 * the returned data to doPay or doWeChatPay. Error handling differs: the list and prepayment calls
 * send every error to ActivityUtil.showError, while loadPocket shows Fault messages, calls reLogin
 * on code "803" and only logs other errors.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.MyWalletBean;
import com.mivatro.mcsharecar.bean.RechargeBean;
import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.RechargeActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;
import com.mivatro.mcsharecar.utils.LogUtil;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * @Description: 充值 presenter
 */
public class RechargePresenter extends BasePresenter<RechargeActivity> {
    /**
     * Target of all callbacks; set once in the constructor.
     */
    private RechargeActivity mActivity;
    /**
     * Single loader shared by all four requests.
     */
    private final RechargeLoader mLoader;

    public RechargePresenter(RechargeActivity activity) {
        mActivity = activity;
        mLoader = new RechargeLoader();
    }

    /**
     * A null list from the payload is dropped silently, so the screen gets no callback in that
     * case; an empty list is still delivered.
     */
    public void findlist() {
        mLoader.findlist(AppSp.getMemberID(), AppSp.getAccessToken())
                .map(new PayLoad<List<RechargeBean>>())
                .subscribe(new Action1<List<RechargeBean>>() {
                    @Override
                    public void call(List<RechargeBean> list) {
                        if (list != null) {
                            mActivity.findListComplete(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // There is no "803" check here; a Fault takes the same path as any other
                        // error.
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * id is the recharge option's id and is sent as the "rechargeId" form field; the returned
     * string is handed to doPay unchanged.
     */
    public void preAliPayBalance(int id) {
        mLoader.preAliPayBalance(AppSp.getMemberID(), AppSp.getAccessToken(), id)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String orderInfo) {
                        mActivity.doPay(orderInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Same flow as preAliPayBalance but against the WeChat endpoint; the reply is a WxPayInfoBean,
     * which goes to doWeChatPay.
     */
    public void preWxPayBanlance(int id) {
        mLoader.preWxPayBalance(AppSp.getMemberID(), AppSp.getAccessToken(), id)
                .map(new PayLoad<WxPayInfoBean>())
                .subscribe(new Action1<WxPayInfoBean>() {
                    @Override
                    public void call(WxPayInfoBean bean) {
                        mActivity.doWeChatPay(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Unlike the other calls, the member ID comes from the caller rather than from AppSp; the
     * token still comes from AppSp.
     */
    public void loadPocket(long memberID) {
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
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        } else {
                            // Non-Fault errors are only logged, so the screen shows nothing for
                            // them.
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }
     /**
      * Thin adapter: each method calls the matching RechargeService endpoint and wraps it with
      * ObjectLoader.observe, passing the arguments through unchanged.
      */
     class RechargeLoader extends ObjectLoader {

        private RechargeService mService;

        public RechargeLoader() {
            mService = RetrofitServiceManager.getInstance().create(RechargeService.class);
        }

        public Observable<BaseResponse<List<RechargeBean>>> findlist(long memberID, String accessToken) {
            return observe(mService.findlist(memberID, accessToken));
        }

        public Observable<BaseResponse<String>> preAliPayBalance(long memberID, String accessToken, int id) {
            return observe(mService.preAliPayBalance(memberID, accessToken, id));
        }

        public Observable<BaseResponse<WxPayInfoBean>> preWxPayBalance(long memberID, String accessToken, int id) {
            return observe(mService.preWxPayBalance(memberID, accessToken, id));
        }

        public Observable<BaseResponse<MyWalletBean>> loadPocket(long memberID, String accessToken) {
            return observe(mService.loadPocket(memberID, accessToken));
        }
    }
     /**
      * Form-encoded POST endpoints; the int id parameter is sent under the field name
      * "rechargeId".
      */
     interface RechargeService {
        @POST("recharge/findList")
        @FormUrlEncoded
        Observable<BaseResponse<List<RechargeBean>>> findlist(@Field("memberID") long memberID,
                                                              @Field("accessToken") String accessToken);

        @POST("aliPayMain/prePayBalance")
        @FormUrlEncoded
        Observable<BaseResponse<String>> preAliPayBalance(@Field("memberID") long memberID,
                                                          @Field("accessToken") String accessToken,
                                                          @Field("rechargeId") int id);

        @POST("weChatMain/prePayBalance")
        @FormUrlEncoded
        Observable<BaseResponse<WxPayInfoBean>> preWxPayBalance(@Field("memberID") long memberID,
                                                                @Field("accessToken") String accessToken,
                                                                @Field("rechargeId") int id);

        @POST("pocket/loadPocket")
        @FormUrlEncoded
        Observable<BaseResponse<MyWalletBean>> loadPocket(@Field("memberID") long memberID,
                                                          @Field("accessToken") String accessToken);
    }

}

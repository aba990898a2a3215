/*
 * Loads the wallet summary for MyWalletActivity and lets it request a deposit refund. loadPocket
 * posts memberID, together with the accessToken read from AppSp, to pocket/loadPocket.
 * refundDeposit takes both values from its caller and posts them to pocket/refundDeposit. Both go
 * through MyWalletLoader's observe wrapper and PayLoad, and they report to onPocketLoadSuccess or
 * onRefundDepositComplete. The two handle errors differently: loadPocket shows a Fault's message
 * and calls reLogin for code "803", sending other errors to ActivityUtil.showError, while
 * refundDeposit passes every error to ActivityUtil.showError.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.MyWalletBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.MyWalletActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 我的钱包P层
 */
public class MyWalletPresenter extends BasePresenter<MyWalletActivity> {

    private MyWalletActivity mActivity;

    private final MyWalletLoader mLoader;

    public MyWalletPresenter(MyWalletActivity activity) {
        mActivity = activity;
        mLoader = new MyWalletLoader();
    }

    /**
     * The member ID comes from the argument, but the token is read from AppSp at call time.
     */
    public void loadPocket(long memberID) {
        mLoader.loadPocket(memberID, AppSp.getAccessToken()).map(new PayLoad<MyWalletBean>())
                .subscribe(new Action1<MyWalletBean>() {
                    @Override
                    public void call(MyWalletBean bean) {
                        mActivity.onPocketLoadSuccess(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            // The comparison is on strings, so only the exact code "803" leads to
                            // reLogin, and the message is shown first in either case.
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        } else {
                            // Errors that are not a Fault are shown through ActivityUtil here
                            // rather than only logged.
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }

    public void refundDeposit(long memberID, String accessToken){
        mLoader.refundDeposit(memberID, accessToken).map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The payload string is ignored; success alone completes the refund on
                        // screen.
                        mActivity.onRefundDepositComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This path checks no error code itself; every throwable goes straight to
                        // ActivityUtil.showError.
                        ActivityUtil.showError(throwable,mActivity);
                    }
                });
    }

    class MyWalletLoader extends ObjectLoader {
        private MyWalletService mService;

        public MyWalletLoader() {
            mService = RetrofitServiceManager.getInstance().create(MyWalletService.class);
        }

        /** 我的钱包 */
        public Observable<BaseResponse<MyWalletBean>> loadPocket(long memberID, String accessToken) {
            return observe(mService.loadPocket(memberID, accessToken));
        }

         /** 退押金 */
        public Observable<BaseResponse<String>> refundDeposit(long memberID, String accessToken) {
            return observe(mService.refundDeposit(memberID, accessToken));
        }
    }

    /**
     * Uses the same form-encoded POST pattern for both endpoints, and refundDeposit targets the
     * same pocket/refundDeposit path as DepositRefundService.
     */
    interface MyWalletService {
        /** 我的钱包 */
        @FormUrlEncoded
        @POST("pocket/loadPocket")
        Observable<BaseResponse<MyWalletBean>> loadPocket(@Field("memberID") long memberID,
                                                          @Field("accessToken") String accessToken);

        /** 退押金 */
        @FormUrlEncoded
        @POST("pocket/refundDeposit")
        Observable<BaseResponse<String>> refundDeposit(@Field("memberID") long memberID,
                                                       @Field("accessToken") String accessToken);
    }
}

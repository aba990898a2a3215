/*
 * Asks the server to refund the member's deposit and tells DepositRefundActivity when that
 * succeeds. refundDeposit posts memberID and accessToken to pocket/refundDeposit through
 * DepositRefundService, which DepositRefundLoader wraps with observe. PayLoad reduces the response
 * to a String. A Fault shows its message and calls reLogin when its code is "803"; any other
 * throwable is only logged.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.DepositRefundActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 退押金P层
 */
public class DepositRefundPresenter extends BasePresenter<DepositRefundActivity> {

    private DepositRefundActivity mActivity;

    private final DepositRefundLoader mLoader;

    public DepositRefundPresenter(DepositRefundActivity activity) {
        mActivity = activity;
        mLoader = new DepositRefundLoader();
    }

    public void refundDeposit(long memberID, String accessToken) {
        // Each call sends a fresh refund request, and nothing here prevents repeated calls.
        mLoader.refundDeposit(memberID, accessToken).map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The returned string is not used; success alone triggers
                        // onRefundDepositComplete.
                        mActivity.onRefundDepositComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            // Only this exact string code sends the user to reLogin, and the error
                            // message is still shown first.
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        } else {
                            // Errors that are not a Fault are logged only, so the screen gives no
                            // feedback for them.
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }

    class DepositRefundLoader extends ObjectLoader {

        private DepositRefundService mService;

        public DepositRefundLoader() {
            mService = RetrofitServiceManager.getInstance().create(DepositRefundService.class);
        }

        /** 退押金 */
        public Observable<BaseResponse<String>> refundDeposit(long memberID, String accessToken) {
            return observe(mService.refundDeposit(memberID, accessToken));
        }

    }

    /**
     * Both parameters travel as form fields in the POST body.
     */
    interface DepositRefundService {
        /** 退押金 */
        @FormUrlEncoded
        @POST("pocket/refundDeposit")
        Observable<BaseResponse<String>> refundDeposit(@Field("memberID") long memberID,
                                                       @Field("accessToken") String accessToken);
    }
}

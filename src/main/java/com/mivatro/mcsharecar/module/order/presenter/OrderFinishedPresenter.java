/*
 * Fetches a share URL, coupon-share settings and a coupon-share message for an order, and posts an
 * order rating, calling the recommend/ and order/ endpoints. Each of the four public methods sends
 * one form-encoded POST through the nested loader, which wraps a Retrofit service built from the
 * nested interface. It unwraps the reply with PayLoad and passes the value to the activity given
 * to the constructor. All four handle errors the same way: a Fault shows its message and, on code
 * "803", triggers a re-login, while any other throwable is only logged. No call depends on
 * another, so they can run in any order.
 */
package com.mivatro.mcsharecar.module.order.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.ShareCouponSet;
import com.mivatro.mcsharecar.bean.WxMediaMessage;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.order.acitivity.OrderFinishedActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class OrderFinishedPresenter extends BasePresenter<OrderFinishedActivity>{
    /**
     * Created once in the constructor and shared by all four requests, so the Retrofit service is
     * built only once per presenter.
     */
    private final OrderFinishedLoader mLoader;
    /**
     * Package-private and set only in the constructor; it receives every success callback and
     * every Fault message.
     */
    OrderFinishedActivity mActivity;

    public OrderFinishedPresenter(OrderFinishedActivity mActivity) {
        this.mActivity = mActivity;
        mLoader = new OrderFinishedLoader();
    }

    public void recommendUrl(long memberId, String accessToken){
        // The unwrapped String goes unchanged to loadUrlComplete.
        mLoader.recommendUrl(memberId, accessToken)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mActivity.loadUrlComplete(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof Fault) {
                            Fault fault=(Fault)throwable;
                            mActivity.showError(fault.getMessage());
                            // The literal comes first, so a null error code compares false instead
                            // of throwing. The message has already been shown, so the user sees it
                            // even when a re-login follows.
                            if("803".equals(fault.getErrorCode())){
                                AppManager.getAppManager().reLogin(mActivity);
                                return;
                            }
                        } else{
                            // Non-Fault errors, such as a failed connection, are written to the
                            // log and nothing reaches the activity.
                            LogUtil.e("错误 ",throwable);
                        }
                    }
                });
    }
    public void getShareCouponSet(long memberId, String accessToken){
        mLoader.getShareCouponSet(memberId, accessToken)
                .map(new PayLoad<ShareCouponSet>())
                .subscribe(new Action1<ShareCouponSet>() {
                    @Override
                    public void call(ShareCouponSet shareCouponSet) {
                        // The whole ShareCouponSet is handed over, and isShowShareBtn decides from
                        // it.
                        mActivity.isShowShareBtn(shareCouponSet);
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
                        } else{
                            LogUtil.e("错误 ",throwable);
                        }
                    }
                });
    }
    public void shareCouponUrl(long memberId, String orderId, String accessToken, int wxFlag){
        // orderId is posted as the "orderID" form field.
        mLoader.shareCouponUrl(memberId, orderId, accessToken)
                .map(new PayLoad<WxMediaMessage>())
                .subscribe(new Action1<WxMediaMessage>() {
                    @Override
                    public void call(WxMediaMessage wxMediaMessage) {
                        // wxFlag is never sent to the server. The callback captures it and passes
                        // it back unchanged with the message, so the activity can tell which
                        // request this reply answers.
                        mActivity.loadUrlCompleteForFriend(wxMediaMessage, wxFlag);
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
                        } else{
                            LogUtil.e("错误 ",throwable);
                        }
                    }
                });
    }
    public void orderEvaluation(long memberID, String accessToken, float rating, String content, String orderID){
        // rating is posted as a float form field. On success the payload is dropped and nothing
        // reaches the activity; only errors are reported.
        mLoader.orderEvaluation(memberID, accessToken, rating, content, orderID)
                .map(new PayLoad<>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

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
                        } else{
                            LogUtil.e("错误 ",throwable);
                        }
                    }
                });
    }
    /**
     * Inner class whose methods each pass the service Observable through ObjectLoader.observe.
     * They return the still-wrapped BaseResponse, so unwrapping with PayLoad stays with the
     * presenter.
     */
    class OrderFinishedLoader extends ObjectLoader {
        private OrderFinishedPresenter.OrderFinishedService mService;

        public OrderFinishedLoader() {
            // The service proxy comes from the shared RetrofitServiceManager instance.
            mService = RetrofitServiceManager.getInstance().create(OrderFinishedPresenter.OrderFinishedService.class);
        }

        public Observable<BaseResponse<String>> recommendUrl(long memberId, String accessToken){
            return observe(mService.recommendUrl(memberId, accessToken));
        }

        public Observable<BaseResponse<WxMediaMessage>> shareCouponUrl(long memberId, String orderId, String accessToken){
            return observe(mService.shareCouponUrl(memberId, orderId, accessToken));
        }
        public Observable<BaseResponse<ShareCouponSet>> getShareCouponSet(long memberId, String accessToken){
            return observe(mService.getShareCouponSet(memberId, accessToken));
        }
        public Observable<BaseResponse<String>> orderEvaluation(long memberID, String accessToken, float rating, String content, String orderID){
            return observe(mService.orderEvaluation(memberID, accessToken, rating, content, orderID));
        }
    }
    /**
     * Each method is a form-encoded POST whose relative path resolves against the base URL of the
     * Retrofit instance that creates the service. memberID and accessToken are sent as fields on
     * every call.
     */
    interface OrderFinishedService{
        @POST("recommend/recommendUrl")
        @FormUrlEncoded
        Observable<BaseResponse<String>> recommendUrl(@Field("memberID") long memberId, @Field("accessToken") String accessToken);

        @POST("recommend/shareCouponUrl")
        @FormUrlEncoded
        Observable<BaseResponse<WxMediaMessage>> shareCouponUrl(@Field("memberID") long memberId, @Field("orderID") String orderId, @Field("accessToken") String accessToken);

        /**
         * The Java name differs from the path: this posts to recommend/getShareSet.
         */
        @POST("recommend/getShareSet")
        @FormUrlEncoded
        Observable<BaseResponse<ShareCouponSet>> getShareCouponSet(@Field("memberID") long memberId, @Field("accessToken") String accessToken);

        /**
         * Sends the rating, the free-text content and the order id together with the member's
         * credentials.
         */
        @POST("order/orderEvaluation")
        @FormUrlEncoded
        Observable<BaseResponse<String>> orderEvaluation(@Field("memberID") long memberID, @Field("accessToken") String accessToken, @Field("rating") float rating, @Field("content") String content, @Field("orderID") String orderID);

    }
}

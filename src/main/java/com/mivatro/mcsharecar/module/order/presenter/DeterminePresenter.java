/*
 * Sends two form-encoded POST requests for a DetermineActivity and hands the results back to it.
 * Each public method calls the nested DetermineLoader, which wraps an Observable from the
 * Retrofit-built DetermineService. The response is mapped through PayLoad into its bean, and the
 * success or error callback then calls the activity directly. finishOrder reads the member id and
 * token from AppSp, while checkPowerOn takes them as arguments. In both methods, a Fault with
 * error code "803" leads to AppManager's reLogin.
 */
package com.mivatro.mcsharecar.module.order.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.FinishOrderBean;
import com.mivatro.mcsharecar.bean.LoopCarBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.order.acitivity.DetermineActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;
import com.mivatro.mcsharecar.utils.LogUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class DeterminePresenter extends BasePresenter {

    /**
     * Both callbacks use this activity reference, which is set once at construction.
     */
    private DetermineActivity mActivity;
    private DetermineLoader mLoader;

    public  DeterminePresenter(DetermineActivity activity){
        mActivity=activity;
        mLoader=new DetermineLoader();
    }

    /**
     * 结束行程
     */
    public void finishOrder(){
        // If no id is stored, the -1L default is sent unchanged as memberID.
        long id= AppSp.getUserSp().getLong("id",-1L);
        String token=AppSp.getAccessToken();
        mLoader.finishOrder(id,token)
                .map(new PayLoad<FinishOrderBean>())
                .subscribe(new Action1<FinishOrderBean>() {
                    @Override
                    public void call(FinishOrderBean finishOrderBean) {
                        mActivity.onFinishOrderComplete(finishOrderBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a Fault has a server error code; any other failure gets the shared
                        // network message.
                        if(throwable instanceof Fault){
                            // The server message is shown first, so on "803" the user sees it
                            // before reLogin runs.
                            mActivity.showError(throwable.getMessage());

                            if("803".equals(((Fault) throwable).getErrorCode())){
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        }else {
                            // Non-Fault failures go to the shared ActivityUtil handler, not to the
                            // activity's own showError.
                            ActivityUtil.showError(throwable, mActivity);
                        }

                    }
                });
    }

    /**
     * 判断是否能开锁
     * @param orderID 订单号
     * @param token 登陆成功后的token
     */
    public void checkPowerOn(long memberID, String orderID, String token){

        mLoader.showPath(memberID,orderID,token)
                .map(new PayLoad<LoopCarBean>())
                .subscribe(new Action1<LoopCarBean>() {
                    @Override
                    public void call(LoopCarBean loopCarBean) {
                        // A mapped null bean is reported through showError with an empty message,
                        // and onCheckPowerOn is not called.
                        if(loopCarBean!=null){
                            mActivity.onCheckPowerOn(loopCarBean.getPowerOn());
                        }else {
                            mActivity.showError("");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof Fault){
                            // Fault messages are always logged, but on "803" they are not shown;
                            // only reLogin happens.
                            LogUtil.d(throwable.getMessage());
                            if("803".equals(((Fault) throwable).getErrorCode())){
                                AppManager.getAppManager().reLogin(mActivity);
                            }else {
                                mActivity.showError(throwable.getMessage());
                            }
                        }else {
                            // Here, unlike finishOrder, any non-Fault error shows its raw message
                            // through the activity.
                            mActivity.showError(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Each DetermineLoader turns a raw service Observable into the presenter's stream by passing
     * it through ObjectLoader.observe.
     */
    class DetermineLoader extends ObjectLoader {
        private DetermineService mService;
        public  DetermineLoader(){
            // The service proxy is created once per loader, so once per presenter, and reused for
            // every call.
            mService=RetrofitServiceManager.getInstance().create(DetermineService.class);
        }

        /**
         * 结束行程
         */
        public Observable<BaseResponse<FinishOrderBean>> finishOrder(long memberID, String token){
            return observe(mService.finishOrder(memberID,token));
        }

        /**
         * 判断是否在开锁范围
         * @param memberID 用户ID
         * @param orderID 订单号
         * @param token token
         * @return bean
         */
        public Observable<BaseResponse<LoopCarBean>> showPath(long memberID, String orderID, String token){
            return observe(mService.showPath(memberID,orderID,token));
        }
    }

    interface DetermineService{
        /**
         * 结束行程
         */
        @FormUrlEncoded
        @POST("car/finishOrder")
        Observable<BaseResponse<FinishOrderBean>> finishOrder(@Field("memberID") long memberID,@Field("accessToken") String token);

        /**
         * 判断是否在开锁范围内
         * @param orderID 订单号
         * @param token 登陆成功后的token
         */
        @FormUrlEncoded
        @POST("car/showPath")
        Observable<BaseResponse<LoopCarBean>> showPath(@Field("memberID") long memberID, @Field("orderID") String orderID, @Field("accessToken") String token);
    }
}

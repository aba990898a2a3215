/*
 * Loads one order's details for the order-details screen. loadOrderDetail sends the member ID,
 * order ID and access token through the nested loader and service, maps the response to an
 * OrderDetailBean and passes it to the activity given to the constructor.
 */
package com.mivatro.mcsharecar.module.order.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.OrderDetailBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.order.acitivity.OrderDetailsActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 订单详情Presenter
 */
public class OrderDetailsPresenter extends BasePresenter {

    private OrderDetailsActivity mActivity;
    /**
     * Final, so the single loader and its Retrofit service are created exactly once per presenter.
     */
    private final OrderDetailsLoader mLoader;

    public OrderDetailsPresenter(OrderDetailsActivity activity){
        this.mActivity = activity;
        this.mLoader = new OrderDetailsLoader();
    }

    //加载订单详情
    public void loadOrderDetail(long memberID,String orderID,String accessToken){
        mLoader.loadOrderDetail(memberID,orderID,accessToken)
                .map(new PayLoad<OrderDetailBean>())
                .subscribe(new Action1<OrderDetailBean>() {
                    @Override
                    public void call(OrderDetailBean orderDetailBean) {
                        // The mapped bean is forwarded without a null check.
                        mActivity.onLoadOrderDetailComplete(orderDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A Fault shows its message first and then, for code "803", starts
                        // re-login. Any other error goes to ActivityUtil.showError.
                        if (throwable instanceof Fault){
                            mActivity.showError(throwable.getMessage());
                            if ("803".equals(((Fault)throwable).getErrorCode())){
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        }
                        else {
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }

    /**
     * Form-encoded POST; the token is sent as the "accessToken" field.
     */
    interface OrderDetailsService{
        @FormUrlEncoded
        @POST("order/loadOrderDetail")
        Observable<BaseResponse<OrderDetailBean>> loadOrderDetail(@Field("memberID") long memberId, @Field("orderID") String orderId, @Field("accessToken")String accessToken);
    }

    /**
     * Passes the service call through the inherited observe before loadOrderDetail subscribes.
     */
    class OrderDetailsLoader extends ObjectLoader{
        private OrderDetailsService mService;

        public OrderDetailsLoader(){
            // Creates the service proxy from the shared RetrofitServiceManager instance.
            mService = RetrofitServiceManager.getInstance().create(OrderDetailsService.class);
        }

        public Observable<BaseResponse<OrderDetailBean>> loadOrderDetail(long memberId,String orderId,String accessToken){
            return observe(mService.loadOrderDetail(memberId,orderId,accessToken));
        }
    }
}

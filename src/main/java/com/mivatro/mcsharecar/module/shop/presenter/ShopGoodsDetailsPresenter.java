/*
 * Fetches the details of one shop goods item and hands them to the details activity. The inner
 * loader builds the Retrofit service from the shared RetrofitServiceManager and wraps each call
 * with ObjectLoader.observe. The presenter then maps the response through PayLoad and subscribes
 * with one success action and one error action. Errors are shown to the user, and a Fault with
 * code 803 also sends the user to log in again.
 */
package com.mivatro.mcsharecar.module.shop.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.ShopGoodsDetailBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.shop.activity.ShopGoodsDetailsActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class ShopGoodsDetailsPresenter extends BasePresenter {
    private final ShopGoodsDetailsLoader mLoader;
    private ShopGoodsDetailsActivity mActivity;

    public ShopGoodsDetailsPresenter(ShopGoodsDetailsActivity activity) {
        mActivity = activity;
        mLoader = new ShopGoodsDetailsLoader();
    }

    public void loadShopGoodsDetail(long memberID, String shopGoodsID, String accessToken) {
        // PayLoad turns the BaseResponse into its ShopGoodsDetailBean, and the success action
        // passes that bean to the activity.
        mLoader.loadShopGoodsDetail(memberID, shopGoodsID, accessToken)
                .map(new PayLoad<ShopGoodsDetailBean>())
                .subscribe(new Action1<ShopGoodsDetailBean>() {
                    @Override
                    public void call(ShopGoodsDetailBean bean) {
                        mActivity.onLoadShopGoodsDetaiDetailComplete(bean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Server faults are shown to the user; other errors, such as network
                        // failures, get the shared network message.
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            // The message is shown first; a code of 803 then also makes the app
                            // manager start a new login from this activity.
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        } else {
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }


    /**
     * Retrofit form-POSTs to the relative path shop/loadShopGoodsDetail, sending each argument
     * under the field name in its annotation.
     */
    interface ShopGoodsDetailsService {
        @FormUrlEncoded
        @POST("shop/loadShopGoodsDetail")
        Observable<BaseResponse<ShopGoodsDetailBean>> loadShopGoodsDetail(@Field("memberID") long memberID,
                                                                          @Field("shopGoodsID") String shopGoodsID,
                                                                          @Field("accessToken") String accessToken);
    }

    class ShopGoodsDetailsLoader extends ObjectLoader {
        private ShopGoodsDetailsService mService;

        public ShopGoodsDetailsLoader() {
            // The service is created once per loader, so each presenter reuses it for every detail
            // request.
            mService = RetrofitServiceManager.getInstance().create(ShopGoodsDetailsService.class);
        }

        public Observable<BaseResponse<ShopGoodsDetailBean>> loadShopGoodsDetail(long memberID, String shopGoodsID,
                                                                                 String accessToken) {
            return observe(mService.loadShopGoodsDetail(memberID, shopGoodsID, accessToken));
        }
    }

}

/*
 * Loads the member's coupon list and hands it to CouponActivity. memberCoupons posts memberID and
 * accessToken as form fields to coupon/memberCoupons through the Retrofit CouponService, which
 * CouponLoader wraps with ObjectLoader.observe. PayLoad then maps each BaseResponse to its
 * ArrayList of CouponBean. On success the list goes to loadComplete. A Fault shows its message,
 * and a Fault whose error code is "803" also calls AppManager.reLogin; any other throwable is only
 * logged.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.CouponBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.CouponActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 优惠券P层
 */
public class CouponPresenter extends BasePresenter<CouponActivity> {

    /**
     * Target of every callback; it is set once in the constructor.
     */
    private CouponActivity mActivity;

    private final CouponLoader mLoader;

    public CouponPresenter(CouponActivity activity) {
        mActivity = activity;
        // Building the loader creates the Retrofit service once for each presenter, not once for
        // each request.
        mLoader = new CouponLoader();
    }

    public void memberCoupons(long memberID, String accessToken) {
        // Each call starts a new request, and the returned subscription is not kept.
        mLoader.memberCoupons(memberID, accessToken).map(new PayLoad<ArrayList<CouponBean>>())
                .subscribe(new Action1<ArrayList<CouponBean>>() {
                    @Override
                    public void call(ArrayList<CouponBean> been) {
                        mActivity.loadComplete(been);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            // The code is compared as a string, so reLogin happens only when
                            // getErrorCode returns exactly "803", after the message has been
                            // shown.
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        } else {
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }

    class CouponLoader extends ObjectLoader {

        private CouponService mService;

        public CouponLoader() {
            mService = RetrofitServiceManager.getInstance().create(CouponService.class);
        }

        /** 优惠券列表 */
        public Observable<BaseResponse<ArrayList<CouponBean>>> memberCoupons(long memberID, String accessToken) {
            return observe(mService.memberCoupons(memberID, accessToken));
        }
    }

    /**
     * With FormUrlEncoded and POST, Retrofit sends both parameters as named fields in the request
     * body.
     */
    interface CouponService {
        /** 优惠券列表 */
        @FormUrlEncoded
        @POST("coupon/memberCoupons")
        Observable<BaseResponse<ArrayList<CouponBean>>> memberCoupons(@Field("memberID") long memberID,
                                                                      @Field("accessToken") String accessToken);
    }
}

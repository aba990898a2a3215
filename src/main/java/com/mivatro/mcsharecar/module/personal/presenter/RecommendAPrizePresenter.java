/*
 * Fetches a member's invitation link and hands it to RecommendAPrizeActivity. recommendUrl builds
 * the form POST through RecommendLoader, unwraps the BaseResponse with PayLoad, and passes the
 * String to loadUrlComplete. Any error is routed through ActivityUtil.showError. Unlike
 * PersonalPresenter, this presenter takes the access token from the caller instead of reading it
 * from AppSp.
 */
package com.mivatro.mcsharecar.module.personal.presenter;

import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.personal.activity.RecommendAPrizeActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 推荐有奖P层：取邀请注册链接
 */
public class RecommendAPrizePresenter extends BasePresenter<RecommendAPrizeActivity> {

    private RecommendAPrizeActivity mActivity;

    private final RecommendLoader mLoader;

    public RecommendAPrizePresenter(RecommendAPrizeActivity activity) {
        mActivity = activity;
        mLoader = new RecommendLoader();
    }

    /**
     * Every failure reaches showError, which closes the loading dialog.
     */
    public void recommendUrl(long memberID, String accessToken) {
        // PayLoad strips the BaseResponse wrapper, so the success callback receives only the URL
        // string.
        mLoader.recommendUrl(memberID, accessToken).map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        mActivity.loadUrlComplete(url);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Creates its Retrofit service once and passes each call through ObjectLoader.observe.
     */
    class RecommendLoader extends ObjectLoader {
        private RecommendService mService;

        public RecommendLoader() {
            mService = RetrofitServiceManager.getInstance().create(RecommendService.class);
        }

        public Observable<BaseResponse<String>> recommendUrl(long memberID, String accessToken) {
            return observe(mService.recommendUrl(memberID, accessToken));
        }
    }

    /**
     * memberID and accessToken become form fields of the POST to recommend/recommendUrl.
     */
    interface RecommendService {
        /** 邀请注册链接 */
        @FormUrlEncoded
        @POST("recommend/recommendUrl")
        Observable<BaseResponse<String>> recommendUrl(@Field("memberID") long memberID,
                                                      @Field("accessToken") String accessToken);
    }
}

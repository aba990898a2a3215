/*
 * Loads the activity-centre list for the signed-in member. activities() reads the member id and
 * token from AppSp and makes the loader POST them as form fields to activity/findList. PayLoad
 * unwraps the BaseResponse into the list, which goes to onActivitiesLoaded. Any error goes to
 * ActivityUtil.showError. The loader and its Retrofit service are built once, in the constructor.
 */
package com.mivatro.mcsharecar.module.personal.presenter;

import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.ActivityBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.personal.activity.ActivityCenterActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 活动中心P层
 */
public class ActivityCenterPresenter extends BasePresenter<ActivityCenterActivity> {

    private ActivityCenterActivity mActivity;

    private final ActivityCenterLoader mLoader;

    public ActivityCenterPresenter(ActivityCenterActivity activity) {
        mActivity = activity;
        mLoader = new ActivityCenterLoader();
    }

    /**
     * Member id and token come from AppSp. Every failure reaches showError, which stops the
     * refresh spinner.
     */
    public void activities() {
        // PayLoad turns the BaseResponse into its list payload before the subscriber sees it.
        mLoader.findList(AppSp.getMemberID(), AppSp.getAccessToken()).map(new PayLoad<List<ActivityBean>>())
                .subscribe(new Action1<List<ActivityBean>>() {
                    @Override
                    public void call(List<ActivityBean> list) {
                        mActivity.onActivitiesLoaded(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error, whether from the network or from PayLoad, ends here.
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Wraps the Retrofit call in ObjectLoader.observe, so the presenter gets the call as
     * ObjectLoader returns it.
     */
    class ActivityCenterLoader extends ObjectLoader {
        private ActivityCenterService mService;

        public ActivityCenterLoader() {
            // The service proxy comes from the shared RetrofitServiceManager and is made once per
            // loader.
            mService = RetrofitServiceManager.getInstance().create(ActivityCenterService.class);
        }

        public Observable<BaseResponse<List<ActivityBean>>> findList(long memberID, String accessToken) {
            return observe(mService.findList(memberID, accessToken));
        }
    }

    /**
     * A Retrofit interface whose methods each send a form-encoded POST, with every argument sent
     * as a named field.
     */
    interface ActivityCenterService {
        /** 活动列表 */
        @FormUrlEncoded
        @POST("activity/findList")
        Observable<BaseResponse<List<ActivityBean>>> findList(@Field("memberID") long memberID,
                                                              @Field("accessToken") String accessToken);
    }
}

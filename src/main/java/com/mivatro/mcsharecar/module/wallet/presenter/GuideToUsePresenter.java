/*
 * Loads the list of usage-guide articles for a member and hands it to GuideToUseActivity. list
 * posts memberID alone, with no access token, to article/list through GuideService, which
 * GuideLoader wraps with observe. PayLoad reduces the response to a List of GuideBean. On success
 * the list goes to onGuideLoadSccess. A Fault shows its message and any other throwable is only
 * logged.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.GuideBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 用车问题列表P层
 */
public class GuideToUsePresenter extends BasePresenter<GuideToUseActivity> {

    private GuideToUseActivity mActivity;

    private final GuideLoader mLoader;

    public GuideToUsePresenter(GuideToUseActivity activity) {
        mActivity = activity;
        mLoader = new GuideLoader();
    }

    /**
     * Each call issues a fresh request, and the subscription is not kept.
     */
    public void list(long memberID) {
        mLoader.list(memberID).map(new PayLoad<List<GuideBean>>())
                .subscribe(new Action1<List<GuideBean>>() {
                    @Override
                    public void call(List<GuideBean> list) {
                        mActivity.onGuideLoadSccess(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No error code is checked here, so a Fault never triggers reLogin.
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                        } else {
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }

    class GuideLoader extends ObjectLoader {

        private GuideService mService;

        public GuideLoader() {
            mService = RetrofitServiceManager.getInstance().create(GuideService.class);
        }

        public Observable<BaseResponse<List<GuideBean>>> list(long memberID) {
            return observe(mService.list(memberID));
        }

    }

    /**
     * memberID is the only form field sent.
     */
    interface GuideService {
        @FormUrlEncoded
        @POST("article/list")
        Observable<BaseResponse<List<GuideBean>>> list(@Field("memberID") long memberID);
    }
}

/*
 * Fetches the text of one usage-guide article, or the about text, and passes it to
 * GuideToUseDetailActivity. single posts memberID and articleID as form fields to article/single,
 * and about issues a GET to article/about with no parameters. Both go through GuideDetailLoader's
 * observe wrapper and are reduced to a String by PayLoad. Both deliver to the same
 * onLoadDetailSuccess, so the activity receives either text in the same way. A Fault shows its
 * message and other throwables are only logged; no error code here leads to reLogin.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 用车问题详情 P层
 */
public class GuideToUseDetailPresenter extends BasePresenter<GuideToUseDetailActivity> {

    private GuideToUseDetailActivity mActivity;

    /**
     * Assigned only in the constructor and reused by both requests.
     */
    private GuideDetailLoader mLoader;

    public GuideToUseDetailPresenter(GuideToUseDetailActivity activity) {
        mActivity = activity;
        mLoader = new GuideDetailLoader();
    }

    public void single(long memberID, long articleID) {
        mLoader.single(memberID, articleID).map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The String payload is passed on unchanged, and the activity decides how
                        // to render it.
                        mActivity.onLoadDetailSuccess(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                        } else {
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }

    /**
     * Sends no member ID, article ID or token.
     */
    public void about() {
        mLoader.about().map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Uses the same callback as single, so if both requests are made,
                        // whichever finishes last decides what the activity shows.
                        mActivity.onLoadDetailSuccess(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                        } else {
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }

    class GuideDetailLoader extends ObjectLoader {

        private GuideDetailService mService;

        public GuideDetailLoader() {
            mService = RetrofitServiceManager.getInstance().create(GuideDetailService.class);
        }

        public Observable<BaseResponse<String>> single(long memberID, long articleID) {
            return observe(mService.single(memberID, articleID));
        }

        public Observable<BaseResponse<String>> about() {
            return observe(mService.about());
        }

    }

    interface GuideDetailService {
        @FormUrlEncoded
        @POST("article/single")
        Observable<BaseResponse<String>> single(@Field("memberID") long memberID, @Field("articleID") long articleID);

        /**
         * A plain GET without FormUrlEncoded, because there are no body fields to send.
         */
        @GET("article/about")
        Observable<BaseResponse<String>> about();
    }
}

/*
 * Connects the personal-centre screen to two form-encoded POST endpoints, one for member info and
 * one for logout. Each public method builds a Retrofit call through PersonalLoader, strips the
 * BaseResponse wrapper with PayLoad, and reports back to the PersonalActivity kept in mActivity.
 * Both methods read the access token from AppSp at the moment of the call, so whatever token is
 * saved then is the one sent. Member-info failures go to the activity's own onLoadUserError, while
 * logout failures go through the shared ActivityUtil.showError.
 */
package com.mivatro.mcsharecar.module.personal.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.UserBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.personal.activity.PersonalActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;
import com.mivatro.mcsharecar.utils.LogUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 个人中心P层
 */
public class PersonalPresenter extends BasePresenter<PersonalActivity> {

    /**
     * Set once in the constructor; every success and error callback below reports to this
     * activity.
     */
    private PersonalActivity mActivity;

    private final PersonalLoader mLoader;

    public PersonalPresenter(PersonalActivity activity) {
        mActivity = activity;
        mLoader = new PersonalLoader();
    }

    /**
     * The token comes from AppSp. Load errors go to onLoadUserError, the only path that ends a
     * running licence check.
     */
    public void loadMemberInfo(long memberID, final boolean finish) {
        // The presenter does not use finish itself; it passes the flag unchanged to
        // onLoadUserComplete so the activity decides what happens after loading.
        mLoader.loadMemberInfo(memberID, AppSp.getAccessToken()).map(new PayLoad<UserBean>())
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean bean) {
                        mActivity.onLoadUserComplete(bean, finish);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This branch follows ActivityUtil.showError but reports through
                        // onLoadUserError instead of showError, so the activity receives a message
                        // string for either kind of failure.
                        if (throwable instanceof Fault) {
                            mActivity.onLoadUserError(throwable.getMessage());
                            // Error code "803" also sends the user through AppManager.reLogin,
                            // after the message has already been passed on.
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        } else {
                            LogUtil.e("错误 ", throwable);
                            mActivity.onLoadUserError("网络连接失败，请稍后重试");
                        }
                    }
                });
    }

    /** 退出登录 */
    public void doLogout(long memberID) {
        // The server's String payload is ignored, because only success matters here and success
        // triggers onLogoutSuccess.
        mLoader.doLogout(memberID, AppSp.getAccessToken()).map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mActivity.onLogoutSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Creates the Retrofit service once per presenter and passes each call through
     * ObjectLoader.observe before the presenter subscribes.
     */
    class PersonalLoader extends ObjectLoader {
        private PersonalService mService;

        public PersonalLoader() {
            mService = RetrofitServiceManager.getInstance().create(PersonalService.class);
        }

        public Observable<BaseResponse<UserBean>> loadMemberInfo(long memberID, String accessToken) {
            return observe(mService.loadMemberInfo(memberID, accessToken));
        }

        public Observable<BaseResponse<String>> doLogout(long memberID, String accessToken) {
            return observe(mService.doLogout(memberID, accessToken));
        }
    }

    /**
     * Retrofit builds this interface from the annotations, and each method posts memberID and
     * accessToken as form fields to the relative path given.
     */
    interface PersonalService {
        /** 会员信息 */
        @FormUrlEncoded
        @POST("member/loadMemberInfo")
        Observable<BaseResponse<UserBean>> loadMemberInfo(@Field("memberID") long memberID,
                                                          @Field("accessToken") String accessToken);

        /** 退出登录 */
        @FormUrlEncoded
        @POST("login/doLogout")
        Observable<BaseResponse<String>> doLogout(@Field("memberID") long memberID,
                                                  @Field("accessToken") String accessToken);
    }
}

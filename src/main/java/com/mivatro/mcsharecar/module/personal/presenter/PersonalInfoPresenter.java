/*
 * Loads and updates the member's profile for PersonalInformationActivity. loadMemberInfo fetches
 * the profile and passes it to onLoadUserComplete together with the needFinish flag. Its errors
 * are split into server faults and other failures. updateMemberInfo adds the token to the caller's
 * map and posts every entry, calling onEditComplete on success. Both calls go through one loader
 * that wraps a Retrofit service.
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
import com.mivatro.mcsharecar.module.personal.activity.PersonalInformationActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;
import com.mivatro.mcsharecar.utils.LogUtil;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 个人资料P层
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInformationActivity> {

    private PersonalInformationActivity mActivity;

    private final PersonalInfoLoader mLoader;

    public PersonalInfoPresenter(PersonalInformationActivity activity) {
        mActivity = activity;
        mLoader = new PersonalInfoLoader();
    }

    /**
     * Load errors go to onLoadUserError, which fills the fields from the cached prefs.
     */
    public void loadMemberInfo(long memberID, final boolean needFinish, String accessToken) {
        // needFinish is not used here. It is only passed to the activity's success callback, so
        // the screen decides what to do after loading.
        mLoader.loadMemberInfo(memberID, accessToken).map(new PayLoad<UserBean>())
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean bean) {
                        mActivity.onLoadUserComplete(bean, needFinish);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A Fault is an error the server reported with its own code, so its
                        // message is shown to the member as it is.
                        if (throwable instanceof Fault) {
                            mActivity.onLoadUserError(throwable.getMessage());
                            // Code 803 starts a re-login after the error has already been passed
                            // to the screen. Any other fault code only shows its message.
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        } else {
                            // Any other throwable, such as a network or parsing failure, is logged
                            // and replaced with a fixed message asking the member to retry.
                            LogUtil.e("错误 ", throwable);
                            mActivity.onLoadUserError("网络连接失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * The caller's map is changed in place: accessToken is added before sending, as
     * ParkingRatePresenter does.
     */
    public void updateMemberInfo(HashMap<String, String> map) {
        // The current token replaces any accessToken the caller already put in the map.
        map.put("accessToken", AppSp.getAccessToken());
        // Only success matters here, so the unwrapped String is ignored and onEditComplete takes
        // no data.
        mLoader.updateMemberInfo(map).map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mActivity.onEditComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Update errors use the shared error handler, unlike the load path, which
                        // has its own handling.
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    class PersonalInfoLoader extends ObjectLoader {
        private PersonalInfoService mService;

        public PersonalInfoLoader() {
            mService = RetrofitServiceManager.getInstance().create(PersonalInfoService.class);
        }

        public Observable<BaseResponse<UserBean>> loadMemberInfo(long memberID, String accessToken) {
            return observe(mService.loadMemberInfo(memberID, accessToken));
        }

        /**
         * The map is handed on unchanged, so its keys must match the server's field names.
         */
        public Observable<BaseResponse<String>> updateMemberInfo(HashMap<String, String> map) {
            return observe(mService.updateMemberInfo(map));
        }
    }

    interface PersonalInfoService {
        /** 会员信息 */
        @FormUrlEncoded
        @POST("member/loadMemberInfo")
        Observable<BaseResponse<UserBean>> loadMemberInfo(@Field("memberID") long memberID,
                                                          @Field("accessToken") String accessToken);

        /** 修改会员信息：email, nickName, sex, birthday, file + suffix, memberID, accessToken */
        @FormUrlEncoded
        @POST("member/updateMemberInfo")
        Observable<BaseResponse<String>> updateMemberInfo(@FieldMap HashMap<String, String> map);
    }
}

/*
 * Sends a member's nickname and referral value to the member/uploadBaseData endpoint and reacts to
 * the reply on the bound activity. The public method gets an Observable from the inner loader,
 * which wraps a Retrofit call built from the inner service interface, and subscribes to it with a
 * success callback and an error callback. On status "200" the nickname is saved to the user
 * preferences before the activity moves on, so later screens read the new value.
 */
package com.mivatro.mcsharecar.module.login.presenter;

import android.content.SharedPreferences;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.login.activity.BasicInformationActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class BaseInfoPresenter extends BasePresenter<BasicInformationActivity> {

    /**
     * Activity that receives the navigation, toasts and error display from both callbacks.
     */
    private BasicInformationActivity mActivity;
    private BasicInfoLoader mLoader;


    public BaseInfoPresenter(BasicInformationActivity activity) {
        mActivity = activity;
        mLoader = new BasicInfoLoader();
    }

    /**
     * nickname is final because the success callback stores it; the String result in the response
     * is never read.
     */
    public void upLoadBaseData(long memberID, final String nickname, String recommend, String accessToken) {
        mLoader.upLoadBaseData(memberID, nickname, recommend, accessToken).subscribe(new Action1<BaseResponse<String>>() {
            @Override
            public void call(BaseResponse<String> baseResponse) {
                // A null response is ignored completely: there is no jump and no toast.
                if (baseResponse != null) {
                    if ("200".equals(baseResponse.status)) {

                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the new nickname is readable before doJump runs.
                        SharedPreferences.Editor user = AppSp.editUser();
                        user.putString("nickname", nickname);
                        user.apply();

                        mActivity.doJump();
                    } else {
                        // Any status other than "200" shows the server message; "803" also hands
                        // the activity to AppManager's reLogin.
                        ToastUtils.showShortToastSafe(mActivity, baseResponse.message);
                        if ("803".equals(baseResponse.status))
                            AppManager.getAppManager().reLogin(mActivity);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors from the request itself go to ActivityUtil.showError instead of a toast.
                ActivityUtil.showError(throwable, mActivity);
            }
        });
    }

    /**
     * Creates the Retrofit service once per presenter and wraps each call with
     * ObjectLoader.observe.
     */
    class BasicInfoLoader extends ObjectLoader {

        private BasicInfoService mService;

        public BasicInfoLoader() {
            mService = RetrofitServiceManager.getInstance().create(BasicInfoService.class);
        }

        public Observable<BaseResponse<String>> upLoadBaseData(long memberID, String nickname, String recommend, String accessToken) {
            return observe(mService.upLoadBaseData(memberID, nickname, recommend, accessToken));
        }
    }

    interface BasicInfoService {
        @POST("member/uploadBaseData")
        @FormUrlEncoded
        Observable<BaseResponse<String>> upLoadBaseData(@Field("memberID") long memberID,
                                                        @Field("nickname") String nickname,
                                                        @Field("recommend") String recommend,
                                                        @Field("accessToken") String accessToken);
    }
}

/*
 * Posts a licence upload, made of file, suffix and picture strings plus the member ID and access
 * token, to member/uploadLicense. The presenter gets an Observable from its inner loader, maps
 * each BaseResponse through PayLoad to its String result, and subscribes. On success the activity
 * is only notified, and the result string is not used. Failures split by type: a Fault is shown to
 * the user and may force a new login, while any other error is only logged.
 */
package com.mivatro.mcsharecar.module.login.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.login.activity.BasicCertificationActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class BasicCertificationPresenter extends BasePresenter<BasicCertificationActivity> {

    private BasicCertificationActivity mActivity;
    private BasicCertificationLoader mLoader;

    public BasicCertificationPresenter(BasicCertificationActivity activity) {
        mActivity = activity;
        mLoader = new BasicCertificationLoader();
    }

    /**
     * file, suffix and picture are passed through unchanged as form fields with the same names.
     */
    public void upLoadLicense(long memberID, String file, String suffix, String picture, String accessToken) {
        mLoader.upLoadLicense(memberID, file, suffix, picture, accessToken)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        mActivity.onLicenseUpLoadComplete();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A Fault carries an error code: its message is shown first, and "803"
                        // then also triggers AppManager's reLogin.
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            if ("803".equals(((Fault)throwable).getErrorCode()))
                                AppManager.getAppManager().reLogin(mActivity);
                        } else {
                            // Non-Fault errors are only logged, so the user gets no feedback in
                            // this case.
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });
    }

    class BasicCertificationLoader extends ObjectLoader {

        private BasicCertificationService mService;

        public BasicCertificationLoader() {
            mService = RetrofitServiceManager.getInstance().create(BasicCertificationService.class);
        }

        public Observable<BaseResponse<String>> upLoadLicense(long memberID,
                                                               String file, String suffix, String picture, String accessToken) {
            return observe(mService.upLoadLicense(memberID, file, suffix, picture, accessToken));
        }
    }

    /**
     * The token parameter is named access here but is still sent as the accessToken field.
     */
    interface BasicCertificationService {
        @POST("member/uploadLicense")
        @FormUrlEncoded
        Observable<BaseResponse<String>> upLoadLicense(@Field("memberID") long memberID,
                                                       @Field("file") String file,
                                                       @Field("suffix") String suffix,
                                                       @Field("picture") String picture,
                                                       @Field("accessToken") String access);

    }
}

/*
 * Fetches the latest version record when the welcome page opens, stores its version string in the
 * user preferences under "version", and then lets the activity continue. A null payload or any
 * request error calls showError with an empty message and skips the jump. The request goes through
 * the inner loader's Observable, and PayLoad reduces the response to its VersionBean.
 */
package com.mivatro.mcsharecar.module.login.presenter;

import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.VersionBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.login.WelcomePageActivity;
import com.mivatro.mcsharecar.utils.LogUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class WelcomePagePresenter extends BasePresenter<WelcomePageActivity> {

    private WelcomePageActivity mActivity;
    private final WelcomePageLoader mLoader;

    public WelcomePagePresenter(WelcomePageActivity activity) {
        mActivity = activity;
        mLoader = new WelcomePageLoader();
    }

    public void anotherVersion() {
        mLoader.anotherVersion().map(new PayLoad<VersionBean>()).subscribe(new Action1<VersionBean>() {
            @Override
            public void call(VersionBean bean) {
                if (bean != null) {
                    LogUtil.d(bean.getVersion());

                    // The version is written before doJump so the next screen can read it; apply
                    // writes to disk in the background.
                    AppSp.getUserSp().edit().putString("version", bean.getVersion()).apply();
                    mActivity.doJump();
                } else {
                    // A null payload is handled the same way as a failed request.
                    mActivity.showError("");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mActivity.showError("");
            }
        });
    }

    class WelcomePageLoader extends ObjectLoader {
        private WelcomePageService mService;

        public WelcomePageLoader() {
            mService = RetrofitServiceManager.getInstance().create(WelcomePageService.class);
        }

        /**
         * type 1 is sent on every call, the same value LoginPresenter uses for its version
         * request.
         */
        public Observable<BaseResponse<VersionBean>> anotherVersion() {
            return observe(mService.anotherVersion(1));
        }
    }

    interface WelcomePageService {
        @FormUrlEncoded
        @POST("version/anotherVersion")
        Observable<BaseResponse<VersionBean>> anotherVersion(@Field("type") int type);
    }
}

/*
 * Uploads vehicle-damage evidence for VehicleDamageActivity. publicUpLoadImg posts one picture and
 * returns its server URL through upLoadPicComplete. uploadCarBrokenImg posts a form map filled by
 * the caller, with the access token added, and then reports onUpLoadSuccess. VehicleDamageLoader
 * wraps each VehicleDamageService call with ObjectLoader.observe, and replies are mapped through
 * PayLoad. On failure a Fault's message is shown and error code "803" triggers reLogin; any other
 * Throwable goes to ActivityUtil.showError.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.VehicleDamageActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * @Description: 车辆损坏证据 presenter
 */
public class VehicleDamagePresenter extends BasePresenter<VehicleDamageActivity> {
    /**
     * Receives all callbacks; assigned only in the constructor.
     */
    private VehicleDamageActivity mActivity;
    /**
     * Not final, but assigned only in the constructor and shared by both uploads.
     */
    private VehicleDamageLoader mLoader;
    public VehicleDamagePresenter(VehicleDamageActivity activity){
        mActivity=activity;
        mLoader=new VehicleDamageLoader();
    }


    /**
     * memberID and file go out as form fields exactly as given. imagePath only supplies the suffix
     * and is passed back on success together with the returned URL. A null or empty path makes no
     * request and shows an error message instead.
     */
    public void publicUpLoadImg(long memberID, String file, final String imagePath) {
        if (imagePath != null && imagePath.length() > 0) {
            // The suffix includes the dot, e.g. "photo.png" gives ".png"; a path without any dot
            // gives "".
            final String suffix = imagePath.substring(imagePath.lastIndexOf(".") < 0 ? imagePath.length() : imagePath.lastIndexOf("."));
            mLoader.publicUpLoadImg(memberID, file, suffix, AppSp.getAccessToken())
                    .map(new PayLoad<String>())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String url) {
                            mActivity.upLoadPicComplete(imagePath, url);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (throwable instanceof Fault) {
                                mActivity.showError(throwable.getMessage());
                                // Calling equals on the literal means a null error code is just a
                                // non-match.
                                if ("803".equals(((Fault) throwable).getErrorCode())) {
                                    AppManager.getAppManager().reLogin(mActivity);
                                }
                            } else {
                                ActivityUtil.showError(throwable, mActivity);
                            }
                        }
                    });
        } else {
            // Reached before any network call, so the loader is never invoked for a bad path.
            mActivity.showError("图片路径错误");
        }
    }

    /**
     * Mutates the caller's map by putting "accessToken" into it, overwriting any existing entry of
     * that name; the whole map is then sent as form fields.
     */
    public void uploadCarBrokenImg(HashMap map) {
        map.put("accessToken", AppSp.getAccessToken());
        mLoader.uploadCarBrokenImg(map)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The payload string is ignored; only completion is reported.
                        mActivity.onUpLoadSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        } else {
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }

    interface VehicleDamageService {
        @POST("pocket/publicUploadImg")
        @FormUrlEncoded
        Observable<BaseResponse<String>> publicUpLoadImg(@Field("memberID") long memberID,
                                                         @Field("file") String file,
                                                         @Field("suffix") String suffix,
                                                         @Field("accessToken") String accessToken);

        @POST("pocket/uploadCarBrokenImg")
        @FormUrlEncoded
        Observable<BaseResponse<String>> uploadCarBrokenImg(@FieldMap HashMap<String, String> map);
    }

    /**
     * Inner class, so each loader keeps a reference to the presenter that created it.
     */
    class VehicleDamageLoader extends ObjectLoader {

        private VehicleDamageService mService;

        public VehicleDamageLoader() {
            mService = RetrofitServiceManager.getInstance().create(VehicleDamageService.class);
        }

        public Observable<BaseResponse<String>> publicUpLoadImg(long memberID, String file,
                                                                String suffix, String accessToken) {
            return observe(mService.publicUpLoadImg(memberID, file, suffix, accessToken));
        }
        /**
         * Accepts a raw HashMap, while the service declares HashMap<String, String>; entries are
         * forwarded without any check.
         */
        public Observable<BaseResponse<String>> uploadCarBrokenImg(HashMap map) {
            return observe(mService.uploadCarBrokenImg(map));
        }
    }
}

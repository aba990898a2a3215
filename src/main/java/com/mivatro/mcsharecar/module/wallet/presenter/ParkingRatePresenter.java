/*
 * Sends the two network calls of the parking-fee screen and routes their results back to
 * ParkingRateActivity. publicUpLoadImg posts one image with its memberID, a suffix taken from the
 * local path and the stored access token, then passes the returned URL and the local path to
 * upLoadPicComplete. uploadParkingFeeImg posts a form map built by the caller, with the token
 * added, and reports onUpLoadSuccess. Requests go through ParkingRateLoader, which wraps each
 * ParkingRateService call in ObjectLoader.observe, and each reply is mapped through PayLoad before
 * it reaches the screen. Both error handlers show a Fault's message and call reLogin when its
 * error code is "803"; any other error goes to ActivityUtil.showError.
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
import com.mivatro.mcsharecar.module.wallet.activity.ParkingRateActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * @Description: 停车费用 presenter
 */
public class ParkingRatePresenter extends BasePresenter<ParkingRateActivity> {
    /**
     * Screen that receives every success and error callback; set once in the constructor.
     */
    private ParkingRateActivity mActivity;
    /**
     * Built once per presenter, so both upload methods share a single Retrofit service instance.
     */
    private final ParkingRateLoader mLoader;

    public ParkingRatePresenter(ParkingRateActivity activity) {
        mActivity = activity;
        mLoader = new ParkingRateLoader();
    }

    /**
     * The file argument is sent unchanged as the "file" form field. imagePath only supplies the
     * suffix, and it is echoed back in the success callback so the screen can match the returned
     * URL to its local picture. A null or empty path sends nothing and shows an error instead.
     */
    public void publicUpLoadImg(long memberID, String file, final String imagePath) {
        if (imagePath != null && imagePath.length() > 0) {
            // The suffix keeps the leading dot, e.g. "/sdcard/a/p.jpg" gives ".jpg"; a path with
            // no dot gives "".
            final String suffix = imagePath.substring(imagePath.lastIndexOf(".") < 0 ? imagePath.length() : imagePath.lastIndexOf("."));
            mLoader.publicUpLoadImg(memberID, file, suffix, AppSp.getAccessToken())
                    .map(new PayLoad<String>())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String url) {
                            // imagePath is final so that this anonymous callback can capture it.
                            mActivity.upLoadPicComplete(imagePath, url);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Comparing against the literal "803" first means a null error code is
                            // just a non-match, not an exception.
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
        } else {
            mActivity.showError("图片路径错误");
        }

    }

    /**
     * The map is changed in place: an "accessToken" entry is added, replacing any value the caller
     * put under that key, and every entry is then sent as a form field.
     */
    public void uploadParkingFeeImg(HashMap map) {
        map.put("accessToken", AppSp.getAccessToken());
        mLoader.uploadParkingFeeImg(map)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The response string is not used; only completion is reported.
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
                            // Without this error action, RxJava 1 would raise
                            // OnErrorNotImplementedException for a failed request.
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }

    interface ParkingRateService {
        @POST("pocket/publicUploadImg")
        @FormUrlEncoded
        Observable<BaseResponse<String>> publicUpLoadImg(@Field("memberID") long memberID,
                                                         @Field("file") String file,
                                                         @Field("suffix") String suffix,
                                                         @Field("accessToken") String accessToken);

        @POST("pocket/uploadParkingFeeImg")
        @FormUrlEncoded
        Observable<BaseResponse<String>> uploadParkingFeeImg(@FieldMap HashMap<String,String> map);
    }

    /**
     * Inner, non-static class, so each instance holds a reference to its presenter.
     */
    class ParkingRateLoader extends ObjectLoader {

        private ParkingRateService mService;

        public ParkingRateLoader() {
            mService = RetrofitServiceManager.getInstance().create(ParkingRateService.class);
        }

        public Observable<BaseResponse<String>> publicUpLoadImg(long memberID, String file,
                                                                String suffix, String accessToken) {
            return observe(mService.publicUpLoadImg(memberID, file, suffix, accessToken));
        }

        public Observable<BaseResponse<String>> uploadParkingFeeImg(HashMap<String, String> map) {
            return observe(mService.uploadParkingFeeImg(map));
        }
    }
}

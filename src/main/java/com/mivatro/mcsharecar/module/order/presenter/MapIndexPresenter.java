/*
 * Backs the home map screen by sending form-encoded POST requests through the nested
 * MapIndexLoader and its Retrofit MapIndexService. Each public method mostly maps the response to
 * its payload type with PayLoad and hands the result, or an error, to the activity stored by the
 * one-argument constructor. The reservation and trip methods keep an "orderStatus" value in the
 * order preferences in step with the server: 1 after a reservation, 2 once a trip starts, 0 after
 * a cancellation. Screens that read that value depend on these calls. A "803" status or error code
 * triggers AppManager.reLogin in the reservation, trip, status and nearby-place handlers.
 */
package com.mivatro.mcsharecar.module.order.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.CarBean;
import com.mivatro.mcsharecar.bean.Enclosure;
import com.mivatro.mcsharecar.bean.GasStationBean;
import com.mivatro.mcsharecar.bean.HireConditionBean;
import com.mivatro.mcsharecar.bean.InsuranceBean;
import com.mivatro.mcsharecar.bean.LoopCarBean;
import com.mivatro.mcsharecar.bean.NewActivityBean;
import com.mivatro.mcsharecar.bean.ParkNearBean;
import com.mivatro.mcsharecar.bean.SignInRecordBean;
import com.mivatro.mcsharecar.bean.StatusBean;
import com.mivatro.mcsharecar.bean.VersionBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;
import com.mivatro.mcsharecar.utils.LogUtil;
import com.mivatro.mcsharecar.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 首页Presenter
 */
public class MapIndexPresenter extends BasePresenter {

    /**
     * Used only by the Log.d calls in checkVersion.
     */
    private static final String TAG = "MapIndexPresenter";
    /**
     * Receives every success and error callback below; only the one-argument constructor assigns
     * it.
     */
    private MapIndexActivity mActivity;
    /**
     * Holds the Retrofit service. loadMapCar re-creates it if it is null; every other request
     * method uses it directly.
     */
    private MapIndexLoader mLoader;
    /**
     * Time in milliseconds of the last cancellation that was actually sent. It starts at 0, so the
     * first cancelReserve call always passes the one-second check.
     */
    private long cancelReserveTime;


    /**
     * Creates only the loader and leaves mActivity unassigned.
     */
    public MapIndexPresenter() {
        if (mLoader == null) {
            mLoader = new MapIndexLoader();
        }
    }

    public MapIndexPresenter(MapIndexActivity activity) {
        mActivity = activity;
        mLoader = new MapIndexLoader();
    }

    /**
     * Requests the cars around a coordinate and passes the list to initCarsMarker. A Fault shows
     * its message; any other error is only logged.
     */
    public void loadMapCar(double longitude, double latitude) {
        LogUtil.d("longitude = " + longitude + ",latitude = " + latitude);
        if (mLoader == null) {
            mLoader = new MapIndexLoader();
        }
        // Pattern shared by the request methods: the loader's observable is mapped by PayLoad from
        // BaseResponse<T> to T, then subscribed with one action for the result and one for the
        // error.
        mLoader.loadMapCar(longitude, latitude)
                .map(new PayLoad<ArrayList<CarBean>>())
                .subscribe(new Action1<ArrayList<CarBean>>() {
                    @Override
                    public void call(ArrayList<CarBean> been) {
                        LogUtil.d("Loader onNext()");
                        mActivity.initCarsMarker(been);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d("Loader onError()");
                        if (throwable instanceof Fault) {
                            Fault fault = (Fault) throwable;
                            mActivity.showError(fault.getMessage());
                        } else {
                            LogUtil.e("错误", throwable);
                        }
                    }
                });
    }

    /**
     * The loader takes hireType before version and reorders them into the service's field order,
     * adding a fixed type of 1.
     */
    public void addReserve(long memberID, long carID, String accessToken, String version, String hireType) {
        LogUtil.d("memberId = " + memberID + ",carID = " + carID + ",hireType = " + hireType);
        // The raw BaseResponse is not mapped by PayLoad here, so each server status string is
        // handled in this action. A null response does nothing.
        mLoader.addReserve(memberID, carID, accessToken, hireType, version).subscribe(new Action1<BaseResponse<String>>() {
            @Override
            public void call(BaseResponse<String> baseResponse) {
                if (baseResponse != null) {
                    // On success, "license" is set to "1" in the user preferences and orderStatus
                    // to 1 in the order preferences before the activity is told.
                    if ("200".equals(baseResponse.status)) {
                        AppSp.editUser().putString("license","1").apply();//预约成功
                        AppSp.editOrder().putInt("orderStatus", 1).apply();
                        mActivity.onAddReserveComplete();
                    } else if ("404".equals(baseResponse.status)) {
                        mActivity.onAddReserveFaild(true);
                        mActivity.showError("您取消订单次数达上限,今天不能预约");
                    } else if ("803".equals(baseResponse.status)) {
                        // A "803" status only triggers re-login; onAddReserveFaild is not called
                        // in this branch.
                        AppManager.getAppManager().reLogin(mActivity);
                    } else if ("806".equals(baseResponse.status)) {
                        // "806" reports failure with a fixed message about an unpaid order.
                        mActivity.onAddReserveFaild(true);
                        mActivity.showError("您有未支付订单");
                    } else {
                        // Any other status reports failure and shows the server message only when
                        // it is non-null.
                        mActivity.onAddReserveFaild(true);
                        if (baseResponse.message != null) {
                            mActivity.showError(baseResponse.message);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Transport or mapping errors report failure without showing any message.
                mActivity.onAddReserveFaild(true);
            }
        });

    }

    /**
     * Calls within one second of the last sent cancellation are dropped without any callback.
     */
    public void cancelReserve(long memberID, final boolean isNeedResponse, String accessToken) {
        // Example: a request sent at t=5000 ms blocks a call at 5600 ms (difference 600). A call
        // at 6000 ms goes through (difference 1000).
        if (System.currentTimeMillis() - cancelReserveTime >= 1000) {
            // The timestamp is taken before the request, so a failed cancellation still blocks
            // another attempt for a second.
            cancelReserveTime = System.currentTimeMillis();
            LogUtil.d("memberID : " + memberID);
            mLoader.cancelReserve(memberID, accessToken).subscribe(new Action1<BaseResponse<String>>() {
                @Override
                public void call(BaseResponse<String> baseResponse) {
                    if (baseResponse != null) {
                        if ("200".equals(baseResponse.status)) {
                            // On success orderStatus returns to 0 whatever isNeedResponse is.
                            AppSp.editOrder().putInt("orderStatus", 0).apply();
                            // isNeedResponse only decides whether the activity's cancelPrepare
                            // runs.
                            if (isNeedResponse) {
                                mActivity.cancelPrepare();
                            }
                        } else if ("803".equals(baseResponse.status)) {
                            AppManager.getAppManager().reLogin(mActivity);
                        } else {
                            if (baseResponse.message != null) {
                                mActivity.showError(baseResponse.message);
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any error shows the same fixed network-error text.
                    mActivity.showError("网络异常");
                }
            });
        }
    }

    //开始行程
    public void startOrder(long memberID, String accessToken) {
        // The payload of a successful start is the order ID string.
        mLoader.startOrder(memberID, accessToken)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String orderID) {
                        // The order ID goes to the user preferences, while the status 2 and start
                        // time go to the order preferences.
                        AppSp.editUser().putString("orderId", orderID).apply();
                        AppSp.editOrder().putInt("orderStatus", 2).apply();
                        // commit writes synchronously, unlike apply on the two lines above. The
                        // start time is therefore stored before onOrderStarted runs.
                        AppSp.editOrder().putLong("orderStartTime", System.currentTimeMillis()).commit();
                        mActivity.onOrderStarted(orderID);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failure callback runs for every error. The message and the "803"
                        // re-login only apply to a Fault.
                        mActivity.onOrderStartFailed();
                        if (throwable instanceof Fault) {
                            mActivity.showError(throwable.getMessage());
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches trip data for the given order and refreshes the driving view. A null payload is
     * ignored.
     */
    public void showPath(long memberId, String orderId, String accessToken) {
        mLoader.showPath(memberId, orderId, accessToken)
                .map(new PayLoad<LoopCarBean>())
                .subscribe(new Action1<LoopCarBean>() {
                    @Override
                    public void call(LoopCarBean loopCarBean) {
                        if (loopCarBean != null) {
                            mActivity.refreshDrivingInfo(loopCarBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is shown for every error before the Fault check, which only
                        // adds logging and the "803" re-login.
                        mActivity.showError(throwable.getMessage());
                        if (throwable instanceof Fault) {
                            LogUtil.d(throwable.getMessage());
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        }
                    }
                });

    }

    /**
     * Loads nearby parking for the driving view. Errors are never shown to the user; a Fault is
     * only logged, plus re-login on "803".
     */
    public void showParkNear(long memberId, String accessToken) {
        mLoader.showParkNear(memberId, accessToken)
                .map(new PayLoad<List<ParkNearBean>>())
                .subscribe(new Action1<List<ParkNearBean>>() {
                    @Override
                    public void call(List<ParkNearBean> parkNearBeen) {
                        if (parkNearBeen != null) {
                            mActivity.refreshDrivingParknear(parkNearBeen);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof Fault) {
                            LogUtil.d(throwable.getMessage());
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        }
                    }
                });

    }

    /**
     * Loads the member's status and passes it on only when it is non-null. A Fault shows its
     * message; other errors are logged.
     */
    public void getStatus(long memberId, String accessToken) {
        mLoader.getStatus(memberId, accessToken)
                .map(new PayLoad<StatusBean>())
                .subscribe(new Action1<StatusBean>() {
                    @Override
                    public void call(StatusBean statusBean) {
                        if (statusBean != null) {
                            mActivity.onStatusLoaded(statusBean);
                        }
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
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });

    }

    /**
     * Passes the gas-station list to the activity as received, including null. Error handling
     * matches getStatus.
     */
    public void showGasNear(long memberID, String accessToken) {
        mLoader.showGasNear(memberID, accessToken)
                .map(new PayLoad<List<GasStationBean>>())
                .subscribe(new Action1<List<GasStationBean>>() {
                    @Override
                    public void call(List<GasStationBean> gasStationBeen) {
                        mActivity.showGasStation(gasStationBeen);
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
                            LogUtil.e("错误 ", throwable);
                        }
                    }
                });

    }

    /**
     * Uses the member ID and access token stored in AppSp rather than taking them as arguments.
     * Errors go to ActivityUtil.showError.
     */
    public void findInsuranceList() {
        mLoader.findInsuranceList(AppSp.getMemberID(), AppSp.getAccessToken())
                .map(new PayLoad<List<InsuranceBean>>())
                .subscribe(new Action1<List<InsuranceBean>>() {
                    @Override
                    public void call(List<InsuranceBean> insuranceBeen) {

                        mActivity.onFindInsuranceComplete(insuranceBeen);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });

    }

    /**
     * Shows the update dialog when the server's version number is above the installed versionCode.
     */
    public void checkVersion() {
        mLoader.anotherVersion()
                .map(new PayLoad<VersionBean>())
                .subscribe(new Action1<VersionBean>() {
                    @Override
                    public void call(VersionBean bean) {
                        PackageManager manager = mActivity.getPackageManager();
                        PackageInfo info = null;
                        try {
                            // Flag 0 asks for no extra package data; only versionCode is read from
                            // the result.
                            info = manager.getPackageInfo(mActivity.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Without a version or the package info there is nothing to compare.
                        if (bean == null || info == null) return;
                        Log.d(TAG, "call: versionCode=" + info.versionCode + "/" + "Version="+bean.getVersion()+"/desc="+bean.getDesc()+"/url="+bean.getUrl());
                        // The server version is parsed as an int. Example: installed versionCode
                        // 12 against version "15" gives 12 < 15, so the dialog opens; "12" gives
                        // no dialog.
                        if (bean!=null&&info.versionCode < Integer.parseInt(bean.getVersion())) {
                            mActivity.showUpdateDialog(bean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "call: nononono");
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Reports the installed versionCode, as a string, together with the unchanged hireType to
     * onVersionLoad. A null payload does nothing.
     */
    public void anotherVersion(final String hireType) {
        mLoader.anotherVersion()
                .map(new PayLoad<VersionBean>())
                .subscribe(new Action1<VersionBean>() {
                    @Override
                    public void call(VersionBean bean) {
                        if(bean!=null){
                            PackageManager manager = mActivity.getPackageManager();
                            PackageInfo info = null;
                            try {
                                info = manager.getPackageInfo(mActivity.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            mActivity.onVersionLoad(String.valueOf(info.versionCode),hireType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error here also reports a reservation failure to the activity before
                        // the generic error display.
                        mActivity.onAddReserveFaild(true);
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Shows the activity dialog for the first entry of the returned list, and only when that
     * entry's status is "1".
     */
    public void getActivityByCondition(long memberID, final String accessToken) {
        mLoader.getActivityByCondition(memberID, accessToken)
                .map(new PayLoad<List<NewActivityBean>>())
                .subscribe(new Action1<List<NewActivityBean>>() {
                    @Override
                    public void call(List<NewActivityBean> newActivityBeen) {
                        // Only element 0 is considered. A null or empty list gives null and is
                        // just logged.
                        NewActivityBean bean = (newActivityBeen == null || newActivityBeen.isEmpty()) ? null : newActivityBeen.get(0);
                        if (bean == null) {
                            LogUtils.d("bean == null");
                        } else {
                            // getStatus() is called on the bean, so a null status would throw
                            // inside this action.
                            if (bean.getStatus().equals("1")) {
                                mActivity.showActivityDialog(bean);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Loads the hire options for the stored member and token from AppSp.
     */
    public void getHireByCondition() {
        mLoader.getHireByCondition(AppSp.getMemberID(), AppSp.getAccessToken())
                .map(new PayLoad<List<HireConditionBean>>())

                .subscribe(new Action1<List<HireConditionBean>>() {
                    @Override
                    public void call(List<HireConditionBean> beans) {
                        // A null or empty list leaves the activity uncalled.
                        if (beans == null || beans.size() == 0) {
                        } else {
                            mActivity.onGetHireByCondition(beans);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the activity first receives null, then the error display.
                        mActivity.onGetHireByCondition(null);
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });

    }

    /**
     * Records a sign-in for the stored member and passes the returned record, unchecked, to
     * updateRedPacket.
     */
    public void addSignInRecord() {
        mLoader.addSignInRecord(AppSp.getMemberID(), AppSp.getAccessToken())
                .map(new PayLoad<SignInRecordBean>())
                .subscribe(new Action1<SignInRecordBean>() {
                    @Override
                    public void call(SignInRecordBean signInRecordBean) {
                        mActivity.updateRedPacket(signInRecordBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    //获取活动图片
    public void getEnclosure(long memberID, String accessToken) {
        // The request is built from AppSp's stored member ID and token. The list is passed to
        // showEncloure without a null check.
        mLoader.getEnclosure(AppSp.getMemberID(), AppSp.getAccessToken())
                .map(new PayLoad<List<Enclosure>>())
                .subscribe(new Action1<List<Enclosure>>() {
                    @Override
                    public void call(List<Enclosure> beans) {
                        mActivity.showEncloure(beans);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * Retrofit endpoints, one per request above. Each sends its arguments as named form fields to
     * a path relative to the client's base URL and wraps the reply in BaseResponse.
     */
    interface MapIndexService {
        @FormUrlEncoded
        @POST("public/loadMapCar")
        Observable<BaseResponse<ArrayList<CarBean>>> loadMapCar(@Field("longitude") double longitude, @Field("latitude") double latitude);

        /**
         * The trailing type field is always 1 when called through MapIndexLoader.
         */
        @FormUrlEncoded
        @POST("car/addReserve")
        Observable<BaseResponse<String>> addReserve(@Field("memberID") long memberID, @Field("carID") long carID, @Field("accessToken") String accessToken, @Field("version") String version, @Field("hireType") String hireType, @Field("type") int type);

        @FormUrlEncoded
        @POST("car/cancelReserve")
        Observable<BaseResponse<String>> cancelReserve(@Field("memberID") long memberID, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("car/startOrder")
        Observable<BaseResponse<String>> startOrder(@Field("memberID") long memberID, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("car/showPath")
        Observable<BaseResponse<LoopCarBean>> showPath(@Field("memberID") long memberId, @Field("orderID") String orderId, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("car/showParkNear")
        Observable<BaseResponse<List<ParkNearBean>>> showParkNear(@Field("memberID") long memberId, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("car/getStatus")
        Observable<BaseResponse<StatusBean>> getStatus(@Field("memberID") long memberId, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("car/showGasNear")
        Observable<BaseResponse<List<GasStationBean>>> showGasNear(@Field("memberID") long memberID, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("insurance/findList")
        Observable<BaseResponse<List<InsuranceBean>>> findInsuranceList(@Field("memberID") long memberID, @Field("accessToken") String accessToken);

        /**
         * Only the type form field is sent, and the loader always passes 1.
         */
        @FormUrlEncoded
        @POST("version/anotherVersion")
        Observable<BaseResponse<VersionBean>> anotherVersion(@Field("type") int type);

        @FormUrlEncoded
        @POST("activity/getActivityByCondition")
        Observable<BaseResponse<List<NewActivityBean>>> getActivityByCondition(@Field("memberID") long memberID, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("hire/getHireByCondition")
        Observable<BaseResponse<List<HireConditionBean>>> getHireByCondition(@Field("memberID") long memberID, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("signIn/addSignInRecord")
        Observable<BaseResponse<SignInRecordBean>> addSignInRecord(@Field("memberID") long memberID, @Field("accessToken") String accessToken);

        //获取活动图片
        @FormUrlEncoded
        @POST("enclosure/getEnclosure")
        Observable<BaseResponse<List<Enclosure>>> getEnclosure(@Field("memberID") long memberID, @Field("accessToken") String accessToken);
    }

    /**
     * Thin wrapper that passes each service call through the inherited observe before the
     * presenter subscribes.
     */
    class MapIndexLoader extends ObjectLoader {
        private MapIndexService mService;

        public MapIndexLoader() {
            // The service proxy is created once per loader from the shared RetrofitServiceManager
            // instance.
            mService = RetrofitServiceManager.getInstance().create(MapIndexService.class);
        }

        public Observable<BaseResponse<ArrayList<CarBean>>> loadMapCar(double longitude, double latitude) {
            return observe(mService.loadMapCar(longitude, latitude));
        }

        public Observable<BaseResponse<String>> addReserve(long memberID, long carID, String accessToken, String hireType, String version) {
            // Reorders the arguments to the service's field order (version before hireType) and
            // fixes type at 1.
            return observe(mService.addReserve(memberID, carID, accessToken, version, hireType, 1));
        }

        public Observable<BaseResponse<String>> cancelReserve(long memberID, String accessToken) {
            return observe(mService.cancelReserve(memberID, accessToken));
        }

        public Observable<BaseResponse<String>> startOrder(long memberID, String accessToken) {
            return observe(mService.startOrder(memberID, accessToken));
        }

        public Observable<BaseResponse<LoopCarBean>> showPath(long memberId, String orderId, String accessToken) {
            return observe(mService.showPath(memberId, orderId, accessToken));
        }

        public Observable<BaseResponse<List<ParkNearBean>>> showParkNear(long memberId, String accessToken) {
            return observe(mService.showParkNear(memberId, accessToken));
        }

        public Observable<BaseResponse<StatusBean>> getStatus(long memberID, String accessToken) {
            return observe(mService.getStatus(memberID, accessToken));
        }

        public Observable<BaseResponse<List<GasStationBean>>> showGasNear(long memberID, String accessToken) {
            return observe(mService.showGasNear(memberID, accessToken));
        }

        public Observable<BaseResponse<List<InsuranceBean>>> findInsuranceList(long memberID, String accessToken) {
            return observe(mService.findInsuranceList(memberID, accessToken));
        }

        public Observable<BaseResponse<VersionBean>> anotherVersion() {
            // Both checkVersion and anotherVersion(String) use this call with type 1.
            return observe(mService.anotherVersion(1));
        }

        public Observable<BaseResponse<List<NewActivityBean>>> getActivityByCondition(long memberID, String accessToken) {
            return observe(mService.getActivityByCondition(memberID, accessToken));

        }

        public Observable<BaseResponse<List<HireConditionBean>>> getHireByCondition(long memberID, String accessToken) {
            return observe(mService.getHireByCondition(memberID, accessToken));
        }

        public Observable<BaseResponse<SignInRecordBean>> addSignInRecord(long memberID, String accessToken) {
            return observe(mService.addSignInRecord(memberID, accessToken));
        }

        public Observable<BaseResponse<List<Enclosure>>> getEnclosure(long memberID, String accessToken) {
            return observe(mService.getEnclosure(memberID, accessToken));
        }

    }
}

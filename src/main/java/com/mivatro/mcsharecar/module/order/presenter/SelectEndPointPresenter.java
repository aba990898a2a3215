/*
 * Requests a pre-order for a car at a chosen end point and reports the outcome to
 * SelectEndPointActivity. preOrder asks the inner loader, which sends a form POST carrying the
 * stored member ID and access token. The response is mapped through PayLoad and subscribed to. On
 * success the activity's onPoiOk runs. A Fault with code 401 shows a warning dialog, other Faults
 * show their message and code 803 also calls reLogin, and any other throwable goes to
 * ActivityUtil.showError.
 */
package com.mivatro.mcsharecar.module.order.presenter;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.PreOrderBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.order.acitivity.SelectEndPointActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;
import com.mivatro.mcsharecar.widget.dialog.WarningDialog;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class SelectEndPointPresenter extends BasePresenter<SelectEndPointActivity> {

    /**
     * The activity given to the constructor, which every callback in preOrder reports to.
     */
    SelectEndPointActivity mActivity;
    private final SelectEndPointLoader mLoader;

    public SelectEndPointPresenter(SelectEndPointActivity activity) {
        this.mActivity = activity;
        mLoader = new SelectEndPointLoader();
    }

    /**
     * The coordinates are final so the callbacks can pass them on; onPoiOk receives latitude
     * before longitude, the reverse of this method's parameter order.
     */
    public void preOrder(long carID, final double longitude , final double latitude) {
        mLoader.preOrder(carID, longitude , latitude)
                .map(new PayLoad<PreOrderBean>())
                .subscribe(new Action1<PreOrderBean>() {
                    @Override
                    public void call(PreOrderBean preOrderBean) {
                        mActivity.onPoiOk(preOrderBean,latitude,longitude);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any other throwable than a Fault gets the shared network message.
                        if (throwable instanceof Fault){
                            // For code 401 the loading dialog is dismissed before the
                            // out_of_around warning appears, and showError is not called.
                            if("401".equals(((Fault) throwable).getErrorCode())){
                                mActivity.dimsssDialog();
                                WarningDialog.Builder builder = new WarningDialog.Builder(mActivity);
                                builder.content(mActivity.getString(R.string.out_of_around))
                                        .create().show();
                            }else{
                                mActivity.showError(throwable.getMessage());
                                // For code 803 the error message is shown first, then AppManager
                                // starts the re-login.
                                if ("803".equals(((Fault) throwable).getErrorCode())){
                                    AppManager.getAppManager().reLogin(mActivity);
                                }
                            }
                        }else{
                            ActivityUtil.showError(throwable, mActivity);
                        }
                    }
                });
    }

    class SelectEndPointLoader extends ObjectLoader {

        /**
         * The service is created once per loader from the shared RetrofitServiceManager instance.
         */
        SelectEndPointService mService =RetrofitServiceManager.getInstance().create(SelectEndPointService.class);

        public Observable<BaseResponse<PreOrderBean>> preOrder(long carID, double longitude, double latitude) {
            // Member ID and access token are read from AppSp at call time, so each request carries
            // the values stored at that moment; the call is wrapped by ObjectLoader's observe.
            return observe(mService.preOrder(AppSp.getMemberID(),AppSp.getAccessToken(),carID, longitude, latitude));
        }
    }

    interface SelectEndPointService{
        @FormUrlEncoded
        @POST("car/preOrder")
        Observable<BaseResponse<PreOrderBean>> preOrder(@Field("memberID") long memberID, @Field("accessToken") String accessToken, @Field("id") long carID, @Field("longitude") double longitude, @Field("latitude") double latitude);
    }
}

/*
 * Loads the member's invoice list for InvoiceListActivity. getReceiptByCondition reads memberID
 * and accessToken from AppSp at call time and posts them to receipt/getReceiptByCondition through
 * InvoiceListService. PayLoad reduces the response to a List of InvoiceBean. On success the list
 * goes to onListLoaded. Every error, of any type, is passed to ActivityUtil.showError together
 * with the activity.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.InvoiceBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.InvoiceListActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 发票列表P层
 */
public class InvoiceListPresenter extends BasePresenter<InvoiceListActivity> {
    /**
     * This field is package-private, and in this file only the callbacks read it.
     */
    InvoiceListActivity mActivity;
    private final InvoiceListLoader mLoader;

    public InvoiceListPresenter(InvoiceListActivity activity) {
        mActivity = activity;
        mLoader = new InvoiceListLoader();
    }

    /**
     * Takes no arguments, so whatever AppSp holds when the method is called is sent as the
     * credentials.
     */
    public void getReceiptByCondition() {
        mLoader.getReceiptByCondition(AppSp.getMemberID(), AppSp.getAccessToken()).map(new PayLoad<List<InvoiceBean>>())
                .subscribe(new Action1<List<InvoiceBean>>() {
                    @Override
                    public void call(List<InvoiceBean> been) {
                        mActivity.onListLoaded(been);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // There is no separate branch for Fault or error codes; ActivityUtil
                        // receives every throwable as it is.
                        ActivityUtil.showError(throwable,mActivity);
                    }
                });
    }

    class InvoiceListLoader extends ObjectLoader {
        private InvoiceListService mService;

        public InvoiceListLoader() {
            mService = RetrofitServiceManager.getInstance().create(InvoiceListService.class);
        }
        /** 查询发票列表 */
        Observable<BaseResponse<List<InvoiceBean>>> getReceiptByCondition(long memberID, String accessToken) {
            return observe(mService.getReceiptByCondition(memberID, accessToken));
        }
    }

    /**
     * A form-encoded POST whose two fields carry the member ID and the access token.
     */
    interface InvoiceListService {
        @FormUrlEncoded
        @POST("receipt/getReceiptByCondition")
        Observable<BaseResponse<List<InvoiceBean>>> getReceiptByCondition(@Field("memberID") long memberID,
                                                                          @Field("accessToken") String accessToken);
    }

}

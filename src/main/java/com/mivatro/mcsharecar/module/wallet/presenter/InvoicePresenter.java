/*
 * Drives the invoice request screen: it fetches the invoicing rule and submits new invoice
 * applications for InvoiceActivity. getReceiptRule and addReceipt both read memberID and
 * accessToken from AppSp at call time instead of taking them as arguments. Both pass through
 * InvoiceLoader's observe wrapper and are reduced by PayLoad, to a ReceiptRuleBean and a String
 * respectively. Results go to onGetReceiptRule or onAddReceiptSuccess, and every error goes to
 * ActivityUtil.showError. Nothing here orders the two calls, so addReceipt is sent whether or not
 * the rule has been loaded.
 */
package com.mivatro.mcsharecar.module.wallet.presenter;

import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.bean.ReceiptRuleBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.wallet.activity.InvoiceActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

/**
 * 开发票P层
 */
public class InvoicePresenter extends BasePresenter<InvoiceActivity> {
    private InvoiceActivity mActivity;
    private final InvoiceLoader mLoader;

    public InvoicePresenter(InvoiceActivity activity) {
        mActivity = activity;
        mLoader = new InvoiceLoader();
    }

    /** 获取发票规则 */
    public void getReceiptRule(){
        // Each call sends a new request using the credentials AppSp holds at that moment.
        mLoader.getReceiptRule(AppSp.getMemberID(), AppSp.getAccessToken()).map(new PayLoad<ReceiptRuleBean>())
                .subscribe(new Action1<ReceiptRuleBean>() {
                    @Override
                    public void call(ReceiptRuleBean bean) {
                        // The rule bean is handed over unchanged; applying it to the form is left
                        // to the activity.
                        mActivity.onGetReceiptRule(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable,mActivity);
                    }
                });
    }

    /** 申请发票 */
    public void addReceipt(double money,
                           String billingHeader,
                           String content,
                           String person,
                           String phone,
                           String area,
                           String addressInfo,
                           String identifyNumber){
        // The arguments are passed straight through in the order of the InvoiceService fields.
        // None is checked or trimmed here, so null or empty strings and any money value reach the
        // server exactly as given.
        mLoader.addReceipt(AppSp.getMemberID(), AppSp.getAccessToken(),
                money, billingHeader, content, person, phone, area,addressInfo,identifyNumber)
                .map(new PayLoad<String>()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // The returned string is discarded; only the fact of success is reported.
                mActivity.onAddReceiptSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors get the same handling as in getReceiptRule, with no branch for error
                // codes.
                ActivityUtil.showError(throwable,mActivity);
            }
        });
    }

    class InvoiceLoader extends ObjectLoader {

        private InvoiceService mService;

        public InvoiceLoader() {
            mService = RetrofitServiceManager.getInstance().create(InvoiceService.class);
        }

        /**
         * 获取发票规则
         */
        public Observable<BaseResponse<ReceiptRuleBean>> getReceiptRule(long memberID, String accessToken) {
            return observe(mService.getReceiptRule(memberID, accessToken));
        }

        /**
         * 申请发票
         */
        public Observable<BaseResponse<String>> addReceipt(long memberID,
                                                           String accessToken,
                                                           double money,
                                                           String billingHeader,
                                                           String content,
                                                           String person,
                                                           String phone,
                                                           String area,
                                                           String addressInfo,
                                                           String identifyNumber) {
            // The parameter order must stay in step with InvoiceService.addReceipt, because
            // position decides which form field each value is sent under. For example, swapping
            // person and phone would still compile but would send each value under the other's
            // name.
            return observe(mService.addReceipt(memberID, accessToken, money, billingHeader, content,
                    person, phone, area, addressInfo, identifyNumber));
        }
    }

    /**
     * Both endpoints are form-encoded POSTs, and memberID and accessToken are the first two fields
     * of each.
     */
    interface InvoiceService {
        /**
         * 获取发票规则
         */
        @FormUrlEncoded
        @POST("receipt/getReceiptRule")
        Observable<BaseResponse<ReceiptRuleBean>> getReceiptRule(@Field("memberID") long memberID,
                                                                 @Field("accessToken") String accessToken);
        /**
         * 申请发票
         */
        @FormUrlEncoded
        @POST("receipt/addReceipt")
        Observable<BaseResponse<String>> addReceipt(@Field("memberID") long memberID,
                                                    @Field("accessToken") String accessToken,
                                                    @Field("money") double money,
                                                    @Field("billingHeader") String billingHeader,
                                                    @Field("content") String content,
                                                    @Field("person") String person,
                                                    @Field("phone") String phone,
                                                    @Field("area") String area,
                                                    @Field("addressInfo") String addressInfo,
                                                    @Field("identifyNumber") String identifyNumber);
    }
}

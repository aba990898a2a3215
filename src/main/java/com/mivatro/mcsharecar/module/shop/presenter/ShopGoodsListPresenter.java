/*
 * Loads the shop goods list page by page and sends exchange requests for the list activity.
 * loadShopGoodsList keeps a page counter that is reset on refresh and advanced on load-more. Its
 * results go straight into the activity's public adapter, recycler view and isRefresh fields. Both
 * requests go through GoodListLoader, which wraps the Retrofit GoodListService with
 * ObjectLoader.observe. PayLoad then maps each response to its data before the success actions
 * run.
 */
package com.mivatro.mcsharecar.module.shop.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.base.EmptyAdapter;
import com.mivatro.mcsharecar.bean.ShopGoodsListBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.shop.activity.ShopGoodsListActivity;
import com.mivatro.mcsharecar.utils.ActivityUtil;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class ShopGoodsListPresenter extends BasePresenter {
    /**
     * Static, so the counter is shared by every presenter instance and keeps its value from one
     * activity instance to the next; a refresh resets it.
     */
    private static int page = 0;
    private GoodListLoader mLoader;
    private ShopGoodsListActivity mActivity;

    public ShopGoodsListPresenter(ShopGoodsListActivity goodListActivity) {
        mActivity = goodListActivity;
        mLoader = new GoodListLoader();
    }

    /**
     * On success the activity shows its exchange toast; any error is passed to
     * ActivityUtil.showError with no code check.
     */
    public void exchangeShopGoods(long memberID, String accessToken, long shopGoodsID) {
        mLoader.exchangeShopGoods(memberID, accessToken, shopGoodsID)
                .map(new PayLoad<String>())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mActivity.onExchangeShopGoodsComplete();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ActivityUtil.showError(throwable, mActivity);
                    }
                });
    }

    /**
     * The page number changes before the request is sent. A failed load-more rolls it back, so
     * that page is asked again on the next attempt.
     */
    public void loadShopGoodsList(final Boolean isRefresh) {
        // Example: after a refresh the page is 0, and two load-mores ask for pages 1 and 2; if
        // page 2 fails, the page goes back to 1, so the next load-more asks for 2 again.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        // The member id defaults to -1 when no id is stored, as in the activity's exchange call.
        mLoader.loadShopGoodsList(AppSp.getUserSp().getLong("id", -1), page, AppSp.getAccessToken()).map(new PayLoad<ShopGoodsListBean>())
                .subscribe(new Action1<ShopGoodsListBean>() {
                    @Override
                    public void call(ShopGoodsListBean response) {
                        if (isRefresh) {
                            // The old rows are cleared before the new page is added, so after a
                            // refresh the list holds only page 0.
                            mActivity.mAdapter.clear();
                            mActivity.mRecyclerView.refreshComplete();
                            if (response.getResultList().size() == 0) {
                                mActivity.setEmptyAdapter();
                            } else {
                                // A non-empty refresh that follows an empty or failed one puts the
                                // goods adapter back in place of the placeholder.
                                if (mActivity.mRecyclerView.getAdapter() instanceof EmptyAdapter) {
                                    mActivity.mRecyclerView.setAdapter(mActivity.mAdapter);
                                }
                            }
                        } else {
                            if (response.getResultList().size() == 0) {
                            }
                            mActivity.mRecyclerView.loadMoreComplete();
                        }
                        // Runs for both refresh and load-more, adding the page's items to the end
                        // of the list; after an empty refresh it fills the detached goods adapter
                        // with nothing.
                        mActivity.mAdapter.addAll(response.getResultList());
                        mActivity.mAdapter.notifyDataSetChanged();
                        mActivity.isRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh stops its spinner and shows the placeholder; a failed
                        // load-more keeps the rows.
                        if (isRefresh) {
                            mActivity.mRecyclerView.refreshComplete();
                            mActivity.setEmptyAdapter();
                        } else {
                            // Undoes the increment made before the request, so a failed page is
                            // not skipped.
                            page--;
                            mActivity.mRecyclerView.loadMoreComplete();
                        }
                        mActivity.isRefresh = false;
                        // Only a Fault with code 803 acts here, sending the user to log in again.
                        if (throwable instanceof Fault) {
                            if ("803".equals(((Fault) throwable).getErrorCode())) {
                                AppManager.getAppManager().reLogin(mActivity);
                            }
                        }
                    }
                });

    }


    /**
     * Both calls are form-encoded POSTs to relative paths, with the arguments sent under their
     * annotated field names.
     */
    interface GoodListService {
        @FormUrlEncoded
        @POST("shop/exchangeShopGoods")
        Observable<BaseResponse<String>> exchangeShopGoods(@Field("memberID") long memberID,
                                                           @Field("accessToken") String accessToken,
                                                           @Field("shopGoodsID") long shopGoodsID);

        @FormUrlEncoded
        @POST("shop/loadShopGoodsList")
        Observable<BaseResponse<ShopGoodsListBean>> loadShopGoodsList(@Field("memberID") long memberID,
                                                                      @Field("pageNo") int pageNo,
                                                                      @Field("accessToken") String accessToken);
    }

    /**
     * Creates the Retrofit service once; both methods wrap their call with the inherited observe
     * before returning it.
     */
    class GoodListLoader extends ObjectLoader {
        private GoodListService mService;

        public GoodListLoader() {
            mService = RetrofitServiceManager.getInstance().create(GoodListService.class);
        }

        public Observable<BaseResponse<ShopGoodsListBean>> loadShopGoodsList(long memberID, int pageNo, String accessToken) {
            return observe(mService.loadShopGoodsList(memberID, pageNo, accessToken));
        }

        public Observable<BaseResponse<String>> exchangeShopGoods(long memberID, String accessToken, long shopGoodsID) {
            return observe(mService.exchangeShopGoods(memberID, accessToken, shopGoodsID));
        }
    }
}

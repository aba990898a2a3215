/*
 * Loads a member's order list one page at a time into OrderListActivity's recycler view, for both
 * pull-to-refresh and load-more. loadOrderList picks the page number, reads the member id and
 * token from AppSp, and sends one form-encoded POST through the nested loader and Retrofit
 * service. Its callbacks then replace or extend the activity's adapter and end the matching
 * spinner. The page counter is a static field that those callbacks also change.
 */
package com.mivatro.mcsharecar.module.order.presenter;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BasePresenter;
import com.mivatro.mcsharecar.base.EmptyAdapter;
import com.mivatro.mcsharecar.bean.OrderListBean;
import com.mivatro.mcsharecar.mchttp.BaseResponse;
import com.mivatro.mcsharecar.mchttp.Fault;
import com.mivatro.mcsharecar.mchttp.ObjectLoader;
import com.mivatro.mcsharecar.mchttp.PayLoad;
import com.mivatro.mcsharecar.mchttp.RetrofitServiceManager;
import com.mivatro.mcsharecar.module.order.acitivity.OrderListActivity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Action1;

public class OrderListPresenter extends BasePresenter {
    /**
     * Static, so every OrderListPresenter shares one counter, and a new presenter continues from
     * the last page unless its first call is a refresh. For example, a refresh asks for page 0,
     * and two load-mores then ask for pages 1 and 2.
     */
    private static int page=0;
    private OrderListLoader mLoader;
    private OrderListActivity mActivity;

    public OrderListPresenter(OrderListActivity mActivity){
        this.mActivity = mActivity;
        mLoader = new OrderListLoader();
    }
    /**
     * isRefresh is a boxed Boolean, so passing null throws a NullPointerException when it is
     * unboxed. On load-more the page counter goes up before the request is sent; a failed
     * request rolls it back, so the next load-more asks for the same page again.
     */
    public void loadOrderList(final Boolean isRefresh){
        if(isRefresh){
            page=0;
        } else{
            page++;
        }
        // If the user prefs hold no "id", -1 is sent as the member id.
        mLoader.loadOrderList(AppSp.getUserSp().getLong("id",-1L), page, AppSp.getAccessToken())
                .map(new PayLoad<OrderListBean>())
                .subscribe(new Action1<OrderListBean>() {
                    @Override
                    public void call(OrderListBean response) {
                        if(isRefresh){
                            // Clearing before the shared addAll below makes a refresh replace the
                            // rows rather than append to them.
                            mActivity.mAdapter.clear();
                            mActivity.mRecyclerView.refreshComplete();
                            if(response.getResultList().size()==0){
                                // An empty first page switches to the empty view. The addAll below
                                // then adds nothing to mAdapter.
                                mActivity.setEmptyAdapter();
                            } else {
                                // If an earlier empty or failed refresh left the empty view in
                                // place, the real adapter is put back before rows are added.
                                if(mActivity.mRecyclerView.getAdapter() instanceof EmptyAdapter){
                                    mActivity.mRecyclerView.setAdapter(mActivity.mAdapter);
                                }
                            }
                        } else {
                            if(response.getResultList().size()==0){

                            }
                            mActivity.mRecyclerView.loadMoreComplete();
                        }
                        // Runs for both branches: after a refresh it fills the cleared adapter,
                        // and on load-more it appends the new page.
                        mActivity.mAdapter.addAll(response.getResultList());
                        mActivity.mAdapter.notifyDataSetChanged();
                        // The activity's refresh flag is cleared on success here and in the error
                        // handler too.
                        mActivity.isRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh ends its spinner and shows the empty view; a failed
                        // load-more keeps the rows. Only Fault code "803" leads to a re-login.
                        if (isRefresh) {
                            mActivity.mRecyclerView.refreshComplete();
                            mActivity.setEmptyAdapter();
                        } else {
                            // This undoes the increment made before the request: page 2 goes to 3
                            // for the request, and a failure brings it back to 2.
                            page--;
                            mActivity.mRecyclerView.loadMoreComplete();
                        }
                        mActivity.isRefresh = false;
                        if(throwable instanceof Fault) {
                            Fault fault=(Fault)throwable;
                            if("803".equals(fault.getErrorCode())){
                                AppManager.getAppManager().reLogin(mActivity);
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * Inner loader that wraps the service call with ObjectLoader.observe and returns the
     * still-wrapped BaseResponse for the presenter to unwrap.
     */
    class OrderListLoader extends ObjectLoader{
        private OrderListService mService;

        public OrderListLoader(){
            this.mService = RetrofitServiceManager.getInstance().create(OrderListService.class);
        }

        public Observable<BaseResponse<OrderListBean>> loadOrderList(long memberId, int pageNo, String accessToken) {
            return observe(mService.loadOrderList(memberId, pageNo, accessToken));
        }

    }
    /**
     * pageNo is the counter kept by the presenter, starting at 0.
     */
    interface OrderListService {
        @POST("order/loadOrderList")
        @FormUrlEncoded
        Observable<BaseResponse<OrderListBean>> loadOrderList(@Field("memberID")long memberId,
                                                              @Field("pageNo")int pageNo,
                                                              @Field("accessToken") String accessToken);
    }
}

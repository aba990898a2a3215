/*
 * Lets the user pick a drop-off place by searching AMap points of interest, then asks for a
 * pre-order for that place. Typed text or a pull-to-refresh starts a search at page 0, and
 * load-more asks for the next page. onPoiSearched then replaces or extends the list, depending on
 * the isRefresh and isLoadMore flags. A tapped place goes to the presenter's preOrder with the id
 * from the launching intent. onPoiOk then hands the place name, the pre-order bean and the
 * coordinates back to the caller and closes the screen.
 */
package com.mivatro.mcsharecar.module.order.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.recyclerView.OnItemClickListener;
import com.mivatro.mcsharecar.bean.PreOrderBean;
import com.mivatro.mcsharecar.databinding.ActivitySelectEndPointBinding;
import com.mivatro.mcsharecar.module.order.adapter.SearchPoiAdapter;
import com.mivatro.mcsharecar.module.order.presenter.SelectEndPointPresenter;
import com.mivatro.mcsharecar.utils.LogUtil;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * 选择送车点
 */

public class SelectEndPointActivity extends BaseActivity<SelectEndPointPresenter> implements View.OnClickListener, PoiSearch.OnPoiSearchListener {

    /**
     * Request code under which the caller receives the result intent built in onPoiOk.
     */
    public static final int SELECT_ENDPOINT_REQUEST = 1001;
    /**
     * Latest query built by doSearchQuery; onPoiSearched accepts only results whose query equals
     * it.
     */
    private PoiSearch.Query query;
    private static final int PAGE_SIZE = 20;// 每页结果条数
    /**
     * Zero-based page to ask for next. Refresh sets it to 0, load-more raises it, and a failed
     * load-more lowers it back.
     */
    private int currentPage = 0;// 初始页
    private PoiResult poiResult;
    /**
     * Places of the last accepted page, read from poiResult before they are added to the adapter.
     */
    private ArrayList<PoiItem> poiItems;

    private XRecyclerView mRvPois;
    private SearchPoiAdapter mAdapter;
    private PoiSearch poiSearch;
    private ActivitySelectEndPointBinding mBinding;
    private LoadingDialog mDialog;
    private LatLonPoint lp;
    private String title;
    /**
     * Id sent with every preOrder call; it is -1 when the launcher passed a negative id.
     */
    private long id;

    /**
     * @param lat      当前位置纬度
     * @param lng      当前位置经度
     */

    public static void accessSelectActivity(Activity activity, long id, double lat, double lng) {
        Intent intent = new Intent(activity, SelectEndPointActivity.class);
        // Coordinates are put only when both are above zero, and the id only when it is zero or
        // more. Any extra left out is read back as -1 in initEventAndData.
        if (lat > 0 && lng > 0) {
            intent.putExtra("latitude", lat);
            intent.putExtra("longitude", lng);

        }
        if (id>=0){
            intent.putExtra("id", id);

        }
        activity.startActivityForResult(intent, SELECT_ENDPOINT_REQUEST);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_end_point);
        mBinding.setClickListener(this);
    }

    @Override
    protected SelectEndPointPresenter initPresenter() {
        mPresenter = new SelectEndPointPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mDialog = new LoadingDialog(this);
        mAdapter = new SearchPoiAdapter();
        mRvPois = mBinding.rvResult;
        mRvPois.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvPois.setAdapter(mAdapter);
        mRvPois.setNestedScrollingEnabled(false);
        mRvPois.setHasFixedSize(false);
        mRvPois.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickListener(new OnItemClickListener<PoiItem>() {
            @Override
            public void onClick(PoiItem data, int position) {
                // Stores the tapped place's name for onPoiOk, opens the dialog through
                // showUnCalcel, then calls preOrder with longitude first and latitude second.
                title = data.getTitle();
                LogUtil.d("longitude:" + data.getLatLonPoint().getLongitude() + ",latitude:" + data.getLatLonPoint().getLatitude());
                mDialog.showUnCalcel();
                mPresenter.preOrder(id,data.getLatLonPoint().getLongitude(),data.getLatLonPoint().getLatitude());
            }
        });
        mRvPois.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Restarting at page 0 with isRefresh set makes onPoiSearched replace the list
                // instead of appending to it.
                currentPage = 0;

                Editable text = mBinding.etSearch.getText();
                // An empty box falls back to the fixed default keyword; typed text is trimmed, so
                // "  x " and "x" search alike.
                doSearchQuery(TextUtils.isEmpty(text) ? "汕头" : text.toString().trim());
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Raised before the search runs. If the page brings nothing or fails,
                // searchComplete lowers it again: after page 1, load-more asks for page 2, a
                // failure returns currentPage to 1, and the next load-more asks for 2 again.
                ++currentPage;

                // 与刷新时使用相同的默认关键字
                Editable text = mBinding.etSearch.getText();
                doSearchQuery(TextUtils.isEmpty(text) ? "汕头" : text.toString().trim());
            }
        });
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new page-0 search, so replies to earlier keystrokes
                // no longer match query and are dropped.
                mRvPois.refresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts the first search as soon as the list is set up, using the default keyword while
        // the box is empty.
        mRvPois.refresh();
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 marks a missing coordinate, and lp is built only when both are present.
            double lat = intent.getDoubleExtra("latitude", -1);
            double lng = intent.getDoubleExtra("longitude", -1);
            if (lat != -1 && lng != -1) {
                lp = new LatLonPoint(lat, lng);

            }
           // Falls back to -1 when the launcher left the id out.
           id = intent.getLongExtra("id", -1);

        }
    }

    @Override
    public void showError(String msg) {
        // Shows the message and closes the loading dialog that was opened for the pre-order
        // request.
        ToastUtils.showShortToastSafe(this, msg);
        mDialog.dissmiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every close, whether by the cancel button or after a returned result, so leaving
        // fades just as entering does.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Set by the loading listener and cleared in onPoiSearched or searchComplete; when both are
     * set, the refresh path is the one taken.
     */
    private boolean isRefresh;
    private boolean isLoadMore;

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is the success code of the AMap search callback; any other code is logged, and the
        // refresh or load-more ends with the list as it was.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for any older query are skipped, so a slow reply cannot overwrite the
                // list of a newer search.
                if (result.getQuery().equals(query)) { // 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        // A refresh replaces the list and a load-more appends the page. With
                        // neither flag set the page is not shown, but the no-more check below
                        // still runs.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(poiItems);
                            mAdapter.notifyDataSetChanged();
                            isRefresh = false;
                            mRvPois.refreshComplete();
                        } else if (isLoadMore) {
                            mAdapter.addAll(poiItems);
                            mAdapter.notifyDataSetChanged();
                            isLoadMore = false;
                            mRvPois.loadMoreComplete();
                        }
                        // A page shorter than PAGE_SIZE counts as the last one: 13 places on a
                        // page turn load-more off, while exactly 20 keep it on for one more
                        // request.
                        if (poiItems.size() < PAGE_SIZE) {
                            mRvPois.setNoMore(true);
                        }
                    } else {
                        // An empty page also ends paging; after a refresh the list is emptied.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        searchComplete();
                        mRvPois.setNoMore(true);
                        ToastUtils.showShortToastSafe(this, R.string.no_result);
                    }
                }
            } else {
                // Reached when the result or its query is null; the pending refresh or load-more
                // ends as a failure.
                searchComplete();
                ToastUtils.showShortToastSafe(this, "对不起，没有搜索到相关数据！");
            }
        }else {
            searchComplete();
            LogUtil.d(rcode+"");
        }
    }

    /**
     * Ends the refresh or the load-more whose page brought no places; the load-more's page is
     * asked again next time.
     */
    private void searchComplete() {
        if (isRefresh) {
            isRefresh = false;
            mRvPois.refreshComplete();
        } else if (isLoadMore) {
            isLoadMore = false;
            --currentPage;
            mRvPois.loadMoreComplete();
        }
    }

    protected void doSearchQuery(String address) {
        query = new PoiSearch.Query(address, "", "0754");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        // A new PoiSearch is made for each call, with this activity as its listener; it runs
        // asynchronously and answers in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 发起下单请求成功
     * @param bean 下单界面需要的信息
     * @param lat ，经纬度，下单使用
     * @param lng
     */

    public void onPoiOk(PreOrderBean bean, double lat, double lng) {
        mDialog.dissmiss();
        // Returned to the caller: the name stored from the tapped item, the pre-order bean, and
        // the coordinates handed in here.
        Intent intent = new Intent();
        intent.putExtra("endAddress", title);
        intent.putExtra("preOrderBean", bean);
        intent.putExtra("latitude",lat);
        intent.putExtra("longitude",lng);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Closes the loading dialog without a message or a result, and leaves the activity open.
     */
    public void dimsssDialog(){
        mDialog.dissmiss();
    }
}

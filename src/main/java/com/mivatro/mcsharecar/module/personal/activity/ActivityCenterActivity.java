/*
 * Shows a pull-to-refresh list of activities and opens a detail screen when one is tapped.
 * initView sets up the XRecyclerView, its adapter and the refresh listener, and initEventAndData
 * starts the first refresh. Each refresh asks the presenter for activities. The presenter answers
 * through onActivitiesLoaded or showError, and both end the refresh spinner. An empty result or an
 * error swaps in a one-row placeholder adapter, and onActivitiesLoaded puts the real adapter back
 * once data arrives.
 */
package com.mivatro.mcsharecar.module.personal.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.EmptyAdapter;
import com.mivatro.mcsharecar.base.recyclerView.OnItemClickListener;
import com.mivatro.mcsharecar.bean.ActivityBean;
import com.mivatro.mcsharecar.databinding.ActivityCenterBinding;
import com.mivatro.mcsharecar.module.personal.adapter.ActivityAdapter;
import com.mivatro.mcsharecar.module.personal.presenter.ActivityCenterPresenter;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity<ActivityCenterPresenter> implements View.OnClickListener {

    private ActivityCenterBinding mBinding;
    private XRecyclerView mRecyclerView;
    private ActivityAdapter mAdapter;
    /**
     * Set when a refresh starts and cleared when results arrive; nothing in this class reads it.
     */
    private boolean isRefresh;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_center);
        mBinding.setClickListener(this);
    }

    @Override
    protected ActivityCenterPresenter initPresenter() {
        mPresenter = new ActivityCenterPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tool_bar_title)).setText("活动中心");
        // The shared toolbar's right-hand text is not used on this screen.
        findViewById(R.id.tool_bar_right_text).setVisibility(View.GONE);
        mRecyclerView = mBinding.rv;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setNestedScrollingEnabled(false);
        // 设置Item增加、移除动画
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is kept in mAdapter so it can be restored after setEmptyAdapter has replaced
        // it.
        mRecyclerView.setAdapter(mAdapter = new ActivityAdapter(this));

        mAdapter.setOnItemClickListener(new OnItemClickListener<ActivityBean>() {
            @Override
            public void onClick(ActivityBean bean, int position) {
                // The detail screen gets a fixed title and the tapped item's content under the
                // "content" extra.
                Intent intent = new Intent(mContext,GuideToUseDetailActivity.class);
                intent.putExtra("title","活动详情");
                intent.putExtra("content",bean.getContent());
                mContext.startActivity(intent);
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPresenter.activities();
            }

            // Load-more does nothing, so the list only ever holds the results of the latest
            // refresh.
            @Override
            public void onLoadMore() {

            }
        });
        //设置下拉刷新样式
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //设置上拉加载样式
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
    }

    @Override
    protected void initEventAndData() {
        // Starts the first load through the refresh listener set in initView, so the spinner shows
        // while the request runs.
        mRecyclerView.refresh();
    }

    @Override
    public void showError(String msg) {
        // The message is not displayed; an error only stops the spinner and shows the placeholder
        // row.
        mRecyclerView.refreshComplete();
        setEmptyAdapter();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other clicks are ignored.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void onActivitiesLoaded(List<ActivityBean> activities) {
        mRecyclerView.refreshComplete();
        isRefresh = false;
        // A null list and an empty list are treated alike and both show the placeholder.
        if (activities == null || activities.size() == 0){
            setEmptyAdapter();
        }else{
            // Clear before adding so a repeated refresh replaces the items instead of appending to
            // them, and put the list's own adapter back after a placeholder.
            if (mRecyclerView.getAdapter() instanceof EmptyAdapter) {
                mRecyclerView.setAdapter(mAdapter);
            }
            mAdapter.clear();
            mAdapter.addAll(activities);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts a one-row placeholder adapter on the list; onActivitiesLoaded puts the real one back.
     */
    public void setEmptyAdapter(){
        // A new placeholder adapter is built on each call, holding a single fixed text row.
        EmptyAdapter emptyAdapter = new EmptyAdapter();
        List<String> list = new ArrayList<>();
        list.add("没有更新数据");
        emptyAdapter.addAll(list);
        mRecyclerView.setAdapter(emptyAdapter);
    }
}

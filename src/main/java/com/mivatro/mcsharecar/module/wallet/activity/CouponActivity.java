/*
 * Shows a member's coupons in a pull-to-refresh list that pages locally. A refresh asks
 * CouponPresenter for the member's coupons, and loadComplete keeps the whole list it is given and
 * shows the first ten. Each load-more then waits 500 ms and appends the next slice of that same
 * list. pageNo, dataSize and allDatas are shared by these paths and only loadComplete resets them,
 * so load-more relies on a list having arrived first. An empty result swaps in an EmptyAdapter
 * with one message, and the next non-empty result puts CouponAdapter back.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.EmptyAdapter;
import com.mivatro.mcsharecar.bean.CouponBean;
import com.mivatro.mcsharecar.databinding.ActivityCouponBinding;
import com.mivatro.mcsharecar.module.wallet.adapter.CouponAdapter;
import com.mivatro.mcsharecar.module.wallet.presenter.CouponPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 功能：优惠券
 **/

public class CouponActivity extends BaseActivity<CouponPresenter> implements View.OnClickListener{

    private ActivityCouponBinding mBinding;
    private CouponAdapter mAdapter;
    public XRecyclerView mRecyclerView;
    /**
     * Number of pages already shown from allDatas; the next page starts at pageNo * PAGE_SIZE.
     */
    private int pageNo = 1;
    private boolean isRefresh;

    private ArrayList<CouponBean> allDatas;
    private int dataSize;
    private final static int PAGE_SIZE = 10;
    /**
     * Runs the delayed load-more work on the main thread; onDestroy clears its pending callbacks.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon);
        mBinding.setClickListener(this);
    }

    @Override
    protected CouponPresenter initPresenter() {
        mPresenter = new CouponPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tool_bar_title)).setText("优惠券");
        findViewById(R.id.tool_bar_right_text).setVisibility(View.GONE);
        mRecyclerView = mBinding.couponListXrecyclerview;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置适配器
        mRecyclerView.setAdapter(mAdapter = new CouponAdapter());
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                // Fetches the whole coupon list again; pageNo goes back to 1 only when
                // loadComplete receives it.
                mPresenter.memberCoupons(AppSp.getMemberID(), AppSp.getAccessToken());
            }

            @Override
            public void onLoadMore() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with 23 coupons: start 10 gives end min(10, 13) + 10 = 20, start
                        // 20 gives end 23, and start 30 is not below 23, so setNoMore is called.
                        int start = pageNo * PAGE_SIZE;
                        if (dataSize > start) {
                            int end = Math.min(PAGE_SIZE, dataSize - start) + start;
                            // subList is a view of allDatas covering [start, end), taken before
                            // pageNo moves on.
                            List<CouponBean> subList = allDatas.subList(start, end);

                            if (subList != null && subList.size() > 0) {
                                mAdapter.addAll(subList);
                                mAdapter.notifyDataSetChanged();
                                mRecyclerView.loadMoreComplete();
                                pageNo++;
                            }
                        }else {
                            mRecyclerView.setNoMore(true);
                        }
                    }
                }, 500);
            }
        });

        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
    }

    @Override
    protected void initEventAndData() {
        // Starts the first load through the refresh path, so the initial page arrives the same way
        // as a pull-to-refresh.
        mRecyclerView.refresh();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void loadComplete(ArrayList<CouponBean> list) {
        allDatas = list;
        dataSize = allDatas.size();

        mAdapter.clear();
        // min keeps the slice in range when fewer than ten coupons came back; with zero it adds
        // nothing.
        mAdapter.addAll(allDatas.subList(0, Math.min(PAGE_SIZE, dataSize)));
        isRefresh = false;
        mRecyclerView.refreshComplete();
        mAdapter.notifyDataSetChanged();
        pageNo = 1;//当刷新成功后，将页号置为1
        if(dataSize == 0){
            setEmptyAdapter();
        } else if (mRecyclerView.getAdapter() instanceof EmptyAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending load-more so it cannot touch the views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setEmptyAdapter(){
        EmptyAdapter emptyAdapter = new EmptyAdapter();
        ArrayList<String> strings = new ArrayList<>();
        strings.add("无优惠券");
        emptyAdapter.addAll(strings);
        mRecyclerView.setAdapter(emptyAdapter);
    }

}

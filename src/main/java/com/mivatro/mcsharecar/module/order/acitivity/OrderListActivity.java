/*
 * Lists the user's orders in an XRecyclerView. Its pull-to-refresh and load-more gestures both
 * call the presenter's loadOrderList, passing true for a refresh and false for the next page.
 * Tapping an order opens the payment screen for status "0" or the detail screen for status "1",
 * unless isRefresh is set. The first load starts in initEventAndData by triggering the list's own
 * refresh, and setEmptyAdapter swaps in a one-line placeholder.
 */
package com.mivatro.mcsharecar.module.order.acitivity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.EmptyAdapter;
import com.mivatro.mcsharecar.base.recyclerView.OnItemClickListener;
import com.mivatro.mcsharecar.bean.OrderListBean;
import com.mivatro.mcsharecar.databinding.ActivityOrderListBinding;
import com.mivatro.mcsharecar.module.order.adapter.OrderListAdapter;
import com.mivatro.mcsharecar.module.order.presenter.OrderListPresenter;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements View.OnClickListener {


    private ActivityOrderListBinding mBinding;
    /**
     * These public fields can be read and changed from outside this class; isRefresh blocks item
     * taps while it is true.
     */
    public XRecyclerView mRecyclerView;
    public OrderListAdapter mAdapter;
    public boolean isRefresh;

    @Override
    protected OrderListPresenter initPresenter() {
        mPresenter = new OrderListPresenter(this);
        return mPresenter;
    }

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_list);
        mBinding.setClickListener(this);
    }

    @Override
    protected void initView() {
        TextView title = (TextView) findViewById(R.id.tool_bar_title);
        title.setText("我的订单");
        findViewById(R.id.tool_bar_right_text).setVisibility(View.GONE);
        mRecyclerView = mBinding.orderListXrecyclerview;
        LinearLayoutManager llm = new LinearLayoutManager(this);
        //设置布局管理器
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Size is not fixed because the item count changes with each loaded page.
        mRecyclerView.setHasFixedSize(false);
        // 设置ItemAnimator
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置适配器
        mRecyclerView.setAdapter(mAdapter = new OrderListAdapter());
        mAdapter.setOnItemClickListener(new OnItemClickListener<OrderListBean.OrderBean>() {
            @Override
            public void onClick(OrderListBean.OrderBean orderBean, int position) {
                // Taps are ignored while isRefresh is true; this class sets it in both loading
                // callbacks and never clears it.
                if (!isRefresh) {
                    switch (orderBean.getStatus()) {
                        case "0":
                            // Status 0 opens the payment screen with isListCome set and no order
                            // id extra.
                            Intent payIntent = new Intent(OrderListActivity.this, PayOrderActivity.class);
                            payIntent.putExtra("isListCome",true);
                            startActivity(payIntent);
                            break;
                        case "1":
                            // Status 1 passes the id as a string along with the insurance amount,
                            // the two extras OrderDetailsActivity reads; any other status does
                            // nothing.
                            Intent intent = new Intent(OrderListActivity.this,OrderDetailsActivity.class);
                            intent.putExtra("orderId",String.valueOf(orderBean.getId()));
                            intent.putExtra("insuranceAmount",orderBean.getInsuranceAmount());
                            startActivity(intent);
                            break;
                        case "2":
                    }
                }
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // true asks for a fresh first page, while onLoadMore passes false to get the
                // following page.
                mPresenter.loadOrderList(true);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadOrderList(false);
                isRefresh = true;
            }
        });
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void showError(String msg) {

    }

    public void setEmptyAdapter() {
        // Replaces the list's adapter with one holding a single placeholder line. mAdapter still
        // refers to the order adapter, so showing orders again means setting it back on the list.
        EmptyAdapter adapter = new EmptyAdapter();
        ArrayList<String> list = new ArrayList<>();
        list.add("没有更新数据");
        adapter.addAll(list);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Starts the first load by calling the list's refresh, which goes through the same onRefresh
     * callback as a pull gesture.
     */
    @Override
    protected void initEventAndData() {
        /**开始请求数据**/
        mRecyclerView.refresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes the list; other clicks are ignored.
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}

/*
 * Shows the user's submitted invoices in a pull-to-refresh list, and tapping a row opens a dialog
 * for that invoice. Loading runs only through refresh: the listener sets isRefresh and asks the
 * presenter, which answers with onListLoaded or showError. Both of those clear the flag and end
 * the refresh spinner. Paging is switched off, so each load replaces the whole list.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.recyclerView.OnItemClickListener;
import com.mivatro.mcsharecar.bean.InvoiceBean;
import com.mivatro.mcsharecar.databinding.ActivityInvoiceListBinding;
import com.mivatro.mcsharecar.module.order.adapter.InvoiceListAdapter;
import com.mivatro.mcsharecar.module.wallet.presenter.InvoiceListPresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.InvoiceDialog;

import java.util.List;

/**
 * 我的 发票 界面
 */
public class InvoiceListActivity extends BaseActivity<InvoiceListPresenter> implements View.OnClickListener {

    private ActivityInvoiceListBinding mBinding;
    public XRecyclerView mRecyclerView;
    private InvoiceListAdapter mAdapter;
    /**
     * True while a pull-to-refresh request is pending; showError ends the spinner only when it is
     * set.
     */
    public boolean isRefresh;

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_list);
        mBinding.setClickListener(this);
    }

    @Override
    protected InvoiceListPresenter initPresenter() {
        mPresenter = new InvoiceListPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tool_bar_title)).setText("我的发票");
        findViewById(R.id.tool_bar_right_text).setVisibility(View.GONE);
        mRecyclerView = mBinding.invoiceListXrecyclerview;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter = new InvoiceListAdapter());
        mAdapter.setOnItemClickListener(new OnItemClickListener<InvoiceBean>() {
            @Override
            public void onClick(InvoiceBean bean, int position) {
                // Each tap builds a new dialog for the tapped invoice.
                new InvoiceDialog.Builder(InvoiceListActivity.this).create(bean).show();
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPresenter.getReceiptByCondition();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Load more is disabled, which is why onLoadMore is left empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
    }

    @Override
    protected void initEventAndData() {
        // refresh() on the list runs the onRefresh callback above, so the first load goes through
        // the same path as a user pull.
        mRecyclerView.refresh();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(this, msg);
        if (isRefresh) {
            isRefresh = false;
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void onListLoaded(List<InvoiceBean> list) {
        // The adapter is cleared before adding, so the list shows only the latest result rather
        // than appending to the old one.
        mAdapter.clear();
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
        isRefresh = false;
        mRecyclerView.refreshComplete();
    }
}

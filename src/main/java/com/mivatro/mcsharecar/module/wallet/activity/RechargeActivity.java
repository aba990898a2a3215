/*
 * Top-up screen. The presenter's findlist fills a single-choice list of RechargeBean amounts. The
 * user picks one amount and a payment channel, and submit asks the presenter to prepare an Alipay
 * or WeChat order for the chosen item's id. Alipay runs on a worker thread and reports through
 * mHandler, while WeChat reports through a WxPayResultEvent on EventBus. Either success calls
 * onPayComplete, which reloads the wallet so that onPocketLoadSuccess can refresh the balance.
 */
package com.mivatro.mcsharecar.module.wallet.activity;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.alipay.sdk.app.PayTask;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.MyWalletBean;
import com.mivatro.mcsharecar.bean.RechargeBean;
import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.mivatro.mcsharecar.databinding.ActivityRechargeBinding;
import com.mivatro.mcsharecar.module.order.event.WxPayResultEvent;
import com.mivatro.mcsharecar.module.order.pay.PayResult;
import com.mivatro.mcsharecar.module.order.pay.WxPay;
import com.mivatro.mcsharecar.module.wallet.presenter.RechargePresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc 功能：充值。选一个充值金额和支付方式，支付成功后重新加载余额
 **/
public class RechargeActivity extends BaseActivity<RechargePresenter> implements View.OnClickListener {
    private ActivityRechargeBinding mBinding;
    private LoadingDialog mDialog;
    /**
     * Message code that marks the Alipay result sent from doPay's worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * findListComplete replaces this list, and the adapter reads the field directly, so mChecked
     * always indexes into whichever list is current.
     */
    private List<RechargeBean> mList = new ArrayList<>();
    /** 选中的充值金额行，-1 未选 */
    private int mChecked = -1;
    /** 0 支付宝，1 微信 */
    private int payType;

    /**
     * Runs on the main thread and receives the payV2 result map, so the toast and the balance
     * reload happen outside the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.showShortToast(RechargeActivity.this, "支付成功");
                    onPayComplete();
                } else {
                    ToastUtils.showShortToast(RechargeActivity.this, "支付失败");
                }
            }
        }
    };

    /** 充值金额列表：单选 */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform single-choice row is a CheckedTextView, which the cast in
            // onBindViewHolder depends on.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            RechargeBean bean = mList.get(position);
            CheckedTextView tv = (CheckedTextView) holder.itemView;
            // %.0f drops the decimals; for example, money 100 and largess 20 give "充100元送20元".
            tv.setText(String.format("充%.0f元送%.0f元", bean.getMoney(), bean.getLargessMoney()));
            // Only the row at mChecked appears checked. Tapping a row stores its position and
            // rebinds every row, so the previous check clears.
            tv.setChecked(position == mChecked);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChecked = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    };

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge);
        mBinding.setClickListener(this);
    }

    @Override
    protected RechargePresenter initPresenter() {
        mPresenter = new RechargePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        mDialog = new LoadingDialog(this);
        // The starting balance comes from the launching Intent; without a balance extra the screen
        // shows "￥0.00".
        mBinding.tvBalance.setText(String.format("￥%.2f", getIntent().getDoubleExtra("balance", 0)));
        mBinding.rvPrice.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvPrice.setAdapter(mAdapter);
    }

    @Override
    protected void initEventAndData() {
        // Registration is needed to receive the WeChat result event and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // WeChat is the default channel, so payType is set to 1 and the Alipay mark is disabled to
        // match.
        mBinding.ivAliPay.setEnabled(false);
        payType = 1;
        mPresenter.findlist();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_ali_pay:
                mBinding.ivAliPay.setEnabled(true);
                mBinding.ivWeChat.setEnabled(false);
                payType = 0;
                break;
            case R.id.ll_we_chat:
                mBinding.ivWeChat.setEnabled(true);
                mBinding.ivAliPay.setEnabled(false);
                payType = 1;
                break;
            case R.id.tv_submit_area:
                // With no amount chosen (mChecked still -1), submission stops before the dialog
                // opens.
                if (mChecked < 0) {
                    ToastUtils.showShortToast(this, "请选择充值金额");
                    break;
                }
                mDialog.showUnCalcel();
                if (payType == 0) {
                    mPresenter.preAliPayBalance(mList.get(mChecked).getId());
                } else {
                    mPresenter.preWxPayBanlance(mList.get(mChecked).getId());
                }
                break;
        }
    }

    public void findListComplete(List<RechargeBean> list) {
        mList = list;
        mAdapter.notifyDataSetChanged();
    }

    public void doPay(final String info) {
        // The order info has arrived, so the loading dialog closes before the Alipay screen takes
        // over.
        mDialog.dissmiss();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes paying, so it runs on this thread, and the
                // result map is handed to mHandler for the main thread.
                Map<String, String> result = new PayTask(RechargeActivity.this).payV2(info, true);
                mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, result));
            }
        }).start();
    }

    public void doWeChatPay(WxPayInfoBean wxBean) {
        mDialog.dissmiss();
        // The outcome arrives later as a WxPayResultEvent, which onWxPayResultEvent handles.
        WxPay.send(mContext, wxBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WxPayResultEvent event) {
        // A failed WeChat payment is ignored here; only success reloads the balance.
        if (event.isSuccess()) {
            onPayComplete();
        }
    }

    /** 支付成功：重新加载余额 */
    private void onPayComplete() {
        mPresenter.loadPocket(AppSp.getMemberID());
    }

    public void onPocketLoadSuccess(MyWalletBean bean) {
        // Two decimals; for example, a balance of 12.5 shows "￥12.50".
        mBinding.tvBalance.setText(String.format("￥%.2f", bean.getBalance()));
    }

    @Override
    public void showError(String msg) {
        // Closing the submit dialog on error lets the user try again.
        mDialog.dissmiss();
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

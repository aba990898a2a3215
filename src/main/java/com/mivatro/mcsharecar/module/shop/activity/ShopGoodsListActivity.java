/*
 * Shows the shop's goods as a pull-to-refresh, paged list and lets the user exchange an item
 * through a confirmation popup. bindingView sets the layout and mBinding, which initView then
 * needs in order to wire up the list, the adapter and the loading listener; initEventAndData
 * starts the first refresh. The presenter loads the pages and writes back into the public
 * mRecyclerView, mAdapter and isRefresh fields, calling setEmptyAdapter when there is nothing to
 * show. A confirmed exchange goes through exchangeShopGoods to the presenter, which calls
 * onExchangeShopGoodsComplete on success to show a reused toast.
 */
package com.mivatro.mcsharecar.module.shop.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.base.EmptyAdapter;
import com.mivatro.mcsharecar.base.recyclerView.OnItemClickListener;
import com.mivatro.mcsharecar.bean.ShopGoodsListBean;
import com.mivatro.mcsharecar.databinding.ActivityShopGoodsListBinding;
import com.mivatro.mcsharecar.module.shop.adapter.ShopGoodsListAdapter;
import com.mivatro.mcsharecar.module.shop.presenter.ShopGoodsListPresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsListActivity extends BaseActivity<ShopGoodsListPresenter> implements View.OnClickListener {

    private static final String EXCHANGE_SUCCESS = "商品兑换成功!";
    /**
     * Public so the presenter can stop its spinners and swap its adapter when a page load ends.
     */
    public XRecyclerView mRecyclerView;
    /**
     * Set to true by the loading listener and set back to false by the presenter once a load
     * succeeds or fails.
     */
    public boolean isRefresh;
    /**
     * Kept even while the placeholder adapter is attached, so the presenter can put it back after
     * a later non-empty refresh.
     */
    public ShopGoodsListAdapter mAdapter;
    private ActivityShopGoodsListBinding mBinding;
    private LoadingDialog loadingDialog;
    /**
     * Created on the first showToast call together with tvContent; later calls only change the
     * text of this same toast.
     */
    private Toast tast;
    private TextView tvContent;

    @Override
    protected ShopGoodsListPresenter initPresenter() {
        mPresenter = new ShopGoodsListPresenter(this);
        return mPresenter;
    }

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shop_goods_list);
        // Routes clicks from the bound layout, such as the back button, to onClick below.
        mBinding.setClickListener(this);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        TextView tbTitle = (TextView) findViewById(R.id.tool_bar_title);
        tbTitle.setText("商城");
        findViewById(R.id.tool_bar_right_text).setVisibility(View.GONE);

        mRecyclerView = mBinding.shopGoodsListXrecyclerview;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Assigned inline so that mAdapter always refers to the goods adapter, even after
        // setEmptyAdapter replaces the attached one.
        mRecyclerView.setAdapter(mAdapter = new ShopGoodsListAdapter());
        mAdapter.setOnItemClickListener(new OnItemClickListener<ShopGoodsListBean.ShopGoods>() {
            @Override
            public void onClick(ShopGoodsListBean.ShopGoods bean, int position) {
                View popView = getLayoutInflater().inflate(R.layout.logout_window_layout, null);
                // The popup is two thirds of the screen width and one fifth of its height; a
                // 1080x1920 screen gives 720x384 pixels.
                final PopupWindow popupWindow = new PopupWindow(popView, getResources().getDisplayMetrics().widthPixels * 2 / 3,
                        getResources().getDisplayMetrics().heightPixels / 5);
                TextView tv_content = (TextView) popView.findViewById(R.id.tv_content);
                tv_content.setText("确定兑换【" + bean.getTitle() + "】？");
                // Captured as a final local so the confirm button's listener can use it after this
                // callback returns.
                final long shopGoodsID = bean.getId();
                popView.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exchangeShopGoods(shopGoodsID);

                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                });
                popView.findViewById(R.id.btn_navigate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // A background lets the focusable, outside-touchable popup close on a touch
                // outside it, besides its two buttons.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Each way of closing the popup ends here, so the window dimming is always undone.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                backgroundAlpha(0.6f);
                // Anchored at the top of the window and moved down by two sevenths of the screen
                // height, e.g. 548 pixels on a 1920-pixel-high screen.
                popupWindow.showAtLocation(mBinding.shopGoodsListXrecyclerview, Gravity.TOP, 0, getResources().getDisplayMetrics().heightPixels * 2 / 7);
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Passing true makes the presenter reset its page to 0 and clear the list before
                // adding the results.
                mPresenter.loadShopGoodsList(true);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadShopGoodsList(false);
                isRefresh = true;
            }
        });
        // Both progress styles use the same style, so the refresh and load-more spinners
        // look alike.
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Attaches a one-row placeholder adapter in place of mAdapter; the goods rows are left
     * untouched in mAdapter.
     */
    public void setEmptyAdapter() {
        EmptyAdapter emptyAdapter = new EmptyAdapter();
        List<String> dataList = new ArrayList<>();
        dataList.add("没有更新数据");
        emptyAdapter.addAll(dataList);
        mRecyclerView.setAdapter(emptyAdapter);
    }

    @Override
    protected void initEventAndData() {
        // Triggers the listener's onRefresh, so the first page load takes the same path as a
        // manual pull-to-refresh.
        mRecyclerView.refresh();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void exchangeShopGoods(long shopGoodsID) {
        // The member id comes from the user preferences, with -1 as the default when no id is
        // stored.
        mPresenter.exchangeShopGoods(AppSp.getUserSp().getLong("id", -1), AppSp.getAccessToken(), shopGoodsID);
    }

    /**
     * Called by the presenter only when the exchange request succeeds.
     */
    public void onExchangeShopGoodsComplete() {
        loadingDialog.dissmiss();
        showToast(EXCHANGE_SUCCESS);
    }
    private void showToast(String message) {
        if (tast != null) {
            tvContent.setText(message);
        } else {
            View view = getLayoutInflater().inflate(R.layout.toast_dialog_layout, (ViewGroup) findViewById(R.id.activity_my_wallet), false);
            tast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            tvContent = (TextView) view.findViewById(R.id.toast_content);
            view.setAlpha(0.6f);
            tvContent.setText(message);
            tast.setView(view);
            tast.setGravity(Gravity.CENTER, 0, 0);
        }
        tast.show();
    }
}

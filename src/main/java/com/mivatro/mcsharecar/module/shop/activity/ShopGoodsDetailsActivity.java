/*
 * Shows one shop item. start puts the item id into the Intent, initEventAndData asks
 * ShopGoodsDetailsPresenter for that item using the saved member id and token, and the presenter
 * answers through onLoadShopGoodsDetaiDetailComplete, which fills the bound views. Errors only
 * raise a toast.
 */
package com.mivatro.mcsharecar.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.bean.ShopGoodsDetailBean;
import com.mivatro.mcsharecar.databinding.ActiivtyShopGoodsDetailsBinding;
import com.mivatro.mcsharecar.module.shop.presenter.ShopGoodsDetailsPresenter;
import com.mivatro.mcsharecar.utils.ToastUtils;

/**
 * 商品详情：按商品ID加载图片、名称、积分和介绍
 */
public class ShopGoodsDetailsActivity extends BaseActivity<ShopGoodsDetailsPresenter> implements View.OnClickListener {

    private ActiivtyShopGoodsDetailsBinding mBinding;

    /**
     * Opening the screen any other way leaves the shopGoodsID extra unset, and initEventAndData
     * then reads null.
     */
    public static void start(Context context, long shopGoodsID) {
        Intent intent = new Intent(context, ShopGoodsDetailsActivity.class);
        // The presenter sends the id as a String.
        intent.putExtra("shopGoodsID", String.valueOf(shopGoodsID));
        context.startActivity(intent);
    }

    @Override
    protected void bindingView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.actiivty_shop_goods_details);
        mBinding.setClickListener(this);
    }

    @Override
    protected ShopGoodsDetailsPresenter initPresenter() {
        mPresenter = new ShopGoodsDetailsPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEventAndData() {
        // The id is read back as a String to match how start stored it; reading it with
        // getLongExtra would return only the default.
        mPresenter.loadShopGoodsDetail(AppSp.getMemberID(), getIntent().getStringExtra("shopGoodsID"), AppSp.getAccessToken());
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToastSafe(this, msg);
    }

    @Override
    public void onClick(View v) {
        // Every view bound to this listener simply closes the screen.
        finish();
    }

    public void onLoadShopGoodsDetaiDetailComplete(ShopGoodsDetailBean bean) {
        mBinding.tvShopGoodsName.setText(bean.getTitle());
        // Same price text as the goods list.
        if (bean.getMoney() > 0) {
            // A positive money part appends "+¥" and the amount after the points.
            mBinding.tvPointMoney.setText("积分:" + bean.getPoint() + "+¥" + bean.getMoney());
        } else {
            // Zero or negative money leaves only the points, so point 200 shows "积分:200".
            mBinding.tvPointMoney.setText("积分:" + bean.getPoint());
        }
        mBinding.tvShopGoodsDetail.setText(bean.getContent());
        // The bean holds only a relative image address, which is appended to the fixed image host
        // before Glide loads it into ivShopGoods.
        Glide.with(this).load("https://images.example/" + bean.getImageAddress()).into(mBinding.ivShopGoods);
    }
}

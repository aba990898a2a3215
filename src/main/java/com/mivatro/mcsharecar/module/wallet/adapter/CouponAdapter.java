/*
 * Creates a CouponHolder for each item_coupon row and fills its binding variables from a
 * CouponBean.
 */
package com.mivatro.mcsharecar.module.wallet.adapter;

import android.view.ViewGroup;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewAdapter;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewHolder;
import com.mivatro.mcsharecar.bean.CouponBean;
import com.mivatro.mcsharecar.databinding.ItemCouponBinding;

/**
 * 优惠券列表适配器
 */
public class CouponAdapter extends BaseRecyclerViewAdapter<CouponBean> {

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(parent, R.layout.item_coupon);
    }

    class CouponHolder extends BaseRecyclerViewHolder<CouponBean, ItemCouponBinding> {
        public CouponHolder(ViewGroup parent, int id) {
            super(parent, id);
        }

        @Override
        public void onBindViewHolder(CouponBean data, int position) {
            // %.0f rounds to whole yuan, so an amount of 20.0 shows "￥20". getAmount has to return
            // a floating or decimal type for this format to work.
            binding.setAmount(String.format("￥%.0f", data.getAmount()));
            binding.setName(data.getTitle());
            // The expiry is shown as the bean's string, prefixed with a label.
            binding.setValidTime("有效期至：" + data.getValidTime());
        }
    }
}

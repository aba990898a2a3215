/*
 * Binds each shop goods item to one list row, showing its title, its points and any money price,
 * and a detail link. Tapping the detail text opens the goods' detail page for that item's id.
 */
package com.mivatro.mcsharecar.module.shop.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewAdapter;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewHolder;
import com.mivatro.mcsharecar.bean.ShopGoodsListBean;
import com.mivatro.mcsharecar.databinding.ItemShopGoodsListBinding;
import com.mivatro.mcsharecar.module.shop.activity.ShopGoodsDetailsActivity;

import java.text.SimpleDateFormat;

public class ShopGoodsListAdapter extends BaseRecyclerViewAdapter<ShopGoodsListBean.ShopGoods> {

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat targetSdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is ignored and every row is built from the same
        // layout.
        MyViewHolder viewHolder = new MyViewHolder(parent, R.layout.item_shop_goods_list);
        return viewHolder;
    }

    class MyViewHolder extends BaseRecyclerViewHolder<ShopGoodsListBean.ShopGoods, ItemShopGoodsListBinding> {

        public MyViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }


        @Override
        public void onBindViewHolder(final ShopGoodsListBean.ShopGoods bean, final int position) {
            binding.tvShopGoodsName.setText(bean.getTitle());
            // Money is shown whenever the goods have a price, e.g. "积分:0+¥19.9".
            if(bean.getMoney() > 0) {
                binding.tvPointMoney.setText("积分:" + bean.getPoint() + "+¥" + bean.getMoney());
            } else {
                // With no money, e.g. 100 points and a money value of 0, the text is just
                // "积分:100".
                binding.tvPointMoney.setText("积分:" + bean.getPoint());
            }
            // The detail text opens the goods page; a tap elsewhere on the row exchanges.
            binding.tvShopGoodsDetail.setText("查看详情");
            binding.tvShopGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is taken from the clicked view, so the adapter needs no
                    // reference to the activity.
                    ShopGoodsDetailsActivity.start(v.getContext(), bean.getId());
                }
            });


            itemView.setTag(position);
        }

    }

}

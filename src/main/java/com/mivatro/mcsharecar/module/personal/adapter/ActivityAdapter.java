/*
 * Binds each activity item to a row that shows its title and loads its image with Glide. The image
 * url is a fixed host followed by the item's relative address.
 */
package com.mivatro.mcsharecar.module.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewAdapter;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewHolder;
import com.mivatro.mcsharecar.bean.ActivityBean;
import com.mivatro.mcsharecar.databinding.ItemActivityBinding;

/**
 * 活动中心列表：活动图片和标题
 */
public class ActivityAdapter extends BaseRecyclerViewAdapter<ActivityBean> {
    /**
     * Kept for Glide's image loads in every holder for as long as the adapter lives.
     */
    private Context mContext;

    public ActivityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_activity layout, whatever the viewType.
        return new ActivityHolder(parent, R.layout.item_activity);
    }

    class ActivityHolder extends BaseRecyclerViewHolder<ActivityBean, ItemActivityBinding> {

        public ActivityHolder(ViewGroup parent, int id) {
            super(parent, id);
        }

        @Override
        public void onBindViewHolder(ActivityBean data, int position) {
            // The title goes through data binding, while the image is loaded on its own by Glide.
            binding.setName(data.getTitle());
            // The image address is relative to the image server, as in ImageDialog.
            Glide.with(mContext).load("https://images.example/" + data.getImageAddress()).into(binding.ivImage);
        }
    }
}

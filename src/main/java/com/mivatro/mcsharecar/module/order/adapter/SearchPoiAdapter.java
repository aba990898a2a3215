/*
 * Lists AMap search results, one rv_item_searchpoi row per PoiItem showing its title. Clicks come
 * through BaseRecyclerViewAdapter, whose listener receives the tapped PoiItem and its position.
 */
package com.mivatro.mcsharecar.module.order.adapter;

import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewAdapter;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewHolder;
import com.mivatro.mcsharecar.databinding.RvItemSearchpoiBinding;
import com.mivatro.mcsharecar.utils.LogUtil;

public class SearchPoiAdapter extends BaseRecyclerViewAdapter<PoiItem> {
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchPoiHolder holder = new SearchPoiHolder(parent, R.layout.rv_item_searchpoi);
        return holder;
    }

    class SearchPoiHolder extends BaseRecyclerViewHolder<PoiItem, RvItemSearchpoiBinding> {
        public SearchPoiHolder(ViewGroup parent, int id) {
            super(parent, id);
        }

        @Override
        public void onBindViewHolder(PoiItem data, int position) {
            binding.tvAddress.setText(data.getTitle());

            // Logs the title, then latitude and longitude, on every bind; getLatLonPoint must
            // return non-null here, or binding throws.
            LogUtil.d(data.getTitle() + "," + data.getLatLonPoint().getLatitude() + "," + data.getLatLonPoint().getLongitude());
        }
    }
}

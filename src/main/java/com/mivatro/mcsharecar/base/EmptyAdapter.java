/*
 * Turns each String added through addAll into one item_empty row, setting the row binding's
 * content to that text, while taps still reach the base adapter's listener.
 */
package com.mivatro.mcsharecar.base;

import android.view.ViewGroup;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewAdapter;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewHolder;
import com.mivatro.mcsharecar.databinding.ItemEmptyBinding;

/**
 * Stands in for a list with nothing to show: one row per placeholder text (item_empty).
 */
public class EmptyAdapter extends BaseRecyclerViewAdapter<String> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new EmptyHolder(parent, R.layout.item_empty);
    }

    class EmptyHolder extends BaseRecyclerViewHolder<String, ItemEmptyBinding> {

        EmptyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(String data, int position) {
            binding.setContent(data);
        }
    }
}

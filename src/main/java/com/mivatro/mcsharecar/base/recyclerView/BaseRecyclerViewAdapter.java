/*
 * Keeps the rows in data, hands each row's item to its holder in onBindViewHolder and attaches a
 * fresh click listener on every bind. addAll and clear change data without notifying the
 * RecyclerView, so callers must call a notify method afterwards.
 */
package com.mivatro.mcsharecar.base.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of T; each row is bound by its holder and reports taps to the OnItemClickListener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected List<T> data = new ArrayList<>();
    private OnItemClickListener<T> listener;

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The item and position are captured at bind time, so a tap reports the position the row
        // had when it was last bound.
        final T item = data.get(position);
        holder.onBindViewHolder(item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void addAll(Collection<? extends T> items) {
        data.addAll(items);
    }

    public void clear() {
        data.clear();
    }
}

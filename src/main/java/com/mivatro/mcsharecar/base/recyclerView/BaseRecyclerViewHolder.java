/*
 * Inflates a data-binding layout with the parent's context without attaching it, keeps the result
 * in binding, and leaves per-item filling to onBindViewHolder, which the adapter calls on every
 * bind.
 */
package com.mivatro.mcsharecar.base.recyclerView;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A row inflated from a data-binding layout; subclasses fill binding in onBindViewHolder.
 */
public abstract class BaseRecyclerViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public B binding;

    public BaseRecyclerViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        this(DataBindingUtil.<B>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private BaseRecyclerViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void onBindViewHolder(T data, int position);
}

/*
 * Binds the root LinearLayout of activity_with_car_order, with no variables and no observed
 * fields. bind accepts the view only if its root tag matches exactly, then calls the constructor.
 * The constructor maps one slot, clears the root's tag, stores the binding on the root and calls
 * invalidateAll. invalidateAll sets dirty bit 0 and requests a rebind, and executeBindings only
 * clears that bit under the lock. The dirty flag is therefore the only state here, and every
 * access to it is synchronized on the binding.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivatro.mcsharecar.R;

/**
 * Binding for activity_with_car_order. No screen uses this layout, so it binds the root alone and
 * takes no variables; it exists for DataBinderMapper's bind call.
 */
public class ActivityWithCarOrderBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0, the root; no field exposes it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // bit 0: full rebind
    private long mDirtyFlags = -1L;

    /**
     * No observables, so this never asks for a rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // There are no variables, so every id returns false and changes nothing.
        return false;
    }

    @NonNull
    public static ActivityWithCarOrderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithCarOrderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates with the given component; root and attachToRoot work as in
        // LayoutInflater.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_with_car_order, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityWithCarOrderBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithCarOrderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and unattached, then sends the root through bind for the tag
        // check.
        return bind(layoutInflater.inflate(R.layout.activity_with_car_order, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityWithCarOrderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithCarOrderBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/activity_with_car_order_0", which includes
        // a missing tag.
        if ("layout/activity_with_car_order_0".equals(view.getTag())) {
            // Only a root tagged for this layout reaches the constructor.
            return new ActivityWithCarOrderBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityWithCarOrderBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // One slot: the root at 0.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores the binding on the root so DataBindingUtil can look it up from the view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the single full-rebind bit.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next pass clears the bit.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags.
            this.mDirtyFlags = 0L;
        }
    }
}

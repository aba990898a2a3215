/*
 * Holds the views of one rate row and its two strings, and copies changed strings into the text
 * views on a later rebind pass. Each setter stores its value, sets its dirty bit under the lock,
 * announces the change and asks for a rebind. executeBindings then takes and clears all bits in
 * one locked step and writes only the matching texts. Every inflate and bind factory ends in the
 * constructor, which maps the three views and invalidates, so the first pass writes both texts
 * even if no setter has run.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds one rate row of the rental lists (day and night) to two variables, the time slot and its
 * price; each text view is rewritten only when its variable's dirty bit or the full-refresh bit
 * 0x4 is set.
 */
public class RvItemRentalBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has nothing to merge into the slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both text views are found by their binding tags, so nothing is looked up by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 is slot 1 and shows the time slot; mboundView2 is slot 2 and shows the price.
     * Neither is public, so callers change them only through the setters.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @android.support.annotation.Nullable
    private java.lang.String mTimeSlot;
    /**
     * Both strings may be null. Only the dirty bits are read and written under the lock; the
     * strings themselves are assigned and read outside it.
     */
    @android.support.annotation.Nullable
    private java.lang.String mTimeCost;

    public RvItemRentalBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Three slots, 0 to 2: the root, the time slot text and the price text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tags leaves no markers on the child views. setRootTag then tags the
        // root with this binding so it can be found again from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this replaces the all-ones start value with
        // 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 sits above the two per-variable bits and is part of both masks in
            // executeBindings, so a full invalidation redraws both texts.
            mDirtyFlags = 0x4L;
        }
        // The flag is written before the rebind is requested, so the pass it schedules sees the
        // new bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this is true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 27 routes to setTimeSlot and 26 to setTimeCost, the same ids each setter passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A non-String
        // value throws ClassCastException.
        if (27 == variableId) {
            setTimeSlot((java.lang.String) variable);
        }
        else if (26 == variableId) {
            setTimeCost((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTimeSlot(@android.support.annotation.Nullable java.lang.String TimeSlot) {
        this.mTimeSlot = TimeSlot;
        synchronized(this) {
            // OR keeps bits already set by the other setter, so if both are set before one pass,
            // that pass writes both texts.
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks are told of the change first. The view is updated later by the
        // requested pass, not here.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getTimeSlot() {
        return mTimeSlot;
    }
    public void setTimeCost(@android.support.annotation.Nullable java.lang.String TimeCost) {
        this.mTimeCost = TimeCost;
        synchronized(this) {
            // Price bit 0x2, combined the same way as the time-slot bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getTimeCost() {
        return mTimeCost;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A setter that runs during the
            // pass sets a fresh bit and asks for another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after only setTimeSlot the flags are 0x1. 0x1 & 0x5 is non-zero, so the
        // slot text is written; 0x1 & 0x6 is zero, so the price text is left as it was.
        java.lang.String timeSlot = mTimeSlot;
        java.lang.String timeCost = mTimeCost;
        // 0x5 is the time-slot bit 0x1 plus the full-refresh bit 0x4; 0x6 is the price bit 0x2
        // plus the same.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, timeSlot);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, timeCost);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static RvItemRentalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RvItemRentalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RvItemRentalBinding)android.databinding.DataBindingUtil.<RvItemRentalBinding>inflate(inflater, com.mivatro.mcsharecar.R.layout.rv_item_rental, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RvItemRentalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RvItemRentalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.mivatro.mcsharecar.R.layout.rv_item_rental, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RvItemRentalBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RvItemRentalBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/rv_item_rental_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RvItemRentalBinding(bindingComponent, view);
    }

}

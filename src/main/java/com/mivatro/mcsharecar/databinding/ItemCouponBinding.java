/*
 * Holds the coupon row's root and three text views and copies three strings into them. Each setter
 * stores its value, ORs its own bit into mDirtyFlags and requests a rebind, while invalidateAll
 * sets 0x8 instead so all views are rewritten. executeBindings snapshots and clears the flags
 * under the lock, then writes only the views whose mask matches. bind rejects a root without
 * item_coupon's tag, and every inflate overload reaches either DataBindingUtil.inflate or bind.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binds the coupon row to three text variables: amount, name and validTime; each text view is
 * rewritten only when its own bit or the full-refresh bit 0x8 is set.
 */
public class ItemCouponBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found by its binding tag and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private String mAmount;
    @Nullable
    private String mName;
    @Nullable
    private String mValidTime;
    /* flag mapping
        flag 0 (0x1L): amount
        flag 1 (0x2L): name
        flag 2 (0x4L): validTime
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ItemCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three bound text views, found by their binding_N tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Clearing each view's tag after mapping means bind on this root fails its tag check a
        // second time.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass writes all three texts, even for variables never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment clears pending variable bits, but each of the three masks contains 0x8,
            // so no view is skipped.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the sKeys indexes: 3 amount, 18 name, 28 validTime.
        if (3 == variableId) {
            // A value of the wrong type throws ClassCastException instead of returning false.
            setAmount((String) variable);
        }
        else if (18 == variableId) {
            setName((String) variable);
        }
        else if (28 == variableId) {
            setValidTime((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAmount(@Nullable String Amount) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding; the view itself updates only on the requested
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public String getAmount() {
        return mAmount;
    }
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit 0x2 matches only the name mask 0xa, so the other two views are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }
    public void setValidTime(@Nullable String ValidTime) {
        this.mValidTime = ValidTime;
        synchronized(this) {
            // Bit 0x4 matches only the validTime mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public String getValidTime() {
        return mValidTime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags means setters called during the pass raise bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String amount = mAmount;
        String name = mName;
        String validTime = mValidTime;
        // Each mask is the variable's own bit plus the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: setAmount and setValidTime before one pass give flags 0x5; 0x5 & 0x9 = 1
            // writes amount, 0x5 & 0xa = 0 skips name, and 0x5 & 0xc = 4 writes validTime.
            TextViewBindingAdapter.setText(this.mboundView1, amount);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, validTime);
        }
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCouponBinding)DataBindingUtil.<ItemCouponBinding>inflate(inflater, R.layout.item_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_coupon, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_coupon carries this tag; any other view throws before
        // construction.
        if (!"layout/item_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCouponBinding(bindingComponent, view);
    }
}

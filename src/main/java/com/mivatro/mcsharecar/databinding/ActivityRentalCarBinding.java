/*
 * Connects the rental-car layout to one click listener, which only the back icon receives. The
 * static inflate and bind methods verify the layout tag and construct the binding. The constructor
 * caches the root, the top bar and the day and night RecyclerViews for callers to fill themselves.
 * setClickListener or invalidateAll mark mDirtyFlags, and executeBindings reads and clears them to
 * reapply the listener to the back icon.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivatro.mcsharecar.R;

public class ActivityRentalCarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The top bar and both lists are found by id in slots 2 to 4; slots 0 and 1 are the root and
     * back icon.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.day_rv, 3);
        sViewsWithIds.put(R.id.night_rv, 4);
    }

    // views
    @NonNull
    public final LinearLayout constraint;
    @NonNull
    public final RecyclerView dayRv;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView nightRv;
    @NonNull
    public final RelativeLayout topBar;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * Bit 0x1 records a listener change and 0x2 a full rebind; the all-ones start keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRentalCarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots in total, and each cast must match the view type in the layout or
        // construction throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.constraint = (LinearLayout) bindings[0];
        // Only the two views in slots 0 and 1 have their tags cleared.
        this.constraint.setTag(null);
        this.dayRv = (RecyclerView) bindings[3];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.nightRv = (RecyclerView) bindings[4];
        this.topBar = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 is enough, as executeBindings acts on any bit under the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false. A non-listener object for id 5 throws ClassCastException.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null listener is allowed, and the next pass then clears the back icon's handler.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means an update made mid-pass sets 0x1 again and is
        // bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener= mClickListener;

        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, and the back icon
        // gets the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
                this.ivBack.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityRentalCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRentalCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, inflation goes through DataBindingUtil, which returns this binding
        // type for the layout.
        return (ActivityRentalCarBinding)DataBindingUtil.<ActivityRentalCarBinding>inflate(inflater, R.layout.activity_rental_car, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRentalCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRentalCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and lets bind check the tag.
        return bind(inflater.inflate(R.layout.activity_rental_car, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRentalCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRentalCarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, null included, is rejected with a
        // RuntimeException.
        if (!"layout/activity_rental_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRentalCarBinding(bindingComponent, view);
    }
}

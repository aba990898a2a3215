/*
 * Holds the activity-centre row's views and copies one string, name, into its title text view. The
 * constructor maps three views, clears the binding tags and calls invalidateAll, which schedules a
 * first pass. setName stores the value, sets bit 0x1 and requests a rebind. executeBindings later
 * reads and clears the flags under the lock and writes the text when either bit is set. The
 * picture is only exposed as a public field, and every inflate overload ends in
 * DataBindingUtil.inflate or bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binds the activity-centre row: the name variable goes to the title text, and the picture view is
 * left to the adapter, which loads it itself.
 */
public class ItemActivityBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The picture is found by id at slot 2; it gets no binding tag and no data from here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 2);
    }
    // views
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private String mName;
    // bit 0: name changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ItemActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the title text at 1 from its binding tag, and the picture at
        // 2 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Unlike the tagged views, ivImage's tag is left as it is.
        this.ivImage = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the root's plain tag cleared, calling bind again on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag links the root to this binding, so DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Bit 0x2 makes the first pass write the title even if setName is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, replaces any pending 0x1; that is harmless because 0x2
            // alone still passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both the initial -1 and invalidateAll's 0x2 count as pending until executeBindings
            // clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is name (sKeys[18]); any other id returns false.
        if (18 == variableId) {
            // A value that is not a String throws ClassCastException here rather than returning
            // false.
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setName(@Nullable String Name) {
        // Only the flag update is guarded by the lock; the field is written before it.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The text view does not change here; it changes only when the requested rebind runs
        // executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot lets later setName calls raise bits for the next pass without being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        // Example: setName("Run") leaves flags at 0x1, and 0x1 & 0x3 = 1, so the text is written;
        // flags of 0 skip the write.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemActivityBinding)DataBindingUtil.<ItemActivityBinding>inflate(inflater, R.layout.item_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_activity, null, false), bindingComponent);
    }
    @NonNull
    public static ItemActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_activity carries this tag; any other view throws before a
        // binding is built.
        if (!"layout/item_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivityBinding(bindingComponent, view);
    }
}

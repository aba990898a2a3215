/*
 * Wraps the dialog_warning view tree. The constructor maps the root and button by binding tag and
 * the message by id, then calls invalidateAll so a first pass runs. The only binding variable is
 * the click listener, id 5; its setter stores the value, sets bit 0x1 and schedules a pass.
 * executeBindings takes and clears the flags under the object's lock and attaches the listener to
 * tvBtn. No text is bound; the public tvBtn and tvContent fields are how outside code reaches the
 * views.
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
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for dialog_warning; the dialog sets the message and the button text, and only the button
 * takes the click listener.
 */
public class DialogWarningBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds only tv_content; the root and the button are located through their binding tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final TextView tvContent;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Null is allowed and clears the button's click handler on the next pass.
     */
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        // The message at slot 2 is found only by id and never receives the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    /**
     * Nothing observable is registered, so field changes never trigger a rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Any id other than 5 returns false; a value for id 5 that is not a listener fails the cast.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet;
        if (5 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static DialogWarningBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWarningBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.dialog_warning, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static DialogWarningBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWarningBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates without a parent and then checks the root tag in bind.
        return bind(layoutInflater.inflate(R.layout.dialog_warning, null, false), dataBindingComponent);
    }

    @NonNull
    public static DialogWarningBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWarningBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/dialog_warning_0", which includes a missing
        // tag.
        if ("layout/dialog_warning_0".equals(view.getTag())) {
            return new DialogWarningBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public DialogWarningBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // The 3 slots run from 0 to 2; changing the layout's bound views means changing this
        // count and the indices.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBtn = (TextView) bindings[1];
        this.tvBtn.setTag(null);
        // Found by id, so it is not tag-cleared as slots 0 and 1 are.
        this.tvContent = (TextView) bindings[2];
        this.setRootTag(view);
        // The initial full rebind applies the listener, possibly null, to the button.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all flags with 2, replacing the -1 from the field initializer; bit 1
            // alone already makes executeBindings rebind the listener.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings, then again after setClickListener or
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under one lock keeps a concurrent setter's bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        // Flags 0x1 after a setter or 0x2 after invalidateAll both pass the 0x3 mask; with flags 0
        // the button is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvBtn.setOnClickListener(clickListener);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers of property 5 are told before the rebind is scheduled.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

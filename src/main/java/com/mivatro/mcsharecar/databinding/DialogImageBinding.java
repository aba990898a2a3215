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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.mcsharecar.R;

/**
 * Binding for dialog_image; the picture and the close button share one click listener, and imgUrl
 * is loaded into the picture with Glide.
 */
public class DialogImageBinding extends ViewDataBinding {
    /**
     * There are no included layouts here, so sIncludes is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views are found by their binding tags, so nothing is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView ivClose;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    private final LinearLayout mboundView0;
    // bit 0: clickListener changed, bit 1: imgUrl changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private String mImgUrl;

    /**
     * No observable fields are bound here, so a change to a field never marks this binding dirty
     * and never starts a pass.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 5 is the click listener and id 13 the image address; other ids return false and
        // change nothing.
        if (5 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
        } else if (13 == variableId) {
            this.setImgUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Inflation goes through DataBindingUtil with the default component. The parent supplies
     * layout params, and the root is added to it only when attachToRoot is true.
     */
    @NonNull
    public static DialogImageBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogImageBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.dialog_image, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static DialogImageBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params here. bind
     * then checks the root tag.
     */
    @NonNull
    public static DialogImageBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.dialog_image, null, false), dataBindingComponent);
    }

    @NonNull
    public static DialogImageBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogImageBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/dialog_image_0", which includes a missing
        // tag.
        if ("layout/dialog_image_0".equals(view.getTag())) {
            return new DialogImageBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Maps the tagged views, clears their binding tags, links the binding to the root, and only
     * then schedules the first full pass, so that pass finds every view assigned.
     */
    public DialogImageBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // The 3 slots run from 0 to 2; changing the layout's bound views means changing this
        // count and the indices.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        // Slot 0 is the root, slot 1 the picture and slot 2 the close text.
        this.ivClose = (TextView) bindings[2];
        this.ivClose.setTag(null);
        this.ivContent = (ImageView) bindings[1];
        this.ivContent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(view);
        // Unless the setters run before it, the first pass binds a null listener and hands a null
        // imgUrl to Glide.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full rebind and is part of both masks in executeBindings.
            this.mDirtyFlags = 4L;
        }
        // The pass is scheduled rather than run here, so setters called together before it are
        // applied in one executeBindings.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // This is true from construction until the first pass, because invalidateAll leaves bit 2
        // set.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * A listener change alone skips the image load, and an address change alone leaves both
     * listeners as they are.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing in one locked step means no set made during binding is lost.
            this.mDirtyFlags = 0L;
        }
        // Each field is read once, so both views get the same listener in this pass.
        final View.OnClickListener clickListener = this.mClickListener;
        final String imgUrl = this.mImgUrl;
        // Mask 5 covers a listener change (bit 0) and a full invalidate (bit 2).
        if ((dirtyFlags & 0x5L) != 0) {
            // The close text and the picture share one listener, so a handler that treats them
            // differently has to check the clicked view.
            this.ivClose.setOnClickListener(clickListener);
            this.ivContent.setOnClickListener(clickListener);
        }
        // Mask 6 covers an address change (bit 1) and a full invalidate (bit 2). The view's own
        // context, the dialog's activity, ties the request to that activity's lifecycle.
        if ((dirtyFlags & 0x6L) != 0) {
            Glide.with(this.ivContent.getContext()).load(imgUrl).into(this.ivContent);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // The field is written before the dirty bit, so the scheduled pass reads the new listener.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Property id 5 matches the id accepted by setVariable.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public String getImgUrl() {
        return this.mImgUrl;
    }

    /**
     * There is no equality check, so setting the same address again still sets bit 1 and makes
     * Glide load it again.
     */
    public void setImgUrl(@Nullable final String imgUrl) {
        this.mImgUrl = imgUrl;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Property id 13 matches the id accepted by setVariable.
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }
}

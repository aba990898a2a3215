/*
 * Ties the basic-information layout's views to fields and gives the click listener only to the
 * submit button. bind checks the root tag, and the constructor fills the four slots and marks a
 * full rebind. setClickListener stores the listener, sets dirty bit 0 and asks for a rebind.
 * executeBindings then takes and clears the flags under the object's lock and sets the listener on
 * the submit button. Both text fields are found by id and are exposed only as fields.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivatro.mcsharecar.R;

/**
 * Binding for activity_basic_information: nickname and referrer-code fields, found by id, and a
 * submit button that takes the click listener.
 */
public class ActivityBasicInformationBinding extends ViewDataBinding {
    /**
     * No included layouts, so the slot array covers only this layout's views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for the two text fields, which are looked up by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etNickname;
    @NonNull
    public final EditText etRecommend;
    @NonNull
    private final LinearLayout mboundView0;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Null until setClickListener; the submit button is given this value, null included.
     */
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_nickname, 2);
        // Slots 2 and 3 are found only by id and never receive listeners.
        sViewsWithIds.put(R.id.et_recommend, 3);
    }

    /**
     * Always false; the binding has no observable fields to follow.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet;
        // Variable 5 maps to the click listener; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (5 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static ActivityBasicInformationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicInformationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into the optional parent and creates the binding in one call.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_basic_information, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityBasicInformationBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicInformationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // No parent and no attaching here; bind then checks the root's tag.
        return bind(layoutInflater.inflate(R.layout.activity_basic_information, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBasicInformationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicInformationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/activity_basic_information_0".
        if ("layout/activity_basic_information_0".equals(view.getTag())) {
            return new ActivityBasicInformationBinding(dataBindingComponent, view);
        }
        // The message includes whatever tag the view had, shown as "null" when there is none.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityBasicInformationBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // The 4 slots run from 0 to 3; only the submit button carries a binding tag.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[1];
        // Only the submit button's layout tag is cleared; the text fields keep theirs.
        this.btnSubmit.setTag(null);
        this.etNickname = (EditText) bindings[2];
        this.etRecommend = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Puts this binding on the root view so the view can lead back to it.
        this.setRootTag(view);
        // Queues a first pass that sets the button's listener, even while it is still null.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 requests a full rebind and is covered by the mask 3 in executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first pass, and again after each
            // setClickListener.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step keeps a listener that is set
            // mid-pass for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        // Example: setClickListener alone leaves flags 1, and 1 & 3 = 1, so the button is updated;
        // with 0 it is not.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // The value must be stored before requestRebind so the next pass reads it.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 5 changed.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

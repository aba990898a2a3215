/*
 * Connects the inflated activity_login tree to typed view fields and pushes one click listener
 * onto the login button and the send-code text. The bind overloads check the root tag and then
 * call the constructor, which maps the tagged views into a five-slot array and invalidates
 * everything. Setting the listener, directly or through setVariable with id 5, sets dirty bit 0
 * and asks for a rebind. executeBindings then takes and clears the flags under the lock and
 * applies the listener whenever either bit is set. mDirtyFlags is the only state shared across
 * threads, and every access to it locks on the binding.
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
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for activity_login: the phone and SMS-code fields are found by id, and the send-code text
 * and the login button share one click listener.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings gets no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots for views that carry no binding tag; the static block below fills it.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvSendCode;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * One listener shared by both clickable views; null is allowed and passes straight to
     * setOnClickListener.
     */
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        // Slots 0 to 2 belong to the root and the two clickable views, so the id lookups start at
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 3);
        // Slots 3 and 4, the two input fields, are found only by id and never receive listeners.
        sViewsWithIds.put(R.id.et_code, 4);
    }

    /**
     * The binding observes no fields, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Passing a non-listener object with id 5 fails at the cast with a ClassCastException.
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
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout with the given component; root and attachToRoot work
        // as in LayoutInflater.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_login, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and unattached, then hands the root to bind for the tag check.
        return bind(layoutInflater.inflate(R.layout.activity_login, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/activity_login_0".
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityLoginBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // The 5 slots run from 0 to 4; the bound views carry binding_N tags, the fields only ids.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds);
        // Each index must match the view's slot in the layout; a mismatch casts the wrong view and
        // throws.
        this.btnLogin = (Button) bindings[2];
        // The tag has served its purpose once mapBindings has read it, so it is cleared.
        this.btnLogin.setTag(null);
        this.etCode = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSendCode = (TextView) bindings[1];
        this.tvSendCode.setTag(null);
        // Stores this binding on the root so DataBindingUtil can look it up from the view later.
        this.setRootTag(view);
        // Replaces the initial -1 with bit 1, so the first pass applies the listener even if
        // setClickListener is never called.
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
            // No child bindings exist, so any set bit is the whole answer.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a concurrent setClickListener is either seen
        // now or sets bit 0 again for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        // After construction the flags are 2, and 2 & 3 = 2, so both views are bound; after
        // setClickListener they hold at least 1.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogin.setOnClickListener(clickListener);
            this.tvSendCode.setOnClickListener(clickListener);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // The field is written outside the lock; executeBindings reads it after taking the flags.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that id 5 changed; requestRebind then schedules
        // executeBindings.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

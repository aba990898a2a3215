/*
 * Binds a view tree from activity_deposit_refund, where one nullable View.OnClickListener serves
 * both the back view and the refund button. The listener is stored by setClickListener or by
 * setVariable with id 5. Setting it marks bit 0 and invalidateAll marks bit 1; either bit makes
 * the next executeBindings pass reassign the listener on both views before the flags return to
 * zero. The other six views are only exposed as public fields for the screen to fill. Instances
 * come from the static inflate and bind methods, and bind refuses any root whose tag does not name
 * this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for activity_deposit_refund; back and the refund button share one click listener, and the
 * status panel (logo, message, tips) is found by id.
 */
public class ActivityDepositRefundBinding extends ViewDataBinding {
    /**
     * No included layout, so every slot refers to a plain view of this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView barTitle;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout llOther;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvSubmitArea;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvUsername;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Read once at the start of each executeBindings pass; a null value is passed on to both views
     * as it is.
     */
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_title, 3);
        // Slots 3 to 8 are found only by id and never receive listeners.
        sViewsWithIds.put(R.id.ll_other, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tv_message, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.tv_username, 8);
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Id 5 is the same id setClickListener reports through notifyPropertyChanged. An object of
     * another type under id 5 fails the cast with ClassCastException, and any other id leaves the
     * binding untouched.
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
    public static ActivityDepositRefundBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositRefundBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_deposit_refund, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityDepositRefundBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositRefundBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, then relies on bind's tag check to
        // accept the root.
        return bind(layoutInflater.inflate(R.layout.activity_deposit_refund, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityDepositRefundBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositRefundBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/activity_deposit_refund_0".
        if ("layout/activity_deposit_refund_0".equals(view.getTag())) {
            return new ActivityDepositRefundBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityDepositRefundBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The 0 passed to super means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(dataBindingComponent, view, 0);
        // The 9 slots run from 0 to 8; changing the layout's bound views means changing this count
        // and the indices.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.barTitle = (TextView) bindings[3];
        this.ivBack = (TextView) bindings[1];
        // Slots 1 and 2 have no entry in sViewsWithIds and are the only views executeBindings
        // writes to; their tags are cleared here, as is the root's.
        this.ivBack.setTag(null);
        this.ivLogo = (ImageView) bindings[5];
        this.llOther = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessage = (TextView) bindings[6];
        this.tvSubmitArea = (TextView) bindings[2];
        this.tvSubmitArea.setTag(null);
        this.tvTips = (TextView) bindings[7];
        this.tvUsername = (TextView) bindings[8];
        this.setRootTag(view);
        // Runs last so the first pass sees bit 1 and attaches whatever listener is set by then,
        // even if setClickListener is never called.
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
            // True from construction until the first pass, and again after each setClickListener
            // or invalidateAll call.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock. A setClickListener call that lands during a
        // pass sets bit 0 again and schedules another pass, so that change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        // Example: after only setClickListener the flags are 1, and 1 & 3 = 1, so both views are
        // reassigned; with flags 0 the views keep what they had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.tvSubmitArea.setOnClickListener(clickListener);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // The field is written before the bit is set, so a pass that sees bit 0 reads the new
        // listener; requestRebind then schedules that pass.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

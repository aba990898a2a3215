/*
 * Binds the basic-deposit layout, holding its 10 indexed views and routing one click listener to
 * five of them: ivBack, tvSkip, llWeChat, llAliPay and tvSubmitArea. Setting the listener marks
 * bit 0 of mDirtyFlags and requests a rebind; executeBindings clears the flags under the lock and
 * assigns the listener when bit 0 or bit 1 was set. Construction runs invalidateAll, so the first
 * pass applies the current listener, or null if none was set.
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

public class ActivityBasicDepositBinding extends ViewDataBinding {
    /**
     * No includes, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 9 come from layout ids; slots 0 to 5 are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAliPay;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivWeChat;
    @NonNull
    public final ImageView line;
    @NonNull
    public final LinearLayout llAliPay;
    @NonNull
    public final LinearLayout llWeChat;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvSubmitArea;
    @NonNull
    public final TextView tvUsername;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Single listener for the five clickable views; null clears nothing extra and is simply
     * assigned as null.
     */
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.tv_username, 7);
        sViewsWithIds.put(R.id.iv_we_chat, 8);
        sViewsWithIds.put(R.id.iv_ali_pay, 9);
    }

    /**
     * Nothing observable is tracked, so field changes are never handled.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Id 5 sets the click listener; other ids are ignored and report false.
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
    public static ActivityBasicDepositBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicDepositBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Given a parent, DataBindingUtil both inflates the layout and creates its binding.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_basic_deposit, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityBasicDepositBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicDepositBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, then bind validates the root's tag.
        return bind(layoutInflater.inflate(R.layout.activity_basic_deposit, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBasicDepositBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicDepositBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The tag must match exactly; any other or null tag throws a RuntimeException naming it.
        if ("layout/activity_basic_deposit_0".equals(view.getTag())) {
            return new ActivityBasicDepositBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityBasicDepositBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // Array size 10 covers indexes 0 to 9.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.ivAliPay = (ImageView) bindings[9];
        this.ivBack = (ImageView) bindings[1];
        // Clears the binding tag on each tag-located view after capturing it.
        this.ivBack.setTag(null);
        this.ivWeChat = (ImageView) bindings[8];
        this.line = (ImageView) bindings[6];
        this.llAliPay = (LinearLayout) bindings[4];
        this.llAliPay.setTag(null);
        this.llWeChat = (LinearLayout) bindings[3];
        this.llWeChat.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSkip = (TextView) bindings[2];
        this.tvSkip.setTag(null);
        this.tvSubmitArea = (TextView) bindings[5];
        this.tvSubmitArea.setTag(null);
        this.tvUsername = (TextView) bindings[7];
        this.setRootTag(view);
        // Schedules the initial bind pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone means full rebind, replacing the -1 starting mask.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // True while any bit remains, until executeBindings resets them.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together, so a listener set during the pass triggers another one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        // 0x3 covers both bits: 1 (listener changed) and 2 (full rebind) each reassign all five
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.llAliPay.setOnClickListener(clickListener);
            this.llWeChat.setOnClickListener(clickListener);
            this.tvSkip.setOnClickListener(clickListener);
            this.tvSubmitArea.setOnClickListener(clickListener);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // Stored before flagging so the scheduled pass reads it.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Announces property 5, the id setVariable handles, then requests the rebind.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

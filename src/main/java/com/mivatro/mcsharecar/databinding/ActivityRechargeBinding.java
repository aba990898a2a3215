/*
 * Connects the recharge screen layout, whose root is a ScrollView, to one click listener shared by
 * the back icon, the two payment-method rows and the submit text. The static inflate and bind
 * methods check the layout tag and build the binding, and the constructor caches each view in a
 * field. Setting the listener or calling invalidateAll marks mDirtyFlags and requests a rebind.
 * The later executeBindings pass reapplies the listener to those four views. The balance text,
 * price RecyclerView and payment icons are exposed but never bound here.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

public class ActivityRechargeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slots 5 to 8 of the binding array are filled from these ids, and slots 0 to 4 are the views
     * whose tags are cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_balance, 5);
        sViewsWithIds.put(R.id.rv_price, 6);
        sViewsWithIds.put(R.id.iv_we_chat, 7);
        sViewsWithIds.put(R.id.iv_ali_pay, 8);
    }

    // views
    @NonNull
    public final ImageView ivAliPay;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivWeChat;
    @NonNull
    public final LinearLayout llAliPay;
    @NonNull
    public final LinearLayout llWeChat;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final RecyclerView rvPrice;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvSubmitArea;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * Bit 0x1 marks a listener change and bit 0x2 a full rebind; the initial all-ones value keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRechargeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has nine slots, from 0 for the root to 8 for the Alipay icon. A layout view of
        // another type makes the matching cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAliPay = (ImageView) bindings[8];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.ivWeChat = (ImageView) bindings[7];
        this.llAliPay = (LinearLayout) bindings[3];
        this.llAliPay.setTag(null);
        this.llWeChat = (LinearLayout) bindings[2];
        this.llWeChat.setTag(null);
        // The root stays private and is only untagged; callers reach it through the binding's
        // root.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPrice = (RecyclerView) bindings[6];
        this.tvBalance = (TextView) bindings[5];
        this.tvSubmitArea = (TextView) bindings[4];
        this.tvSubmitArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 outright is enough, since executeBindings tests the combined mask 0x3.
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
        // Any id but 5 returns false so that the caller knows the variable does not belong to this
        // layout.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written before the flag is set, so the pass that clears the flag reads this
        // value or a later one.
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
        // The copy-and-clear happens under the same lock that setClickListener uses, so a
        // concurrent update either lands in this snapshot or re-dirties for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener= mClickListener;

        // Example: the constructor leaves 0x2, and 0x2 & 0x3 = 0x2, so the first pass attaches the
        // listener, which may still be null.
        if ((dirtyFlags & 0x3L) != 0) {
                this.ivBack.setOnClickListener(clickListener);
                this.llAliPay.setOnClickListener(clickListener);
                this.llWeChat.setOnClickListener(clickListener);
                this.tvSubmitArea.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRechargeBinding)DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated view has no parent, and bind then confirms it carries this layout's tag.
        return bind(inflater.inflate(R.layout.activity_recharge, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view from another layout or one with no tag, before any cast can fail.
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }
}

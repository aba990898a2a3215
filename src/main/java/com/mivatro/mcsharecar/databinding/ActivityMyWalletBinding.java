/*
 * Binds the wallet screen layout to typed view fields and shares one click listener across its
 * tappable rows and back button. The constructor maps the 13 views, then invalidates so that the
 * first executeBindings sets the listener. setClickListener marks bit 1 dirty, and executeBindings
 * applies the current listener whenever bit 1 or 2 is set. bind accepts only a view tagged for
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

public class ActivityMyWalletBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout activityMyWallet;
    @NonNull
    public final LinearLayout coupon;
    @NonNull
    public final LinearLayout deposit;
    @NonNull
    public final LinearLayout depositRefund;
    @NonNull
    public final LinearLayout invoice;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout ivParkingRate;
    @NonNull
    public final LinearLayout ivVehicleDamage;
    @Nullable
    private OnClickListener mClickListener;
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout recharge;
    @NonNull
    public final TextView tvDeposit;
    @NonNull
    public final TextView tvLargessBalance;
    @NonNull
    public final TextView tvMyMoney;
    @NonNull
    public final TextView tvPoint;

    static {
        // No included layouts, so mapBindings locates views only by binding tag or by id.
        sIncludes = null;
        // The four balance text views are id-only and sit at slots 9 to 12, after the tagged views
        // at 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_my_money, 9);
        sViewsWithIds.put(R.id.tv_point, 10);
        sViewsWithIds.put(R.id.tv_largess_balance, 11);
        sViewsWithIds.put(R.id.tv_deposit, 12);
    }

    public ActivityMyWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills a 13-slot array; each field below casts one slot, so slot numbers must match the
        // layout.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.activityMyWallet = (LinearLayout) bindings[0];
        // Clears binding tags on the tagged views at slots 0 to 8; the id-only text views are left
        // alone.
        this.activityMyWallet.setTag(null);
        this.coupon = (LinearLayout) bindings[4];
        this.coupon.setTag(null);
        this.deposit = (LinearLayout) bindings[3];
        this.deposit.setTag(null);
        this.depositRefund = (LinearLayout) bindings[7];
        this.depositRefund.setTag(null);
        this.invoice = (LinearLayout) bindings[8];
        this.invoice.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.ivParkingRate = (LinearLayout) bindings[5];
        this.ivParkingRate.setTag(null);
        this.ivVehicleDamage = (LinearLayout) bindings[6];
        this.ivVehicleDamage.setTag(null);
        this.recharge = (LinearLayout) bindings[2];
        this.recharge.setTag(null);
        this.tvDeposit = (TextView) bindings[12];
        this.tvLargessBalance = (TextView) bindings[11];
        this.tvMyMoney = (TextView) bindings[9];
        this.tvPoint = (TextView) bindings[10];
        setRootTag(root);
        // Overwrites the constructor's -1 with 2 and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed; value 2 still passes the 3 mask in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * With no includes, pending work depends only on this binding's own flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 5 is handled; other ids return false so that callers know the variable was not
        // applied.
        if (5 != variableId) {
            return false;
        }
        setClickListener((OnClickListener) variable);
        return true;
    }

    public void setClickListener(@Nullable OnClickListener ClickListener) {
        // The field is written before the dirty bit is set, so the rebind that is scheduled reads
        // the new listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getClickListener() {
        return this.mClickListener;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a concurrent setClickListener re-marks the binding
            // dirty for a later pass.
            this.mDirtyFlags = 0;
        }
        OnClickListener clickListener = this.mClickListener;
        // Example: flags 2 after invalidation gives 2 & 3 = 2, so every clickable view gets the
        // current listener, even a null one.
        if ((dirtyFlags & 3) != 0) {
            this.coupon.setOnClickListener(clickListener);
            this.deposit.setOnClickListener(clickListener);
            this.depositRefund.setOnClickListener(clickListener);
            this.invoice.setOnClickListener(clickListener);
            this.ivBack.setOnClickListener(clickListener);
            this.ivParkingRate.setOnClickListener(clickListener);
            this.ivVehicleDamage.setOnClickListener(clickListener);
            this.recharge.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyWalletBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_my_wallet, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, means the view is not this layout's root, so the
        // exception is thrown below.
        if ("layout/activity_my_wallet_0".equals(view.getTag())) {
            return new ActivityMyWalletBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

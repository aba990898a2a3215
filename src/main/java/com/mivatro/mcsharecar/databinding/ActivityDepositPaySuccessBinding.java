/*
 * Gives the activity_deposit_pay_success screen a binding object even though the layout binds
 * nothing. The static inflate methods either go through DataBindingUtil or inflate the layout
 * unattached and pass the root to bind, which checks the root's tag before the constructor runs.
 * The constructor maps the single root slot, clears its tag, stores the binding on the root and
 * marks it dirty. The next executeBindings pass only resets mDirtyFlags to zero, after which
 * hasPendingBindings reports false.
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

import com.mivatro.mcsharecar.R;

/**
 * Binding for activity_deposit_pay_success; it has no variables and no bound views, only the root.
 */
public class ActivityDepositPaySuccessBinding extends ViewDataBinding {

    /**
     * Both tables are null because the layout has no include and no view listed by id, so
     * mapBindings fills only the root slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // bit 0: full rebind
    private long mDirtyFlags = -1L;

    public ActivityDepositPaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super is the count of observed local fields, which is why onFieldChange
        // has nothing to react to.
        super(bindingComponent, root, 0);
        // One slot, the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that let mapBindings find the root; setRootTag then attaches this binding
        // to the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the -1 from the field initializer: after the
            // constructor the flags read 1, and after one pass they read 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDepositPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDepositPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDepositPaySuccessBinding)DataBindingUtil.<ActivityDepositPaySuccessBinding>inflate(inflater, R.layout.activity_deposit_pay_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDepositPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDepositPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is not added to any
        // container.
        return bind(inflater.inflate(R.layout.activity_deposit_pay_success, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDepositPaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDepositPaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails, since equals on the literal returns false for null.
        if (!"layout/activity_deposit_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDepositPaySuccessBinding(bindingComponent, view);
    }
}

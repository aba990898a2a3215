/*
 * Binds the activity_pay_insurance layout and exposes its views as public fields. One shared click
 * listener is routed to five of them: ivBack, the rows llWeChat, llAliPay and llBalance, and
 * tvSubmitArea. The constructor maps eleven slots and calls invalidateAll, so the first
 * executeBindings always runs. setClickListener sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings reads and clears both under the object lock before applying the listener. All
 * five views get the same listener instance, so a single listener receives every click from them.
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

public class ActivityPayInsuranceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Id-only views take slots 6 to 10: the two text views and the three icon images. None of
        // them receives the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_balance, 6);
        sViewsWithIds.put(R.id.tv_insurance, 7);
        sViewsWithIds.put(R.id.iv_we_chat, 8);
        sViewsWithIds.put(R.id.iv_ali_pay, 9);
        sViewsWithIds.put(R.id.iv_banlance, 10);
    }
    // views
    @NonNull
    public final ImageView ivAliPay;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBanlance;
    @NonNull
    public final ImageView ivWeChat;
    @NonNull
    public final LinearLayout llAliPay;
    @NonNull
    public final LinearLayout llBalance;
    @NonNull
    public final LinearLayout llWeChat;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvInsurance;
    @NonNull
    public final TextView tvSubmitArea;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * -1 sets every bit, so a pass that runs before invalidateAll still binds all five views.
     */
    private long mDirtyFlags = -1L;

    public ActivityPayInsuranceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 root, 1 ivBack, 2 llWeChat, 3 llAliPay, 4 llBalance, 5 tvSubmitArea, 6
        // to 10 the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivAliPay = (ImageView) bindings[9];
        this.ivBack = (ImageView) bindings[1];
        // Tags are cleared only on the root and the five listener targets. The images and texts
        // inside the rows keep their tags.
        this.ivBack.setTag(null);
        this.ivBanlance = (ImageView) bindings[10];
        this.ivWeChat = (ImageView) bindings[8];
        this.llAliPay = (LinearLayout) bindings[3];
        this.llAliPay.setTag(null);
        this.llBalance = (LinearLayout) bindings[4];
        this.llBalance.setTag(null);
        this.llWeChat = (LinearLayout) bindings[2];
        this.llWeChat.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBalance = (TextView) bindings[6];
        this.tvInsurance = (TextView) bindings[7];
        this.tvSubmitArea = (TextView) bindings[5];
        this.tvSubmitArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2. A pending 0x1 is still honoured because
                // executeBindings tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here depends only on this object's flags, since nothing is included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 5 is handled, and its value must be a View.OnClickListener or the
            // cast throws. Any other id leaves state unchanged and returns false.
            if (5 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
                }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Stored before the dirty bit is set, so the pass that sees bit 0x1 reads this listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5, then schedules a rebind. The rows stay unchanged until
        // that pass runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter called during this pass marks a
            // new bit and causes one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so all five views
        // are given the listener, which is null until setClickListener is called.
        if ((dirtyFlags & 0x3L) != 0) {

                this.ivBack.setOnClickListener(clickListener);
                this.llAliPay.setOnClickListener(clickListener);
                this.llBalance.setOnClickListener(clickListener);
                this.llWeChat.setOnClickListener(clickListener);
                this.tvSubmitArea.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityPayInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and may attach it to root when attachToRoot is true.
        return (ActivityPayInsuranceBinding)DataBindingUtil.<ActivityPayInsuranceBinding>inflate(inflater, com.mivatro.mcsharecar.R.layout.activity_pay_insurance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the new root through bind().
        return bind(inflater.inflate(com.mivatro.mcsharecar.R.layout.activity_pay_insurance, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPayInsuranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayInsuranceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails fast on a view from another layout. The root's tag must equal this layout's marker
        // string, or a RuntimeException shows the tag that was found.
        if (!"layout/activity_pay_insurance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayInsuranceBinding(bindingComponent, view);
    }

}

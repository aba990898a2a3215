package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for activity_invoice; one click listener is shared by the area picker, the rule link,
 * the submit button and the included title bar, and the phone variable fills the phone text.
 */
public class ActivityInvoiceBinding extends ViewDataBinding {
    /**
     * Holds one included layout, the title bar, at slot 1 under the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views carrying expressions are found by layout tag; only slots 6 to 14 come from ids.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnComfirm;
    @NonNull
    public final EditText etDetailAddress;
    @NonNull
    public final EditText etHeadUp;
    @NonNull
    public final EditText etMoney;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etTaxpayerId;
    @Nullable
    private final IncludeTitleLayoutBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final RadioButton rbOne;
    @NonNull
    public final RadioGroup rgContent;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final TextView tvTotalMoney;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): phone
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private String mPhone;

    static {
        // Holds 15 slots, the same count passed to mapBindings; adding a bound view means raising
        // both.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The title include hangs off the root, slot 0, and fills slot 1 with a binding object.
        sIncludes.setIncludes(0, new String[]{"include_title_layout"}, new int[]{1}, new int[]{R.layout.include_title_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 14 are views found only by id; the screen reads and fills them itself.
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.et_money, 7);
        sViewsWithIds.put(R.id.tv_total_money, 8);
        sViewsWithIds.put(R.id.et_head_up, 9);
        sViewsWithIds.put(R.id.et_taxpayer_id, 10);
        sViewsWithIds.put(R.id.rg_content, 11);
        sViewsWithIds.put(R.id.rb_one, 12);
        sViewsWithIds.put(R.id.et_name, 13);
        sViewsWithIds.put(R.id.et_detail_address, 14);
    }

    /**
     * No observable fields are tracked, so changes are never reported.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Id 5 is clickListener and id 21 is phone (sKeys); any other id returns false.
        if(5 == variableId) {
            this.setClickListener((View.OnClickListener)variable);
            variableSet = true;
        } else if(21 == variableId) {
            // A null phone is accepted; a non-String value throws ClassCastException.
            this.setPhone((String)variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityInvoiceBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityInvoiceBinding)DataBindingUtil.inflate(inflater, R.layout.activity_invoice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_invoice, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_invoice_0"; any other tag, or a null one,
        // throws.
        if(!"layout/activity_invoice_0".equals(view.getTag())) {
            // The message shows the tag actually found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityInvoiceBinding(bindingComponent, view);
        }
    }

    public ActivityInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the observable-field count; none are watched.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Slots 2 to 5 hold the views with expressions; each cast must match the layout's view
        // type.
        this.btnComfirm = (Button)bindings[5];
        this.btnComfirm.setTag(null);
        this.etDetailAddress = (EditText)bindings[14];
        this.etHeadUp = (EditText)bindings[9];
        this.etMoney = (EditText)bindings[7];
        this.etName = (EditText)bindings[13];
        this.etTaxpayerId = (EditText)bindings[10];
        this.mboundView0 = (IncludeTitleLayoutBinding)bindings[1];
        // Ties the title binding to this one, so its rebinds run in this binding's pass.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        this.mboundView01.setTag(null);
        this.rbOne = (RadioButton)bindings[12];
        this.rgContent = (RadioGroup)bindings[11];
        this.tvAddress = (TextView)bindings[3];
        this.tvAddress.setTag(null);
        this.tvMoney = (TextView)bindings[6];
        this.tvPhone = (TextView)bindings[2];
        // Tags are cleared on views matched by tag, leaving the tag free for other use.
        this.tvPhone.setTag(null);
        this.tvRule = (TextView)bindings[4];
        this.tvRule.setTag(null);
        this.tvTotalMoney = (TextView)bindings[8];
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view returns it.
        this.setRootTag(root);
        // The first pass pushes the initial null listener and null phone.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full rebind; it is in both masks of executeBindings.
            this.mDirtyFlags = 4L;
        }

        // The included title layout is invalidated too, otherwise it would keep stale bindings
        // after a full rebind.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return pending;
            }
        }

        // Pending work in the title binding counts as pending here.
        if(!this.mboundView0.hasPendingBindings()) {
            pending = false;
        }

        return pending;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing under the lock lets a setter that runs mid-pass re-mark its bit for a later
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.mClickListener;
        // Both values are read once, so a setter running after this point shows only in the next
        // pass.
        String phone = this.mPhone;
        // Mask 5 covers a listener change (bit 0) and a full rebind (bit 2).
        if((dirtyFlags & 5L) != 0L) {
            this.btnComfirm.setOnClickListener(clickListener);
            this.tvAddress.setOnClickListener(clickListener);
            this.tvRule.setOnClickListener(clickListener);
            // The title bar gets the same listener, so its back view and right text reach the same
            // handler.
            this.mboundView0.setClickListener(clickListener);
        }
        // Mask 6 covers a phone change (bit 1) and a full rebind (bit 2).
        if((dirtyFlags & 6L) != 0L) {
            // The adapter skips the write when the text has not changed; a null phone clears the
            // shown text.
            TextViewBindingAdapter.setText(this.tvPhone, phone);
        }

        // Runs the title binding now, so its views get the listener in this same pass.
        executeBindingsOn(this.mboundView0);
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is written outside the lock; only the flag is guarded.
        this.mClickListener = clickListener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    @Nullable
    public String getPhone() {
        return this.mPhone;
    }

    public void setPhone(@Nullable String phone) {
        // The field is written outside the lock; only the flag is guarded.
        this.mPhone = phone;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // Property id 21 matches the id accepted by setVariable for phone.
        this.notifyPropertyChanged(21);
        // Only bit 1 is set, so the pass rewrites the phone text and leaves listeners alone.
        super.requestRebind();
    }
}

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
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for actiivty_order_details. The fee and trip text views are found by id and filled by
 * the screen; the click listener is only passed down to the included title bar. The map is looked
 * up by the screen with findViewById(R.id.map).
 */
public class ActiivtyOrderDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the include sits at slot 1; the eight text views follow at 2 to 9,
        // so the bindings array must hold 10 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"include_title_layout"},
            new int[] {1},
            new int[] {R.layout.include_title_layout});
        // Slots 2 to 9 are found only by id and never receive listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_car_name, 2);
        sViewsWithIds.put(R.id.tv_order_no, 3);
        sViewsWithIds.put(R.id.tv_distance, 4);
        sViewsWithIds.put(R.id.tv_total_time, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.tv_insurance, 7);
        sViewsWithIds.put(R.id.tv_oupon_discount, 8);
        sViewsWithIds.put(R.id.tv_pay_amount, 9);
    }
    // views
    @NonNull
    public final TextView tvCarName;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvInsurance;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvOuponDiscount;
    @NonNull
    public final TextView tvPayAmount;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTotalTime;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * Despite its name, this is the included title bar from slot 1; the root from slot 0 is
     * mboundView01.
     */
    @Nullable
    private final IncludeTitleLayoutBinding mboundView0;
    /**
     * The root LinearLayout from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView01;

    /**
     * bit 0: clickListener changed, bit 1: full rebind. Starts at -1 so every bit reads dirty until
     * the constructor's invalidateAll resets it.
     */
    private long mDirtyFlags = -1L;

    public ActiivtyOrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (IncludeTitleLayoutBinding) bindings[1];
        // Registers the title binding as a child so its pending state and rebinds follow this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // mapBindings has read the layout tag by now, so the tag is cleared.
        this.mboundView01.setTag(null);
        this.tvCarName = (TextView) bindings[2];
        this.tvDistance = (TextView) bindings[4];
        this.tvInsurance = (TextView) bindings[7];
        this.tvOrderNo = (TextView) bindings[3];
        this.tvOuponDiscount = (TextView) bindings[8];
        this.tvPayAmount = (TextView) bindings[9];
        this.tvPrice = (TextView) bindings[6];
        this.tvTotalTime = (TextView) bindings[5];
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // Schedules the first pass, which hands the listener, still null, to the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; executeBindings checks it together with the listener
            // bit through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        // The included title binding has its own dirty state, so it must be invalidated too or its
        // views keep stale listeners.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Same lock as the setters, so a flag written on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local changes, pending work can sit only in the included title binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that this layout has no variable with that id.
        boolean variableSet = true;
        // Only variable id 5, the click listener, is accepted; any other id returns false.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written before the dirty bit, so the scheduled pass reads the new listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 5 as setVariable, so observers of that property hear the change.
        notifyPropertyChanged(5);
        // The rebind runs on a later frame; executePendingBindings runs it at once.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock, so a setter called during the pass sets a new bit and
            // schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one value even if a setter runs meanwhile.
        View.OnClickListener clickListener = mClickListener;
        // Mask 3 covers a listener change (bit 0) and a full rebind (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener, null included, is forwarded to the title bar, so iv_back and
            // tool_bar_right_text reach the screen's onClick.
            this.mboundView0.setClickListener(clickListener);
        }
        // Flushes the included binding right away so its listener is applied in the same pass.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActiivtyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActiivtyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil selects this binding class by the layout id.
        return DataBindingUtil.<ActiivtyOrderDetailsBinding>inflate(inflater, R.layout.actiivty_order_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActiivtyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActiivtyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are dropped; the ViewGroup
        // overload keeps them.
        return bind(inflater.inflate(R.layout.actiivty_order_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActiivtyOrderDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActiivtyOrderDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view is rejected with
        // an exception.
        if (!"layout/actiivty_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActiivtyOrderDetailsBinding(bindingComponent, view);
    }

}

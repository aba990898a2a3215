/*
 * Binds the activity_parking_rate layout and exposes its title, three EditTexts, a RecyclerView, a
 * back image and a submit text as public fields. The constructor maps eight slots and calls
 * invalidateAll, so the first executeBindings applies the listener even if none was set. The one
 * variable is a click listener. setClickListener stores it and sets dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the object lock and
 * puts the same listener on both ivBack and tvSubmitArea. The inflate and bind overloads create
 * instances from the layout resource or from an existing view.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

public class ActivityParkingRateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Id-only views take slots 3 to 7. Slots 0 to 2 hold the root, ivBack and tvSubmitArea,
        // which are the views this binding writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_title, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.et_bank_no, 5);
        sViewsWithIds.put(R.id.et_bank_from, 6);
        sViewsWithIds.put(R.id.rv, 7);
    }
    // views
    @NonNull
    public final LinearLayout activityTrafficInsurance;
    @NonNull
    public final TextView barTitle;
    @NonNull
    public final EditText etBankFrom;
    @NonNull
    public final EditText etBankNo;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvSubmitArea;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * -1 sets every bit, so any pass before invalidateAll runs the full binding.
     */
    private long mDirtyFlags = -1L;

    public ActivityParkingRateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns an array of 8 filled by slot number: 0 root, 1 ivBack, 2
        // tvSubmitArea, 3 to 7 the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityTrafficInsurance = (LinearLayout) bindings[0];
        // Tags are cleared only on the root, ivBack and tvSubmitArea. The id-only views keep
        // whatever tags they had.
        this.activityTrafficInsurance.setTag(null);
        this.barTitle = (TextView) bindings[3];
        this.etBankFrom = (EditText) bindings[6];
        this.etBankNo = (EditText) bindings[5];
        this.etUsername = (EditText) bindings[4];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.rv = (RecyclerView) bindings[7];
        this.tvSubmitArea = (TextView) bindings[2];
        this.tvSubmitArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. Any pending 0x1 is covered, because
                // executeBindings tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // With no included binding, pending work depends only on this object's flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts only variable id 5, cast to View.OnClickListener; a value of another type
            // throws ClassCastException. Other ids return false.
            if (5 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
                }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written before the dirty bit is set, so the pass that sees bit 0x1 reads
        // the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property 5, then schedules the rebind that pushes the listener to
        // the views.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets concurrent setters set new bits and
            // trigger a further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: calling setClickListener after the first pass leaves the flags at 0x1, and 0x1
        // & 0x3 = 1, so both views get the new listener. Passing null sets null on both as well.
        if ((dirtyFlags & 0x3L) != 0) {

                this.ivBack.setOnClickListener(clickListener);
                this.tvSubmitArea.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityParkingRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityParkingRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and can attach it to root when attachToRoot is true.
        return (ActivityParkingRateBinding)DataBindingUtil.<ActivityParkingRateBinding>inflate(inflater, com.mivatro.mcsharecar.R.layout.activity_parking_rate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityParkingRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityParkingRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and binds the result through bind().
        return bind(inflater.inflate(com.mivatro.mcsharecar.R.layout.activity_parking_rate, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityParkingRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityParkingRateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's marker string. Otherwise a RuntimeException
        // reports the tag that was found.
        if (!"layout/activity_parking_rate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityParkingRateBinding(bindingComponent, view);
    }

}

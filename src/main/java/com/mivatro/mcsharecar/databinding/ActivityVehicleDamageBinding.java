/*
 * Connects the activity_vehicle_damage layout to typed view fields and puts one optional click
 * listener on its back icon and submit button. A static inflate or bind call builds the instance,
 * and the constructor reads the views by slot index and marks everything dirty so the first pass
 * runs. setClickListener stores the listener and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and applies the listener to both views
 * when either bit is set. The RecyclerView is found only by id, and nothing here binds to it.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivatro.mcsharecar.R;

public class ActivityVehicleDamageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 3 by id; slots 0, 1 and 2 are the root, ivBack and
        // btnSubmitArea.
        sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @NonNull
    public final LinearLayout activityVehicleDamage;
    @NonNull
    public final Button btnSubmitArea;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rv;
    // variables
    @Nullable
    private OnClickListener mClickListener;
    
    public ActivityVehicleDamageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 covers slots 0 to 3; a smaller count would make bindings[3] throw
        // ArrayIndexOutOfBoundsException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityVehicleDamage = (LinearLayout) bindings[0];
        this.activityVehicleDamage.setTag(null);
        this.btnSubmitArea = (Button) bindings[2];
        this.btnSubmitArea.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        // rv keeps its tag because it is mapped by id and not by a binding index.
        this.rv = (RecyclerView) bindings[3];
        this.setRootTag(root);
        // Marks the binding dirty so both clickable views get mClickListener on the first pass,
        // even while it is null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, but the 0x3 mask still causes the listener to
                // be reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and changes nothing.
        if (5 == variableId) {
            setClickListener((OnClickListener) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable OnClickListener ClickListener) {
        // Stored before the flag is set, so the next pass reads this value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock keeps a setter that runs during the
            // pass from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener clickListener = mClickListener;

        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so both views
        // get the current listener, or lose their listener if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSubmitArea.setOnClickListener(clickListener);
            this.ivBack.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityVehicleDamageBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVehicleDamageBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVehicleDamageBinding) DataBindingUtil.<ActivityVehicleDamageBinding>inflate(inflater, R.layout.activity_vehicle_damage,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVehicleDamageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVehicleDamageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_vehicle_damage, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVehicleDamageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVehicleDamageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag, or none, throws
        // RuntimeException.
        if (!"layout/activity_vehicle_damage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVehicleDamageBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_order_list layout: a root LinearLayout, an included title layout with its own
 * IncludeTitleLayoutBinding, and an XRecyclerView. The constructor maps the views into slots and
 * then calls invalidateAll, which marks the state dirty and schedules a rebind. The click listener
 * is the only variable. setClickListener stores it and sets dirty bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings reads and clears both bits under the object lock, then hands the
 * listener to the included title binding rather than to any view of its own.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;

public class ActivityOrderListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots in all. Slot 0 is the root, and it holds one include_title_layout
        // whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_layout"},
            new int[] {1},
            new int[] {com.mivatro.mcsharecar.R.layout.include_title_layout});
        // Views reached by id only, with no binding expression. The recycler view takes slot 2 so
        // the constructor can fetch it from the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_list_xrecyclerview, 2);
    }
    // views
    @NonNull
    public final XRecyclerView orderListXrecyclerview;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    @Nullable
    private final IncludeTitleLayoutBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    /**
     * Bit 0x1 marks a changed listener and bit 0x2 marks a full invalidation. Starting at -1 sets
     * every bit, so any pass that runs before invalidateAll still applies everything.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and returns an array of 3, indexed by the slots
        // above: 0 root, 1 included title binding, 2 recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (IncludeTitleLayoutBinding) bindings[1];
        // Registers the included binding as a child of this one, so it is tied to this binding's
        // rebinds.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which bind() checks. setRootTag below then attaches this
        // binding to the root.
        this.mboundView01.setTag(null);
        this.orderListXrecyclerview = (XRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is overwritten. The listener is still
                // applied, because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 5 is accepted, and its value must be a View.OnClickListener or the
            // cast throws ClassCastException. Any other id returns false and changes nothing.
            if (5 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
                }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5 and schedules a rebind. No view changes until
        // executeBindings runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called later in this pass sets a
            // fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: right after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the
        // listener (still null) is passed on.
        if ((dirtyFlags & 0x3L) != 0) {

                this.mboundView0.setClickListener(clickListener);
        }
        // Runs the included binding's pending work in the same pass, so its title listener is in
        // place immediately.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOrderListBinding)DataBindingUtil.<ActivityOrderListBinding>inflate(inflater, com.mivatro.mcsharecar.R.layout.activity_order_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root directly.
        return bind(inflater.inflate(com.mivatro.mcsharecar.R.layout.activity_order_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout. The root's tag must equal this layout's marker
        // string, or a RuntimeException naming the actual tag is thrown.
        if (!"layout/activity_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderListBinding(bindingComponent, view);
    }

}

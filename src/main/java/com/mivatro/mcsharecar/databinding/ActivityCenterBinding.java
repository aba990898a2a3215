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

/**
 * Binding for activity_center: the included title bar and the activity list; the click listener is
 * handed down to the title binding, whose back view and right text are the only clickable views.
 */
public class ActivityCenterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the include sits at slot 1 and the list at slot 2, so the bindings
        // array holds 3 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Includes are registered on the root, slot 0. The title layout becomes a binding object
        // in slot 1, not a plain view.
        sIncludes.setIncludes(0,
            new String[] {"include_title_layout"},
            new int[] {1},
            new int[] {R.layout.include_title_layout});
        sViewsWithIds = new SparseIntArray();
        // The list has an id but no expression, so it is found by id and executeBindings never
        // touches it.
        sViewsWithIds.put(R.id.rv, 2);
    }
    // views
    @NonNull
    public final XRecyclerView rv;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    @Nullable
    private final IncludeTitleLayoutBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ActivityCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields. None are tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (IncludeTitleLayoutBinding) bindings[1];
        // Ties the title binding to this one, so its rebind requests run through this binding's
        // pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on; setRootTag below puts the binding on the
        // root instead.
        this.mboundView01.setTag(null);
        this.rv = (XRecyclerView) bindings[2];
        setRootTag(root);
        // The first pass must run so the initial, still null, listener reaches the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending bit 0. That is harmless, because the mask 0x3 in
                // executeBindings also covers bit 1.
                mDirtyFlags = 0x2L;
        }
        // The title binding keeps its own dirty state, so it is invalidated along with this one.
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 5 is clickListener; any other id returns false.
            if (5 == variableId) {
                // Null passes the cast; any object that is not an OnClickListener throws
                // ClassCastException.
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
                }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // Only the dirty bit is written under the lock; the field is set before it.
        synchronized(this) {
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
        // Reading and clearing under the lock means a setter that runs during this pass sets its
        // bit again and gets a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
                // The listener, null included, goes to the title binding; no view here takes it.
                this.mboundView0.setClickListener(clickListener);
        }
        // Flushes the title binding in the same pass, so its views get the listener at once.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCenterBinding)DataBindingUtil.<ActivityCenterBinding>inflate(inflater, R.layout.activity_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_center, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_center carries this tag; any other view is refused.
        if (!"layout/activity_center_0".equals(view.getTag())) {
            // The message shows the tag actually found, null included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCenterBinding(bindingComponent, view);
    }

}

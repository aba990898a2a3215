/*
 * Connects the activity_select_end_point layout to typed view fields and attaches one optional
 * click listener to the cancel text view. A static inflate or bind call builds the instance, and
 * the constructor pulls the views out of the mapped array by slot index. setClickListener stores
 * the listener, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and applies the listener to tvCancel when any bit in 0x3 is set.
 * mDirtyFlags is the state shared by the setter, invalidateAll and the binding pass, and every
 * access to it synchronizes on this.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;

public class ActivitySelectEndPointBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression get fixed slots 2 and 3; slot 0 is the
        // root and slot 1 is tvCancel, and the constructor reads all four by these indexes.
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.rv_result, 3);
    }
    
    @NonNull
    public final EditText etSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final XRecyclerView rvResult;
    // variables
    @Nullable
    private OnClickListener mClickListener;
    @NonNull
    public final TextView tvCancel;
    
    public ActivitySelectEndPointBinding(@NonNull final DataBindingComponent bindingComponent, 
                                         @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The count 4 has to cover every slot read below (0 to 3); a smaller count would make
        // bindings[3] throw ArrayIndexOutOfBoundsException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only views that are reached by index have their tags cleared here; etSearch and rvResult
        // are found by id and keep their tags.
        this.mboundView0.setTag(null);
        this.rvResult = (XRecyclerView) bindings[3];
        this.tvCancel = (TextView) bindings[1];
        this.tvCancel.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass applies mClickListener,
        // even while it is still null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of OR-ing drops any pending 0x1 bit, but executeBindings tests
            // the mask 0x3, so the listener is still reapplied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, the same id that setClickListener reports. Any other id
        // returns false and changes nothing, and a value that is not an OnClickListener throws
        // ClassCastException at the cast.
        if (5 == variableId) {
            setClickListener((OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable OnClickListener ClickListener) {
        // The field is written outside the lock, and executeBindings reads it only after it has
        // taken the flags, so the newest listener is the one applied.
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
            // Taking a snapshot and clearing it under one lock means a setter running during the
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener clickListener = mClickListener;

        // Example: after setClickListener on a clean binding, dirtyFlags is 0x1, and 0x1 & 0x3 is
        // nonzero, so the listener is set; passing null removes the listener the view had before.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCancel.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivitySelectEndPointBinding inflate(@NonNull final LayoutInflater inflater, 
                                                        @Nullable final ViewGroup root, 
                                                        final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectEndPointBinding inflate(@NonNull final LayoutInflater inflater, 
                                                        @Nullable final ViewGroup root, 
                                                        final boolean attachToRoot, 
                                                        @Nullable final DataBindingComponent bindingComponent) {
        return (ActivitySelectEndPointBinding)DataBindingUtil.<ActivitySelectEndPointBinding>inflate(inflater, R.layout.activity_select_end_point, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectEndPointBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectEndPointBinding inflate(@NonNull final LayoutInflater inflater, 
                                                        @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_select_end_point, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectEndPointBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectEndPointBinding bind(@NonNull final View view, 
                                                     @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry the tag string for this layout; any other tag, null included, throws
        // RuntimeException before any view lookup.
        if (!"layout/activity_select_end_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectEndPointBinding(bindingComponent, view);
    }
}

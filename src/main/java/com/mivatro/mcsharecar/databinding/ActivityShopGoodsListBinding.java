/*
 * Connects the activity_shop_goods_list layout, whose root holds an included title layout and a
 * list view, to typed fields. The included part has its own IncludeTitleLayoutBinding, stored in
 * mboundView0, and this binding passes its click listener down to it instead of putting the
 * listener on a view. invalidateAll, hasPendingBindings and executeBindings each act on both this
 * binding's dirty flags and the child binding. As a result, one rebind of this binding also runs
 * the child's pass in the same call.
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
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.R;

public class ActivityShopGoodsListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // The include table is sized for 3 slots, and entry 0 says that the root (slot 0) contains
        // include_title_layout, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_layout"},
            new int[] {1},
            new int[] {R.layout.include_title_layout});
        sViewsWithIds = new SparseIntArray();
        // The list view has no binding expression, so it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.shop_goods_list_xrecyclerview, 2);
    }
    
    // views
    @Nullable
    private final IncludeTitleLayoutBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final XRecyclerView shopGoodsListXrecyclerview;
    // variables
    @Nullable
    private OnClickListener mClickListener;
    
    public ActivityShopGoodsListBinding(@NonNull final DataBindingComponent bindingComponent, 
                                        @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The count 3 covers slots 0 to 2; slot 1 holds a child binding object, not a View.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (IncludeTitleLayoutBinding) bindings[1];
        // Registers the child as contained in this binding, which ties the child to this binding
        // as its parent.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.shopGoodsListXrecyclerview = (XRecyclerView) bindings[2];
        this.setRootTag(root);
        // Also invalidates the child through the override below, so both bindings run a full first
        // pass.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child here means that a full refresh of this binding also refreshes the
        // title layout's own bindings.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the child is dirty, so callers that
        // poll this see the title's pending changes as well.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is handled; other ids return false, and a non-listener value fails at the
        // cast.
        if (5 == variableId) {
            setClickListener((OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable OnClickListener ClickListener) {
        // Written before the flag is raised, so the pass that follows passes the new listener to
        // the child.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener clickListener = mClickListener;

        // With bit 0x1 or 0x2 set, the listener goes to the child through its own
        // setClickListener, which makes the child dirty instead of changing a view directly.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setClickListener(clickListener);
        }
        // Runs the child's pass now whether or not this binding changed, so a listener handed down
        // just above takes effect in the same rebind.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityShopGoodsListBinding inflate(@NonNull final LayoutInflater inflater, 
                                                       @Nullable final ViewGroup root, 
                                                       final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopGoodsListBinding inflate(@NonNull final LayoutInflater inflater, 
                                                       @Nullable final ViewGroup root, 
                                                       final boolean attachToRoot, 
                                                       @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityShopGoodsListBinding)DataBindingUtil.<ActivityShopGoodsListBinding>inflate(inflater, R.layout.activity_shop_goods_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShopGoodsListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopGoodsListBinding inflate(@NonNull final LayoutInflater inflater, 
                                                       @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_shop_goods_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShopGoodsListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopGoodsListBinding bind(@NonNull final View view, 
                                                    @Nullable final DataBindingComponent bindingComponent) {
        // A root that does not carry this layout's tag string, null included, throws
        // RuntimeException before any mapping happens.
        if (!"layout/activity_shop_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShopGoodsListBinding(bindingComponent, view);
    }
}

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for include_title_image_layout, the map screen's title bar: tv_personal on the left opens
 * the personal centre, tv_shop on the right the points shop. Both take the host's click listener.
 */
public class IncludeTitleImageLayoutBinding extends ViewDataBinding {
    /**
     * There are no included layouts here, so sIncludes is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views are found by their binding tags, so nothing is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvPersonal;
    @NonNull
    public final TextView tvShop;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * bit 0: clickListener changed, bit 1: full rebind. Starts at -1 so every bit reads dirty until
     * the constructor's invalidateAll resets it.
     */
    private long mDirtyFlags = -1L;

    public IncludeTitleImageLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and the two clickable views sit at 1 and 2, so the bindings array
        // must hold 3 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the binding tags after mapping means a second bind() on this root fails the tag
        // check instead of building a second binding.
        this.mboundView0.setTag(null);
        this.tvPersonal = (TextView) bindings[1];
        this.tvPersonal.setTag(null);
        this.tvShop = (TextView) bindings[2];
        this.tvShop.setTag(null);
        // setRootTag stores this binding on the root, so DataBindingUtil.getBinding(root) can
        // return it later.
        setRootTag(root);
        // This queues the first pass even if no listener is ever set; both views then get a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; executeBindings checks it together with the listener
            // bit through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until executeBindings clears the flags, and again
            // after each setClickListener.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the click listener that ActivityMapIndexBinding passes down; any other
        // id is refused by returning false.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written before the bit is set, so the pass that sees bit 0x1 also reads
        // this listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 5 must match setVariable so observers of this binding hear the same property the host
        // set.
        notifyPropertyChanged(5);
        // Several calls before a pass coalesce: the bits are ORed, and one executeBindings applies
        // the last listener.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock so a setClickListener arriving during binding
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is read after the lock, so a listener set in between is applied now and again on
        // the next pass by its own bit.
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share the map screen's listener, which tells them apart by id.
            this.tvPersonal.setOnClickListener(clickListener);
            this.tvShop.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static IncludeTitleImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeTitleImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeTitleImageLayoutBinding>inflate(inflater, R.layout.include_title_image_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeTitleImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeTitleImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached with no parent, then still goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.include_title_image_layout, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeTitleImageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeTitleImageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // activity_map_index's first include reaches here through DataBinderMapper; the included
        // root must carry this tag or the map screen's bind fails.
        if (!"layout/include_title_image_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeTitleImageLayoutBinding(bindingComponent, view);
    }

}

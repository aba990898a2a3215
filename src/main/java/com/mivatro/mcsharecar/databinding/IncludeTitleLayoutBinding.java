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
 * Binding for include_title_layout, the common title bar. Host bindings pass their click listener
 * down, so a tap on iv_back or tool_bar_right_text reaches the host's onClick; hosts set the title
 * through findViewById(R.id.tool_bar_title).
 */
public class IncludeTitleLayoutBinding extends ViewDataBinding {
    /**
     * There are no included layouts here, so sIncludes is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title is found only by id at slot 3 and never receives the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_title, 3);
    }
    // views
    @NonNull
    public final TextView ivBack;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView toolBarRightText;
    @NonNull
    public final TextView toolBarTitle;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * bit 0: clickListener changed, bit 1: full rebind. Starts at -1 so every bit reads dirty until
     * the constructor's invalidateAll resets it.
     */
    private long mDirtyFlags = -1L;

    public IncludeTitleLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed fields; none are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, the two clickable views sit at 1 and 2 and the title at 3, so the
        // bindings array must hold 4 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBack = (TextView) bindings[1];
        // Clearing the binding tags means a second bind() on this root fails the tag check.
        this.ivBack.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolBarRightText = (TextView) bindings[2];
        this.toolBarRightText.setTag(null);
        // The title was found by id, not by a binding tag, so there is no tag to clear here.
        this.toolBarTitle = (TextView) bindings[3];
        // setRootTag stores this binding on the root so DataBindingUtil.getBinding(root) returns
        // it.
        setRootTag(root);
        // This queues the first pass, so both clickable views get the listener, null if no host
        // set one.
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
            // This is true from construction until the first executeBindings, and again after each
            // setClickListener.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the click listener, the id every host passes down; any other id is
        // refused by returning false.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written before the bit is set, so the pass that sees bit 0x1 reads this
        // listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 5 must match setVariable so observers hear the same property the host set.
        notifyPropertyChanged(5);
        // Repeated sets before a pass coalesce into one executeBindings with the last listener.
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
        // Flags are read and cleared under the lock so a host's setClickListener arriving during
        // binding sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is read after the lock; a listener set in between is applied now and again on the
        // next pass.
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // Both clickable views share the host's listener, which tells them apart by id.
            this.ivBack.setOnClickListener(clickListener);
            this.toolBarRightText.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static IncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeTitleLayoutBinding>inflate(inflater, R.layout.include_title_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached with no parent, yet still passes through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.include_title_layout, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeTitleLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A host's include reaches here through DataBinderMapper; the included root must carry
        // this tag or the host's bind fails.
        if (!"layout/include_title_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeTitleLayoutBinding(bindingComponent, view);
    }

}

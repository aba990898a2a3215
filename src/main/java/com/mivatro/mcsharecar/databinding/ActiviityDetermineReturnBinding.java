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
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivatro.mcsharecar.R;

/**
 * Binding for activiity_determine_return; one click listener is shared by the return button and
 * the included title bar.
 */
public class ActiviityDetermineReturnBinding extends ViewDataBinding {

    /**
     * Nullable in type only; the static block below always assigns it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The return button is found by its binding tag, so nothing is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Slot 0 is the root; the include sits at slot 1 and the return button at slot 2, so the
        // bindings array must hold 3 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the root that holds the include. The view tagged include_title_layout fills
        // slot 1 and is inflated from the include_title_layout layout.
        sIncludes.setIncludes(0,
            new String[] {"include_title_layout"},
            new int[] {1},
            new int[] {R.layout.include_title_layout});
    }
    // views
    @NonNull
    public final Button btnReturnCar;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    @Nullable
    private final IncludeTitleLayoutBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    /**
     * bit 0: clickListener changed, bit 1: full rebind. Starts at -1 so every bit reads dirty until
     * the constructor's invalidateAll resets it.
     */
    private long mDirtyFlags = -1L;

    public ActiviityDetermineReturnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no fields.
        super(bindingComponent, root, 0);
        // mapBindings puts the title binding itself in slot 1, not its root view, which is why the
        // cast below works.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnReturnCar = (Button) bindings[2];
        // Clears the binding tag once the button is located, freeing the tag for other use.
        this.btnReturnCar.setTag(null);
        this.mboundView0 = (IncludeTitleLayoutBinding) bindings[1];
        // Registers the title binding as a child so its pending state and rebinds follow this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Must follow the assignment of mboundView0, since invalidateAll also invalidates the
        // title binding.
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
        // One deferred pass handles this binding and, through executeBindingsOn, the title binding
        // too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Starts as true and turns false only for an unknown id.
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
        // Property id 5 matches the id accepted by setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the button and the title bar get the same listener instance in this pass.
        View.OnClickListener clickListener = mClickListener;
        // Mask 3 covers a listener change (bit 0) and a full rebind (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnReturnCar.setOnClickListener(clickListener);
            // The title bar receives the same listener, so iv_back reaches the screen's onClick.
            this.mboundView0.setClickListener(clickListener);
        }
        // Flushes the included binding right away so its listener is applied in the same pass.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActiviityDetermineReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActiviityDetermineReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActiviityDetermineReturnBinding>inflate(inflater, R.layout.activiity_determine_return, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActiviityDetermineReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActiviityDetermineReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activiity_determine_return, null, false), bindingComponent);
    }
    @NonNull
    public static ActiviityDetermineReturnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActiviityDetermineReturnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view is rejected with
        // an exception.
        if (!"layout/activiity_determine_return_0".equals(view.getTag())) {
            // A missing tag shows as null in this message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActiviityDetermineReturnBinding(bindingComponent, view);
    }

}

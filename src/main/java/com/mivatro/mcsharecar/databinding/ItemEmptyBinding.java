package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for item_empty, the placeholder row; the root TextView itself shows the content variable.
 */
public class ItemEmptyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    // variables
    @Nullable
    private String mContent;
    // bit 0: content changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ItemEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // One slot: the root is the only view, and it carries the binding expression itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so DataBindingUtil.getBinding(root) can
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is part of the mask 0x3 in executeBindings, so a full rebind rewrites the
            // text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first pass, and again after each
            // setContent.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is content (sKeys[7]); any other id returns false.
        if (7 == variableId) {
            // A non-String value under id 7 fails this cast with a ClassCastException.
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContent(@Nullable String Content) {
        // The field is written before bit 0x1 is set, so the pass that sees the bit reads this
        // content.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 7 matches setVariable so observers hear the same property.
        notifyPropertyChanged(7);
        // Repeated setContent calls before a pass coalesce into one text rewrite with the last
        // value.
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a setContent during binding waits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String content = mContent;
        if ((dirtyFlags & 0x3L) != 0) {
            // Null content is passed through to the adapter unchanged; no default text is supplied
            // here.
            TextViewBindingAdapter.setText(this.mboundView0, content);
        }
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEmptyBinding)DataBindingUtil.<ItemEmptyBinding>inflate(inflater, R.layout.item_empty, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_empty, null, false), bindingComponent);
    }
    @NonNull
    public static ItemEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one already bound (its tag cleared), is refused.
        if (!"layout/item_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmptyBinding(bindingComponent, view);
    }
}

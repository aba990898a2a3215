/*
 * Wraps the search-result row layout so callers reach its address text view through a public
 * field; no values are bound. The static factories either inflate the layout or check the tag of
 * an existing view, then call the constructor. The constructor maps the root and the address view
 * and invalidates, and the pass that follows only clears the dirty bit.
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
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for rv_item_searchpoi, one POI search result row. It takes no variables: the adapter
 * writes the place name into tv_address itself.
 */
public class RvItemSearchpoiBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has nothing to merge.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block below, before any instance maps its views.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * tvAddress is public so callers can set its text directly. It was found by id rather than by
     * a binding tag, so the constructor does not clear its tag.
     */
    @NonNull
    public final TextView tvAddress;
    // bit 0: full rebind
    private long mDirtyFlags = -1L;

    static {
        // The address at slot 1 is found only by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_address, 1);
    }

    /**
     * No observed fields are registered, so no change is ever reported here.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // There are no variables, so every id returns false and changes nothing.
        return false;
    }

    @NonNull
    public static RvItemSearchpoiBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvItemSearchpoiBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // The layout's binding tag makes DataBindingUtil create this class; the return type is
        // inferred from the method signature.
        return DataBindingUtil.inflate(layoutInflater, R.layout.rv_item_searchpoi, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static RvItemSearchpoiBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvItemSearchpoiBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflated with no parent and not attached. bind then checks the root tag and builds the
        // binding.
        return bind(layoutInflater.inflate(R.layout.rv_item_searchpoi, null, false), dataBindingComponent);
    }

    @NonNull
    public static RvItemSearchpoiBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvItemSearchpoiBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/rv_item_searchpoi_0", which includes a
        // missing tag.
        if ("layout/rv_item_searchpoi_0".equals(view.getTag())) {
            return new RvItemSearchpoiBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public RvItemSearchpoiBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 0 observed local fields, matching the empty onFieldChange.
        super(dataBindingComponent, view, 0);
        // Two slots: the root at 0 and the address at 1.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[1];
        this.setRootTag(view);
        // Sets bit 1 and requests a pass, so hasPendingBindings is true until that pass runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until executeBindings runs once.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags.
            this.mDirtyFlags = 0L;
        }
    }
}

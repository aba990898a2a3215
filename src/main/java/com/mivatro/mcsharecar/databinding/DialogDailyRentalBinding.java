/*
 * Binds dialog_daily_rental: a radio group with three radio buttons, found by id, and one click
 * listener placed on both the confirm button and the explanation text. The bind overloads check
 * the root tag; the constructor maps seven slots and invalidates everything. setClickListener, or
 * setVariable with id 5, sets dirty bit 0 and asks for a rebind. executeBindings takes and clears
 * the flags under the lock and reapplies the listener when bit 0 or bit 1 is set. Apart from the
 * view fields, the listener and the dirty flags are the only state, and the flags are only touched
 * under the binding's lock.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for dialog_daily_rental; the explanation link and the confirm button share one click
 * listener, and the dialog reads the checked option from rg.
 */
public class DialogDailyRentalBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for the four views that have no binding tag; the static block fills it.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnComfirm;
    @NonNull
    public final TextView dailyExplain;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbOne;
    @NonNull
    public final RadioButton rbThree;
    @NonNull
    public final RadioButton rbTwo;
    @NonNull
    public final RadioGroup rg;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * One listener shared by btnComfirm and dailyExplain; null clears both views' listeners on the
     * next pass.
     */
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 hold the root and the two clickable views, so the id lookups start at slot
        // 3.
        sViewsWithIds.put(R.id.rg, 3);
        // Slots 3 to 6 are found only by id; the buttons report their ids through rg, not through
        // the listener.
        sViewsWithIds.put(R.id.rb_one, 4);
        sViewsWithIds.put(R.id.rb_two, 5);
        sViewsWithIds.put(R.id.rb_three, 6);
    }

    /**
     * No observed fields, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * With id 5, a value that is not a View.OnClickListener fails at the cast; any other id
     * returns false and changes nothing.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet;
        if (5 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static DialogDailyRentalBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDailyRentalBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates with the given component; root and attachToRoot work as in
        // LayoutInflater.
        return DataBindingUtil.inflate(layoutInflater, R.layout.dialog_daily_rental, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static DialogDailyRentalBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDailyRentalBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and unattached, then validates the root tag through bind.
        return bind(layoutInflater.inflate(R.layout.dialog_daily_rental, null, false), dataBindingComponent);
    }

    @NonNull
    public static DialogDailyRentalBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDailyRentalBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/dialog_daily_rental_0", which includes a
        // missing tag.
        if ("layout/dialog_daily_rental_0".equals(view.getTag())) {
            return new DialogDailyRentalBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public DialogDailyRentalBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // The 7 slots run from 0 to 6; changing the layout's bound views means changing this
        // count and the indices.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        // Slots 1 and 2 are the tagged clickable views, and their tags are cleared after mapping.
        this.btnComfirm = (Button) bindings[2];
        this.btnComfirm.setTag(null);
        this.dailyExplain = (TextView) bindings[1];
        this.dailyExplain.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The radio views keep their own tags, since they were found by id and not by binding tag.
        this.rbOne = (RadioButton) bindings[4];
        this.rbThree = (RadioButton) bindings[6];
        this.rbTwo = (RadioButton) bindings[5];
        this.rg = (RadioGroup) bindings[3];
        // Stores the binding on the root so DataBindingUtil can find it from the view.
        this.setRootTag(view);
        // The initial full rebind applies the listener, possibly null, to both clickable views.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind; executeBindings' mask 3 covers it together with the
            // listener bit.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit is set; there are no child bindings to ask.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under one lock means a setClickListener that runs during the
            // pass sets bit 0 again for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        // Example: flags 2 after construction or 1 after setClickListener both give a nonzero
        // result with mask 3, so both views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnComfirm.setOnClickListener(clickListener);
            this.dailyExplain.setOnClickListener(clickListener);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // The field is written outside the lock; the next executeBindings reads the latest value.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks that id 5 changed, then schedules executeBindings through
        // requestRebind.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

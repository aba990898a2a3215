/*
 * Ties the order-finished layout's views to fields and gives one shared click listener to five of
 * them. Callers reach it through inflate or bind. bind checks the root tag, and the constructor
 * takes the views from a nine-slot array and marks everything dirty. setClickListener stores the
 * listener, sets dirty bit 0 and asks for a rebind. executeBindings then reads and clears the
 * flags under the object's lock and sets the listener on the share, submit, back and recommend
 * views.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binding for actiivty_order_finished; back, submit, both share buttons and the recommend link
 * share one click listener. The share row ll_share starts hidden; the screen shows it when sharing
 * is offered.
 */
public class ActiivtyOrderFinishedBinding extends ViewDataBinding {
    /**
     * No layouts are included, so the slot array holds only views of this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots for views that carry no binding tag; it is filled once in the static
     * block.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnShareFriend;
    @NonNull
    public final Button btnShareMoments;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView tvRecommend;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Null until setClickListener runs; executeBindings hands whatever is held here, null
     * included, to every listening view.
     */
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating_bar, 6);
        // Slots 6 to 8 are found only by id and never receive listeners.
        sViewsWithIds.put(R.id.et_comment, 7);
        sViewsWithIds.put(R.id.ll_share, 8);
    }

    /**
     * Always false, because the constructor tells the superclass there are 0 observable fields.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet;
        // A value that is not a View.OnClickListener fails this cast with a ClassCastException;
        // any other id leaves the binding unchanged.
        if (5 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Inflates into an optional parent through DataBindingUtil, which also builds the binding.
     */
    @NonNull
    public static ActiivtyOrderFinishedBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyOrderFinishedBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.actiivty_order_finished, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActiivtyOrderFinishedBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyOrderFinishedBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the root through
        // bind.
        return bind(layoutInflater.inflate(R.layout.actiivty_order_finished, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActiivtyOrderFinishedBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyOrderFinishedBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws unless the root tag is exactly "layout/actiivty_order_finished_0", which includes
        // a missing tag.
        if ("layout/actiivty_order_finished_0".equals(view.getTag())) {
            return new ActiivtyOrderFinishedBinding(dataBindingComponent, view);
        }
        // A missing tag is concatenated as "null", so the message always shows what the passed
        // view carried.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActiivtyOrderFinishedBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // The 9 slots run from 0 to 8; changing the layout's bound views means changing this
        // count and the indices.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.btnShareFriend = (Button) bindings[3];
        // Views that take bindings have their layout tag cleared; views found only by id keep
        // their tags.
        this.btnShareFriend.setTag(null);
        this.btnShareMoments = (Button) bindings[4];
        this.btnShareMoments.setTag(null);
        this.btnSubmit = (Button) bindings[2];
        this.btnSubmit.setTag(null);
        this.etComment = (EditText) bindings[7];
        this.ivBack = (TextView) bindings[1];
        this.ivBack.setTag(null);
        this.llShare = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[6];
        this.tvRecommend = (TextView) bindings[5];
        this.tvRecommend.setTag(null);
        // Stores this binding on the root view so it can be recovered from that view.
        this.setRootTag(view);
        // Schedules the first pass, which sets the listener on the views even while it is still
        // null.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, since bit 1 alone passes the mask 3 in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setClickListener that lands
            // mid-pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        // Example: after only setClickListener the flags are 1, and 1 & 3 = 1, so all five views
        // get the listener; with flags 0 none is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnShareFriend.setOnClickListener(clickListener);
            this.btnShareMoments.setOnClickListener(clickListener);
            this.btnSubmit.setOnClickListener(clickListener);
            this.ivBack.setOnClickListener(clickListener);
            this.tvRecommend.setOnClickListener(clickListener);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // The field must be written before the rebind request so the pass reads the new value;
        // only the dirty bit is set under the lock.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 5 changed.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

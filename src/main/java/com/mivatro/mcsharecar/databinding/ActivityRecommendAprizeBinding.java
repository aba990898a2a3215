/*
 * Connects the recommend-a-prize layout to one click listener shared by its back icon and submit
 * button. The inflate and bind factories produce the binding after checking the root tag. The
 * constructor finds the four views, keeps the title text for direct use and schedules a first
 * pass. setClickListener and invalidateAll mark mDirtyFlags, and executeBindings consumes the
 * marks and attaches the listener to both clickable views.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

public class ActivityRecommendAprizeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Only the title is located by id, in slot 3; slots 0 to 2 hold the root, back icon and submit
     * button.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    // views
    @NonNull
    public final Button btnSubmitArea;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * Bit 0x1 means the listener changed and 0x2 a full rebind. Starting at all ones means work is
     * pending from creation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRecommendAprizeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, and each cast must match the type of the view in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSubmitArea = (Button) bindings[2];
        this.btnSubmitArea.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, which executeBindings treats the same as any other
            // bit in 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled; the cast throws ClassCastException if the object is not an
        // OnClickListener.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed and removes the listener from both views on the next pass.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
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
        // A snapshot taken and cleared under the lock keeps a listener set during this pass from
        // being lost, because it marks 0x1 again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener= mClickListener;

        // Example: dirtyFlags 0x1 gives 0x1 & 0x3 = 1, so both views get the listener; a snapshot
        // of 0 skips them.
        if ((dirtyFlags & 0x3L) != 0) {
                this.btnSubmitArea.setOnClickListener(clickListener);
                this.ivBack.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityRecommendAprizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecommendAprizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRecommendAprizeBinding)DataBindingUtil.<ActivityRecommendAprizeBinding>inflate(inflater, R.layout.activity_recommend_aprize, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRecommendAprizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecommendAprizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_recommend_aprize, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRecommendAprizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecommendAprizeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The literal-first comparison also turns a null tag into the exception instead of a
        // NullPointerException.
        if (!"layout/activity_recommend_aprize_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecommendAprizeBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_personal layout and wires one click listener to twelve views: ivCancel,
 * btnLogout, the circular picture and nine LinearLayout rows. tvNickname is exposed too but
 * receives nothing. The constructor maps fourteen slots and calls invalidateAll, so the first
 * executeBindings applies the listener to all twelve. setClickListener sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings reads and clears the flags under the object lock, and
 * either bit causes every one of the twelve views to be reassigned. The inflate and bind overloads
 * build instances from the layout resource or check and wrap an existing view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.widget.CircleImageView;

public class ActivityPersonalBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // tvNickname is the one id-only view, in slot 13. Slots 0 to 12 are the root and the
        // twelve listener targets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nickname, 13);
    }
    // views
    @NonNull
    public final LinearLayout btnLogout;
    /**
     * Comes from the app's own widget package and gets the shared listener like the rows.
     */
    @NonNull
    public final CircleImageView circleImageViewCenterPic;
    @NonNull
    public final LinearLayout ivActivityCenter;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final LinearLayout ivCustomerServiceCenter;
    @NonNull
    public final LinearLayout ivDrivingCertification;
    @NonNull
    public final LinearLayout ivMyOrder;
    @NonNull
    public final LinearLayout ivMyWallet;
    @NonNull
    public final LinearLayout ivPersonalData;
    @NonNull
    public final LinearLayout ivPersonalSetting;
    @NonNull
    public final LinearLayout ivRecommendAPrize;
    @NonNull
    public final LinearLayout ivUseGuide;
    /**
     * The root view has no public field and is held only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvNickname;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * -1 sets all bits, so a pass before invalidateAll still binds all twelve views.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: 0 root, 1 ivCancel, 2 btnLogout, 3 picture, 4 to 12 the rows in layout
        // order, 13 tvNickname.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnLogout = (LinearLayout) bindings[2];
        // Each listener target and the root have their tag cleared. tvNickname below is left as it
        // is.
        this.btnLogout.setTag(null);
        this.circleImageViewCenterPic = (CircleImageView) bindings[3];
        this.circleImageViewCenterPic.setTag(null);
        this.ivActivityCenter = (LinearLayout) bindings[11];
        this.ivActivityCenter.setTag(null);
        this.ivCancel = (ImageView) bindings[1];
        this.ivCancel.setTag(null);
        this.ivCustomerServiceCenter = (LinearLayout) bindings[9];
        this.ivCustomerServiceCenter.setTag(null);
        this.ivDrivingCertification = (LinearLayout) bindings[6];
        this.ivDrivingCertification.setTag(null);
        this.ivMyOrder = (LinearLayout) bindings[4];
        this.ivMyOrder.setTag(null);
        this.ivMyWallet = (LinearLayout) bindings[5];
        this.ivMyWallet.setTag(null);
        this.ivPersonalData = (LinearLayout) bindings[7];
        this.ivPersonalData.setTag(null);
        this.ivPersonalSetting = (LinearLayout) bindings[12];
        this.ivPersonalSetting.setTag(null);
        this.ivRecommendAPrize = (LinearLayout) bindings[10];
        this.ivRecommendAPrize.setTag(null);
        this.ivUseGuide = (LinearLayout) bindings[8];
        this.ivUseGuide.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The nickname view receives no listener, so its tag is not touched.
        this.tvNickname = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. A pending 0x1 is still covered because
                // executeBindings tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Without included bindings, the flags alone decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts only variable id 5, cast to View.OnClickListener; a value of another type
            // throws ClassCastException. Any other id returns false and leaves state unchanged.
            if (5 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
                }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is set before the dirty bit, so the next pass that sees 0x1 reads the new
        // value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property 5 and schedules a rebind. The twelve views keep their old
        // listener until then.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared atomically under the lock, so a setter called mid-pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: setClickListener after the first pass leaves the flags at 0x1, and 0x1 & 0x3 =
        // 1, so all twelve views are updated, not just one. A null listener is likewise set on all
        // twelve.
        if ((dirtyFlags & 0x3L) != 0) {

                this.btnLogout.setOnClickListener(clickListener);
                this.circleImageViewCenterPic.setOnClickListener(clickListener);
                this.ivActivityCenter.setOnClickListener(clickListener);
                this.ivCancel.setOnClickListener(clickListener);
                this.ivCustomerServiceCenter.setOnClickListener(clickListener);
                this.ivDrivingCertification.setOnClickListener(clickListener);
                this.ivMyOrder.setOnClickListener(clickListener);
                this.ivMyWallet.setOnClickListener(clickListener);
                this.ivPersonalData.setOnClickListener(clickListener);
                this.ivPersonalSetting.setOnClickListener(clickListener);
                this.ivRecommendAPrize.setOnClickListener(clickListener);
                this.ivUseGuide.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and may attach it to root when attachToRoot is true.
        return (ActivityPersonalBinding)DataBindingUtil.<ActivityPersonalBinding>inflate(inflater, com.mivatro.mcsharecar.R.layout.activity_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and binds the result through
        // bind().
        return bind(inflater.inflate(com.mivatro.mcsharecar.R.layout.activity_personal, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string, or a RuntimeException naming the
        // actual tag is thrown before any binding is created.
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalBinding(bindingComponent, view);
    }

}

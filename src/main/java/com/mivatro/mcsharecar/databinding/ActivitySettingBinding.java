/*
 * Connects the activity_setting layout to typed view fields and shares one optional click listener
 * among the back icon, two menu rows and the switch. Static inflate or bind calls build the
 * instance, and the constructor reads each view from the mapped array by slot index and then marks
 * everything dirty. setClickListener stores the listener and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings clears the flags under the lock and puts the same listener on all four
 * clickable views, so the listener has to tell them apart by the View it receives. llOpenFinger
 * and tvTitle are reachable only by id and get no listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.widget.SwitchButton;

public class ActivitySettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // tvTitle and llOpenFinger take slots 5 and 6 by id; slots 0 to 4 are the root, ivBack,
        // switchButton, llAboutCompany and llGoodPraise, in the order the constructor reads them.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_open_finger, 6);
    }
    
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llAboutCompany;
    @NonNull
    public final LinearLayout llGoodPraise;
    @NonNull
    public final LinearLayout llOpenFinger;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private OnClickListener mClickListener;
    
    public ActivitySettingBinding(@NonNull final DataBindingComponent bindingComponent, 
                                  @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers slots 0 to 6; anything lower would make bindings[6] throw
        // ArrayIndexOutOfBoundsException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.llAboutCompany = (LinearLayout) bindings[3];
        this.llAboutCompany.setTag(null);
        this.llGoodPraise = (LinearLayout) bindings[4];
        this.llGoodPraise.setTag(null);
        // Unlike the views above, llOpenFinger and tvTitle keep their tags because they are found
        // by id rather than by binding index.
        this.llOpenFinger = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchButton = (SwitchButton) bindings[2];
        this.switchButton.setTag(null);
        this.tvTitle = (TextView) bindings[5];
        this.setRootTag(root);
        // Forces the first pass to run, so all four views get mClickListener even if no setter is
        // ever called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2; the 0x3 mask in executeBindings treats this the same as
            // a listener change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit that is still set means a pass is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 5, the id that setClickListener reports. Other ids return false
        // with no state change, and a value of the wrong type fails at the cast.
        if (5 == variableId) {
            setClickListener((OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable OnClickListener ClickListener) {
        // Stored before the flag is raised, so the pass this triggers sees the new listener.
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
            // Clearing under the lock makes sure that bits set by a concurrent setter survive for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener clickListener = mClickListener;

        // When bit 0x1 or 0x2 is set, all four views get the same reference; a null listener
        // removes any listener they had. llOpenFinger is left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.llAboutCompany.setOnClickListener(clickListener);
            this.llGoodPraise.setOnClickListener(clickListener);
            this.switchButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull final LayoutInflater inflater, 
                                                 @Nullable final ViewGroup root, 
                                                 final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull final LayoutInflater inflater, 
                                                 @Nullable final ViewGroup root, 
                                                 final boolean attachToRoot, 
                                                 @Nullable final DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding)DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull final LayoutInflater inflater, 
                                                 @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and then routes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull final View view, 
                                              @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; a different tag or null throws
        // RuntimeException and no binding is built.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}

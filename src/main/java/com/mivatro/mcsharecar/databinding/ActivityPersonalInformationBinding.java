/*
 * Connects the personal-information screen layout to one click listener, which serves the back
 * button, the right-hand bar text, the avatar image, the sex field and the date-of-birth row. The
 * static inflate and bind methods create an instance from the layout or from an existing view. The
 * constructor looks up each view once into a public field and then schedules the first bind.
 * setClickListener and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later clears those bits and attaches the current listener to the five views. The nickname,
 * phone, email and date text views are exposed for direct use but are never bound here.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.widget.CircleImageView;

public class ActivityPersonalInformationBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 6 to 11 are filled from
     * these ids, while slots 0 to 5 are the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.currency_tool_bar, 6);
        sViewsWithIds.put(R.id.bar_title, 7);
        sViewsWithIds.put(R.id.infomation_edit_nickname, 8);
        sViewsWithIds.put(R.id.information_edit_phone, 9);
        sViewsWithIds.put(R.id.information_edit_dateofbirth_tv, 10);
        sViewsWithIds.put(R.id.infomation_edit_email, 11);
    }

    // views
    @NonNull
    public final LinearLayout activityPersonalInformation;
    @NonNull
    public final TextView barRightText;
    @NonNull
    public final TextView barTitle;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final RelativeLayout currencyToolBar;
    @NonNull
    public final EditText infomationEditEmail;
    @NonNull
    public final EditText infomationEditNickname;
    @NonNull
    public final RelativeLayout informationEditDateofbirth;
    @NonNull
    public final TextView informationEditDateofbirthTv;
    @NonNull
    public final CircleImageView informationEditHeader;
    @NonNull
    public final TextView informationEditPhone;
    @NonNull
    public final TextView informationEditSex;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;

    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full rebind was asked for. All bits
     * start set, so hasPendingBindings reports true until executeBindings has run once.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPersonalInformationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has twelve slots: 0 is the root LinearLayout, 1 to 5 are the clickable views,
        // and 6 to 11 come from sViewsWithIds. Each cast below must match the view type in the
        // layout, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityPersonalInformation = (LinearLayout) bindings[0];
        // Tags are cleared only on the views in slots 0 to 5; views reached through sViewsWithIds
        // keep their tags.
        this.activityPersonalInformation.setTag(null);
        this.barRightText = (TextView) bindings[2];
        this.barRightText.setTag(null);
        this.barTitle = (TextView) bindings[7];
        this.btnBack = (ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.currencyToolBar = (RelativeLayout) bindings[6];
        this.infomationEditEmail = (EditText) bindings[11];
        this.infomationEditNickname = (EditText) bindings[8];
        this.informationEditDateofbirth = (RelativeLayout) bindings[5];
        this.informationEditDateofbirth.setTag(null);
        this.informationEditDateofbirthTv = (TextView) bindings[10];
        this.informationEditHeader = (CircleImageView) bindings[3];
        this.informationEditHeader.setTag(null);
        this.informationEditPhone = (TextView) bindings[9];
        this.informationEditSex = (TextView) bindings[4];
        this.informationEditSex.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them; 0x2 alone is enough because
            // executeBindings acts on any bit in 0x3.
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
        // Only variable id 5 is recognised and any other id returns false with nothing changed. A
        // value for id 5 that is not an OnClickListener throws ClassCastException.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The listener may be null, and the next executeBindings then passes null to all five views.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Observers are notified before the rebind request, so the views pick up the new listener
        // only when the scheduled pass runs.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock, so a setClickListener that runs during
        // this pass sets 0x1 again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass gets the same listener instance.
        android.view.View.OnClickListener clickListener= mClickListener;

        // Example: after setClickListener, dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, and the
        // listener is applied; with dirtyFlags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                this.barRightText.setOnClickListener(clickListener);
                this.btnBack.setOnClickListener(clickListener);
                this.informationEditDateofbirth.setOnClickListener(clickListener);
                this.informationEditHeader.setOnClickListener(clickListener);
                this.informationEditSex.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPersonalInformationBinding)DataBindingUtil.<ActivityPersonalInformationBinding>inflate(inflater, R.layout.activity_personal_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, and the tag check is
        // left to bind.
        return bind(inflater.inflate(R.layout.activity_personal_information, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Comparing from the literal also rejects a view whose tag is null; a view from any other
        // layout throws here.
        if (!"layout/activity_personal_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalInformationBinding(bindingComponent, view);
    }
}

/*
 * Binds the basic-certification layout, exposing its 13 indexed views as fields and wiring one
 * click listener to six of them: btnBack, btnLicense, btnLicenseHead, tvCertificationChange,
 * tvNext and tvSkip. setClickListener, called directly or via setVariable with id 5, stores the
 * listener, marks bit 0 dirty and requests a rebind; executeBindings later copies it to all six
 * views. There is no included layout, so pending state lives entirely in mDirtyFlags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

public class ActivityBasicCertificationBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views take slots 7 to 12; slots 1 to 6 hold the clickable views and slot 0 the
     * root, all located by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView basicLine;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout btnLicense;
    @NonNull
    public final LinearLayout btnLicenseHead;
    @NonNull
    public final ImageView certificationState;
    @NonNull
    public final TextView certificationText;
    @NonNull
    public final ImageView ivLicense;
    @NonNull
    public final ImageView ivLicenseHead;
    /**
     * Root LinearLayout in slot 0; it is held only to clear its binding tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCertificationSuccess;
    @NonNull
    public final TextView tvCertificationChange;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvSkip;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * One listener shared by all six clickable views; null is allowed and is passed on to them as
     * is.
     */
    @Nullable
    private View.OnClickListener mClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_certification_success, 7);
        sViewsWithIds.put(R.id.certification_state, 8);
        sViewsWithIds.put(R.id.certification_text, 9);
        sViewsWithIds.put(R.id.basic_line, 10);
        sViewsWithIds.put(R.id.iv_license, 11);
        sViewsWithIds.put(R.id.iv_license_head, 12);
    }

    /**
     * Returns false because no observable objects are registered (0 is passed to super).
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Accepts variable id 5 only, casting the value to a click listener; any other id returns
     * false and leaves state unchanged.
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
    public static ActivityBasicCertificationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicCertificationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // With a parent, DataBindingUtil does inflation and binding together; attachToRoot decides
        // whether the new tree is added to viewGroup.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_basic_certification, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityBasicCertificationBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicCertificationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates detached from any parent and hands the root to bind for its tag check.
        return bind(layoutInflater.inflate(R.layout.activity_basic_certification, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBasicCertificationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBasicCertificationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Accepts only a root carrying this layout's tag; otherwise a RuntimeException naming the
        // actual tag is thrown, and a null tag is reported as null rather than failing inside
        // equals.
        if ("layout/activity_basic_certification_0".equals(view.getTag())) {
            return new ActivityBasicCertificationBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityBasicCertificationBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // 13 slots cover indexes 0 to 12, the largest index read below.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.basicLine = (ImageView) bindings[10];
        this.btnBack = (ImageView) bindings[1];
        // Each tag-located view has its binding tag cleared once stored.
        this.btnBack.setTag(null);
        this.btnLicense = (LinearLayout) bindings[4];
        this.btnLicense.setTag(null);
        this.btnLicenseHead = (LinearLayout) bindings[5];
        this.btnLicenseHead.setTag(null);
        this.certificationState = (ImageView) bindings[8];
        this.certificationText = (TextView) bindings[9];
        this.ivLicense = (ImageView) bindings[11];
        this.ivLicenseHead = (ImageView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlCertificationSuccess = (RelativeLayout) bindings[7];
        this.tvCertificationChange = (TextView) bindings[3];
        this.tvCertificationChange.setTag(null);
        this.tvNext = (TextView) bindings[6];
        this.tvNext.setTag(null);
        this.tvSkip = (TextView) bindings[2];
        this.tvSkip.setTag(null);
        this.setRootTag(view);
        // Starts the first bind, so the listeners are set even before any setClickListener call.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 starting mask with bit 1 only; bit 1 already covers what bit 0 would
            // trigger.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // Pending whenever any bit is set: e.g. 1 after setClickListener, 2 after invalidateAll, 0
        // after executeBindings.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; a setClickListener after this point sets bit 0
            // again and requests another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        // 0x3 tests both bits, so flags of 1 or 2 each reapply all six listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(clickListener);
            this.btnLicense.setOnClickListener(clickListener);
            this.btnLicenseHead.setOnClickListener(clickListener);
            this.tvCertificationChange.setOnClickListener(clickListener);
            this.tvNext.setOnClickListener(clickListener);
            this.tvSkip.setOnClickListener(clickListener);
        }
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // Assigned before the dirty bit so the next bind pass reads the new listener.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Property 5 matches the id setVariable accepts; the rebind request then leads to
        // executeBindings.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

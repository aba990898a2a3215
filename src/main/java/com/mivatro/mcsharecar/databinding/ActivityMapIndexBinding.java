/*
 * Binds the map home screen layout to typed view fields and hands one shared click listener to its
 * clickable views and to its two included title bars. The constructor resolves every view once
 * through mapBindings and then calls invalidateAll, which marks the binding dirty and asks the
 * framework to rebind. executeBindings then reads the dirty bits and pushes the current listener
 * out. The inflate overloads end in DataBindingUtil or in bind, and bind accepts only a root view
 * carrying this layout's binding tag.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.widget.CustomViewPager;
import com.mivatro.mcsharecar.widget.TouchLinearLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivityMapIndexBinding extends ViewDataBinding {
    /**
     * Describes the two layouts included under the root (slot 0), which are bound into slots 13
     * and 14 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 15 to 48 for views that carry an id but no binding expression, so
     * mapBindings finds them by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnOrder;
    @NonNull
    public final Button btnReturnCar;
    @NonNull
    public final Button btnUseCar;
    @NonNull
    public final LinearLayout indecatorLayout;
    @NonNull
    public final View ivDrivingLockdoor;
    @NonNull
    public final View ivDrivingOpendoor;
    @NonNull
    public final View ivDrivingOpentrunk;
    @NonNull
    public final ImageView ivLocate;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final ImageView ivSignInRedPacket;
    @NonNull
    public final LinearLayout llCarEnclosure;
    @NonNull
    public final LinearLayout llCrossPrice;
    @NonNull
    public final LinearLayout llDrawdown;
    @NonNull
    public final LinearLayout llHirePrice;
    @NonNull
    public final LinearLayout llUnOpenBluetooth;
    @NonNull
    public final AVLoadingIndicatorView loadingView;
    @NonNull
    public final MapView map;
    /**
     * Child binding for the first included title layout; it receives the same click listener and
     * is invalidated and executed together with this binding.
     */
    @Nullable
    private final IncludeTitleImageLayoutBinding mboundView0;
    @Nullable
    private final IncludeTitleLayoutBinding mboundView01;
    @Nullable
    private OnClickListener mClickListener;
    /**
     * Dirty bits: value 1 means the click listener changed, value 2 means a full invalidation;
     * executeBindings clears them and acts when either bit is set.
     */
    private long mDirtyFlags;
    @NonNull
    public final TouchLinearLayout reservePopView;
    @NonNull
    public final TouchLinearLayout returnPopView;
    @NonNull
    public final RelativeLayout rlOpenBluetooth;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvAroundPrice;
    @NonNull
    public final TextView tvCarEnclosure;
    @NonNull
    public final TextView tvCarNo;
    @NonNull
    public final TextView tvCarNowLife;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvCrossPrice;
    @NonNull
    public final TextView tvCrossPriceDecimal;
    @NonNull
    public final TextView tvDrivingCarno;
    @NonNull
    public final TextView tvDrivingCartype;
    @NonNull
    public final TextView tvDrivingDistance;
    @NonNull
    public final TextView tvDrivingLife;
    @NonNull
    public final TextView tvDrivingSets;
    @NonNull
    public final TextView tvDrivingTime;
    @NonNull
    public final TextView tvFindCar;
    @NonNull
    public final TextView tvHirePrice;
    @NonNull
    public final TextView tvHirePriceDecimal;
    @NonNull
    public final TextView tvHireType;
    @NonNull
    public final TextView tvHomeEnd;
    @NonNull
    public final TextView tvHomeStart;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceDecimal;
    @NonNull
    public final TextView tvSetNum;
    @NonNull
    public final TextView tvUseCar;
    @NonNull
    public final TextView tvWithdrawCarCountdown;
    @NonNull
    public final TouchLinearLayout useCarPopView;
    @NonNull
    public final CustomViewPager viewPager;

    static {
        // 49 slots: tagged views at 0 to 12, the two includes at 13 and 14, and 34 id-only views
        // at 15 to 48.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(0, new String[]{"include_title_image_layout", "include_title_layout"}, new int[]{13, 14}, new int[]{R.layout.include_title_image_layout, R.layout.include_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_un_open_bluetooth, 15);
        sViewsWithIds.put(R.id.rl_open_bluetooth, 16);
        sViewsWithIds.put(R.id.map, 17);
        sViewsWithIds.put(R.id.iv_sign_in_red_packet, 18);
        sViewsWithIds.put(R.id.ll_car_enclosure, 19);
        sViewsWithIds.put(R.id.tv_car_enclosure, 20);
        sViewsWithIds.put(R.id.return_pop_view, 21);
        sViewsWithIds.put(R.id.tv_driving_distance, 22);
        sViewsWithIds.put(R.id.tv_driving_time, 23);
        sViewsWithIds.put(R.id.ll_hire_price, 24);
        sViewsWithIds.put(R.id.tv_hire_type, 25);
        sViewsWithIds.put(R.id.tv_hire_price, 26);
        sViewsWithIds.put(R.id.tv_hire_price_decimal, 27);
        sViewsWithIds.put(R.id.ll_cross_price, 28);
        sViewsWithIds.put(R.id.tv_cross_price, 29);
        sViewsWithIds.put(R.id.tv_cross_price_decimal, 30);
        sViewsWithIds.put(R.id.tv_price, 31);
        sViewsWithIds.put(R.id.tv_price_decimal, 32);
        sViewsWithIds.put(R.id.tv_driving_carno, 33);
        sViewsWithIds.put(R.id.tv_driving_life, 34);
        sViewsWithIds.put(R.id.tv_driving_sets, 35);
        sViewsWithIds.put(R.id.tv_driving_cartype, 36);
        sViewsWithIds.put(R.id.use_car_pop_view, 37);
        sViewsWithIds.put(R.id.tv_withdraw_car_countdown, 38);
        sViewsWithIds.put(R.id.tv_car_no, 39);
        sViewsWithIds.put(R.id.tv_car_nowLife, 40);
        sViewsWithIds.put(R.id.tv_set_num, 41);
        sViewsWithIds.put(R.id.tv_car_type, 42);
        sViewsWithIds.put(R.id.reserve_pop_view, 43);
        sViewsWithIds.put(R.id.tv_home_start, 44);
        sViewsWithIds.put(R.id.tv_around_price, 45);
        sViewsWithIds.put(R.id.view_pager, 46);
        sViewsWithIds.put(R.id.indecator_layout, 47);
        sViewsWithIds.put(R.id.loading_view, 48);
    }

    public ActivityMapIndexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks the view tree once and fills a 49-entry array indexed by slot; every field below
        // is a cast of one entry, so a slot number must match the layout or the cast fails.
        Object[] bindings = mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds);
        this.btnOrder = (Button) bindings[4];
        // Clears the binding tag on views that have expressions, slots 0 to 12; id-only views keep
        // their tags untouched.
        this.btnOrder.setTag(null);
        this.btnReturnCar = (Button) bindings[5];
        this.btnReturnCar.setTag(null);
        this.btnUseCar = (Button) bindings[3];
        this.btnUseCar.setTag(null);
        this.indecatorLayout = (LinearLayout) bindings[47];
        this.ivDrivingLockdoor = (View) bindings[8];
        this.ivDrivingLockdoor.setTag(null);
        this.ivDrivingOpendoor = (View) bindings[6];
        this.ivDrivingOpendoor.setTag(null);
        this.ivDrivingOpentrunk = (View) bindings[7];
        this.ivDrivingOpentrunk.setTag(null);
        this.ivLocate = (ImageView) bindings[2];
        this.ivLocate.setTag(null);
        this.ivRefresh = (ImageView) bindings[1];
        this.ivRefresh.setTag(null);
        this.ivSignInRedPacket = (ImageView) bindings[18];
        this.llCarEnclosure = (LinearLayout) bindings[19];
        this.llCrossPrice = (LinearLayout) bindings[28];
        this.llDrawdown = (LinearLayout) bindings[11];
        this.llDrawdown.setTag(null);
        this.llHirePrice = (LinearLayout) bindings[24];
        this.llUnOpenBluetooth = (LinearLayout) bindings[15];
        this.loadingView = (AVLoadingIndicatorView) bindings[48];
        this.map = (MapView) bindings[17];
        this.mboundView0 = (IncludeTitleImageLayoutBinding) bindings[13];
        // Registers the included binding as a child so that lifecycle and rebind requests reach
        // it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (IncludeTitleLayoutBinding) bindings[14];
        setContainedBinding(this.mboundView01);
        this.reservePopView = (TouchLinearLayout) bindings[43];
        this.returnPopView = (TouchLinearLayout) bindings[21];
        this.rlOpenBluetooth = (RelativeLayout) bindings[16];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvAroundPrice = (TextView) bindings[45];
        this.tvCarEnclosure = (TextView) bindings[20];
        this.tvCarNo = (TextView) bindings[39];
        this.tvCarNowLife = (TextView) bindings[40];
        this.tvCarType = (TextView) bindings[42];
        this.tvCrossPrice = (TextView) bindings[29];
        this.tvCrossPriceDecimal = (TextView) bindings[30];
        this.tvDrivingCarno = (TextView) bindings[33];
        this.tvDrivingCartype = (TextView) bindings[36];
        this.tvDrivingDistance = (TextView) bindings[22];
        this.tvDrivingLife = (TextView) bindings[34];
        this.tvDrivingSets = (TextView) bindings[35];
        this.tvDrivingTime = (TextView) bindings[23];
        this.tvFindCar = (TextView) bindings[9];
        this.tvFindCar.setTag(null);
        this.tvHirePrice = (TextView) bindings[26];
        this.tvHirePriceDecimal = (TextView) bindings[27];
        this.tvHireType = (TextView) bindings[25];
        this.tvHomeEnd = (TextView) bindings[12];
        this.tvHomeEnd.setTag(null);
        this.tvHomeStart = (TextView) bindings[44];
        this.tvPrice = (TextView) bindings[31];
        this.tvPriceDecimal = (TextView) bindings[32];
        this.tvSetNum = (TextView) bindings[41];
        this.tvUseCar = (TextView) bindings[10];
        this.tvUseCar.setTag(null);
        this.tvWithdrawCarCountdown = (TextView) bindings[38];
        this.useCarPopView = (TouchLinearLayout) bindings[37];
        this.viewPager = (CustomViewPager) bindings[46];
        // Attaches this binding to the root view, which lets DataBindingUtil return it later for
        // the same view.
        setRootTag(root);
        // Replaces the initial -1 flags with 2, so the first executeBindings applies the listener
        // even if none was ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending listener bit is replaced by the
            // full-invalidation bit; both pass the 3 mask alike.
            this.mDirtyFlags = 2;
        }
        // Includes are invalidated too, so a full rebind also refreshes their own views.
        this.mboundView0.invalidateAll();
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are non-zero, or if either included binding
     * still has pending bindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings() || this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 5 is accepted and routed to setClickListener; any other id returns
        // false so that callers can tell it was ignored.
        if (5 != variableId) {
            return false;
        }
        setClickListener((OnClickListener) variable);
        return true;
    }

    /**
     * Stores the listener first, then sets bit 1 under the lock, notifies observers of property 5
     * and schedules a rebind; views only see the new value after executeBindings runs. A null
     * listener is stored and later applied as is.
     */
    public void setClickListener(@Nullable OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getClickListener() {
        return this.mClickListener;
    }

    /**
     * Returns false because no observable fields are tracked, since the superclass was built with
     * zero local field slots.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a listener set during this run marks
            // the binding dirty again instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener clickListener = this.mClickListener;
        // Example: after setClickListener the flags are 1, and 1 & 3 = 1, so all views are
        // updated; with flags 0 nothing here runs.
        if ((dirtyFlags & 3) != 0) {
            this.btnOrder.setOnClickListener(clickListener);
            this.btnReturnCar.setOnClickListener(clickListener);
            this.btnUseCar.setOnClickListener(clickListener);
            this.ivDrivingLockdoor.setOnClickListener(clickListener);
            this.ivDrivingOpendoor.setOnClickListener(clickListener);
            this.ivDrivingOpentrunk.setOnClickListener(clickListener);
            this.ivLocate.setOnClickListener(clickListener);
            this.ivRefresh.setOnClickListener(clickListener);
            this.llDrawdown.setOnClickListener(clickListener);
            // Included layouts get the listener through their own setter rather than
            // setOnClickListener, and apply it in their own executeBindings.
            this.mboundView0.setClickListener(clickListener);
            this.mboundView01.setClickListener(clickListener);
            this.tvFindCar.setOnClickListener(clickListener);
            this.tvHomeEnd.setOnClickListener(clickListener);
            this.tvUseCar.setOnClickListener(clickListener);
        }
        // Runs outside the dirty check so that the includes flush their own pending changes on
        // every pass.
        executeBindingsOn(this.mboundView0);
        executeBindingsOn(this.mboundView01);
    }

    @NonNull
    public static ActivityMapIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMapIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching to root only when
        // attachToRoot is true.
        return (ActivityMapIndexBinding) DataBindingUtil.inflate(inflater, R.layout.activity_map_index, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMapIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMapIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_map_index, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMapIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMapIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is set on the layout root at build time; a view from another layout, or one with
        // a null tag, fails this check.
        if ("layout/activity_map_index_0".equals(view.getTag())) {
            return new ActivityMapIndexBinding(bindingComponent, view);
        }
        // Fails fast with the tag it found, rather than casting views from the wrong layout.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Holds eight nullable values for one order list item and pushes them into the item_order_list
 * layout. Seven strings become TextView text, and a click listener is attached to tvCheckDetails.
 * Each setter stores a value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings takes and clears the bits under the object lock and touches only the views whose
 * bit, or the full-refresh bit 0x100, is set. The static inflate and bind methods create or accept
 * the root view, verify its tag and build the binding, whose constructor schedules the first full
 * bind.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.mivatro.mcsharecar.R;

public class ItemOrderListBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

	static {
		// Registers the car image's id for slot 9, so mapBindings finds it by id; executeBindings
		// never writes to it.
		sViewsWithIds.put(R.id.car_image_view, 9);
	}
	// views
	@android.support.annotation.NonNull
	public final android.widget.ImageView carImageView;
	@android.support.annotation.NonNull
	private final android.widget.LinearLayout mboundView0;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView4;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView5;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView6;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView7;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView8;
	@android.support.annotation.NonNull
	public final android.widget.TextView tvCheckDetails;
	@android.support.annotation.NonNull
	public final android.widget.TextView tvInvoice;
	@android.support.annotation.NonNull
	public final android.widget.TextView tvTime;
	// variables
    @android.support.annotation.Nullable
	private java.lang.String mServiceTime;
    @android.support.annotation.Nullable
	private java.lang.String mOrderTime;
    @android.support.annotation.Nullable
	private android.view.View.OnClickListener mClickListener;
    @android.support.annotation.Nullable
	private java.lang.String mOrderNo;
    @android.support.annotation.Nullable
	private java.lang.String mLicenseNo;
    @android.support.annotation.Nullable
	private java.lang.String mVehicleType;
    @android.support.annotation.Nullable
	private java.lang.String mDistance;
    @android.support.annotation.Nullable
	private java.lang.String mInvoice;

	public ItemOrderListBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
		// Gathers 10 views into slots 0 to 9. Slots 0 to 8 come from binding tags and slot 9 from
		// the id above; slots 1, 2 and 3 become tvTime, tvCheckDetails and tvInvoice.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // No setTag(null) follows, since this view was located by id and carries no binding tag.
        this.carImageView = (android.widget.ImageView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCheckDetails = (android.widget.TextView) bindings[2];
        this.tvCheckDetails.setTag(null);
        this.tvInvoice = (android.widget.TextView) bindings[3];
        this.tvInvoice.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[1];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every view marked, so text and the click listener are
        // applied even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the ninth bit, just above the eight variable bits 0x1 to 0x80, and
                // every mask in executeBindings contains it. This one value therefore refreshes
                // all views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; each id matches the one that setter passes to
     * notifyPropertyChanged. A value of the wrong type throws ClassCastException on the cast, and
     * an unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setServiceTime((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setOrderTime((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setOrderNo((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setLicenseNo((java.lang.String) variable);
        }
        else if (29 == variableId) {
            setVehicleType((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setDistance((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setInvoice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits by setter: service time 0x1, order time 0x2, click listener 0x4, order number 0x8,
     * license number 0x10, vehicle type 0x20, distance 0x40, invoice 0x80. A new variable needs a
     * free bit, a mask in executeBindings and a full-refresh value above all variable bits.
     */
    public void setServiceTime(@android.support.annotation.Nullable java.lang.String ServiceTime) {
        this.mServiceTime = ServiceTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getServiceTime() {
        return mServiceTime;
    }
    public void setOrderTime(@android.support.annotation.Nullable java.lang.String OrderTime) {
        this.mOrderTime = OrderTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getOrderTime() {
        return mOrderTime;
    }
    /**
     * Goes through the same dirty-bit path as the strings, so a new listener reaches
     * tvCheckDetails only on the next executeBindings pass, not at once.
     */
    public void setClickListener(@android.support.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setOrderNo(@android.support.annotation.Nullable java.lang.String OrderNo) {
        this.mOrderNo = OrderNo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getOrderNo() {
        return mOrderNo;
    }
    public void setLicenseNo(@android.support.annotation.Nullable java.lang.String LicenseNo) {
        this.mLicenseNo = LicenseNo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getLicenseNo() {
        return mLicenseNo;
    }
    public void setVehicleType(@android.support.annotation.Nullable java.lang.String VehicleType) {
        this.mVehicleType = VehicleType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getVehicleType() {
        return mVehicleType;
    }
    public void setDistance(@android.support.annotation.Nullable java.lang.String Distance) {
        this.mDistance = Distance;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getDistance() {
        return mDistance;
    }
    public void setInvoice(@android.support.annotation.Nullable java.lang.String Invoice) {
        this.mInvoice = Invoice;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getInvoice() {
        return mInvoice;
    }

    /**
     * Returns false because the constructor registered zero observed fields, so there is nothing
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked block means a setter running during this
        // pass sets a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serviceTime = mServiceTime;
        java.lang.String orderTime = mOrderTime;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String orderNo = mOrderNo;
        java.lang.String licenseNo = mLicenseNo;
        java.lang.String vehicleType = mVehicleType;
        java.lang.String distance = mDistance;
        java.lang.String invoice = mInvoice;
        // Each mask is one variable bit plus 0x100; here 0x110 is the license number bit. Example:
        // setOrderNo then setDistance leave 0x48; 0x48 & 0x108 and 0x48 & 0x140 are nonzero, so
        // mboundView6 and mboundView8 update. Every other mask, including 0x104 for the listener,
        // gives zero, so nothing else is touched.
        if ((dirtyFlags & 0x110L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, licenseNo);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, serviceTime);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, orderNo);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vehicleType);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, distance);
        }
        // The only step that installs a listener instead of text. It also runs on a full refresh,
        // so tvCheckDetails receives whatever listener is stored; if that is null, the view is
        // left without a click listener.
        if ((dirtyFlags & 0x104L) != 0) {
            this.tvCheckDetails.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoice, invoice);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, orderTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates item_order_list through DataBindingUtil with the default binding component; root
     * and attachToRoot behave as in LayoutInflater.inflate.
     */
    @android.support.annotation.NonNull
    public static ItemOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemOrderListBinding)android.databinding.DataBindingUtil.<ItemOrderListBinding>inflate(inflater, com.mivatro.mcsharecar.R.layout.item_order_list, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the same root tag
     * check applies.
     */
    @android.support.annotation.NonNull
    public static ItemOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.mivatro.mcsharecar.R.layout.item_order_list, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemOrderListBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, with the actual tag in the message, unless the view carries the
     * root tag of this layout. No views are looked up until this check passes.
     */
    @android.support.annotation.NonNull
    public static ItemOrderListBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderListBinding(bindingComponent, view);
    }

}

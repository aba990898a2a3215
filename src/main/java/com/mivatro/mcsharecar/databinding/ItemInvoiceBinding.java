/*
 * Keeps five nullable strings for one invoice item and copies them into the TextViews of the
 * item_invoice layout. Each tracked setter stores its value, ORs in its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock, then
 * updates only the views whose bit is set. Bit 0x40 means "refresh every view". The static inflate
 * and bind methods produce or accept the root view and check its tag; the constructor then finds
 * the views and schedules the first full bind.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.mivatro.mcsharecar.R;

public class ItemInvoiceBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps the id of the details text view to slot 6 of the bindings array, so mapBindings finds
	 * that view by id rather than by a binding tag.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

	static {
		sViewsWithIds.put(R.id.tv_check_details, 6);
	}
	// views
	@android.support.annotation.NonNull
	private final android.widget.LinearLayout mboundView0;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView2;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView3;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView4;
	@android.support.annotation.NonNull
	private final android.widget.TextView mboundView5;
	@android.support.annotation.NonNull
	public final android.widget.TextView tvCheckDetails;
	@android.support.annotation.NonNull
	public final android.widget.TextView tvTime;
	// variables
    @android.support.annotation.Nullable
	private java.lang.String mOrderTime;
    @android.support.annotation.Nullable
	private android.view.View.OnClickListener mClickListener;
    @android.support.annotation.Nullable
	private java.lang.String mStreet;
    @android.support.annotation.Nullable
	private java.lang.String mAddress;
    @android.support.annotation.Nullable
	private java.lang.String mCompanyName;
    @android.support.annotation.Nullable
	private java.lang.String mInvoicePrice;

	public ItemInvoiceBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
		// Collects 7 views into slots 0 to 6. Slots 0 to 5 are found by their binding tags and
		// slot 6 by the id registered in sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are cleared once a view is captured; tvCheckDetails gets no such call
        // because it was found by id, not by tag.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCheckDetails = (android.widget.TextView) bindings[6];
        this.tvTime = (android.widget.TextView) bindings[1];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass writes all five strings,
        // including any that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x40 alone is enough, since every mask tested in
                // executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True from construction, or from any tracked setter, until executeBindings resets the flags
     * to zero.
     */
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
     * notifyPropertyChanged. A value of the wrong type fails the cast with ClassCastException, and
     * an unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setOrderTime((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (24 == variableId) {
            setStreet((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setAddress((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setCompanyName((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setInvoicePrice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The string setters share one pattern: store the value, OR in their own bit (order time 0x1,
     * street 0x4, address 0x8, company name 0x10, invoice price 0x20), notify observers, then
     * request a rebind.
     */
    public void setOrderTime(@android.support.annotation.Nullable java.lang.String OrderTime) {
        this.mOrderTime = OrderTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getOrderTime() {
        return mOrderTime;
    }
    public void setClickListener(@android.support.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    @android.support.annotation.Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setStreet(@android.support.annotation.Nullable java.lang.String Street) {
        this.mStreet = Street;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getStreet() {
        return mStreet;
    }
    public void setAddress(@android.support.annotation.Nullable java.lang.String Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getAddress() {
        return mAddress;
    }
    public void setCompanyName(@android.support.annotation.Nullable java.lang.String CompanyName) {
        this.mCompanyName = CompanyName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getCompanyName() {
        return mCompanyName;
    }
    public void setInvoicePrice(@android.support.annotation.Nullable java.lang.String InvoicePrice) {
        this.mInvoicePrice = InvoicePrice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getInvoicePrice() {
        return mInvoicePrice;
    }

    /**
     * Returns false because the constructor registered zero observed fields, so no field change is
     * ever tracked here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter that runs during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderTime = mOrderTime;
        java.lang.String street = mStreet;
        java.lang.String address = mAddress;
        java.lang.String companyName = mCompanyName;
        java.lang.String invoicePrice = mInvoicePrice;
        // Each mask pairs one variable bit with the full-refresh bit 0x40. Example: after only
        // setStreet the flags are 0x4; 0x4 & 0x44 is nonzero, so mboundView5 gets the street,
        // while 0x4 & 0x50 is zero, so the company name view is left alone.
        if ((dirtyFlags & 0x50L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, companyName);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, invoicePrice);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, address);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, street);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, orderTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates item_invoice through DataBindingUtil with the default binding component; root and
     * attachToRoot act as in LayoutInflater.inflate.
     */
    @android.support.annotation.NonNull
    public static ItemInvoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemInvoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemInvoiceBinding)android.databinding.DataBindingUtil.<ItemInvoiceBinding>inflate(inflater, com.mivatro.mcsharecar.R.layout.item_invoice, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemInvoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then hands the view to bind, which runs the
     * same tag check as any other caller.
     */
    @android.support.annotation.NonNull
    public static ItemInvoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.mivatro.mcsharecar.R.layout.item_invoice, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemInvoiceBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws before any view lookup if the view's tag is not the one expected on this layout's
     * root, so a view from another layout cannot be wrapped here.
     */
    @android.support.annotation.NonNull
    public static ItemInvoiceBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_invoice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInvoiceBinding(bindingComponent, view);
    }

}

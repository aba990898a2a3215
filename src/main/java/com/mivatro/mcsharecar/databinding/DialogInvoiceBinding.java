/*
 * Fills the invoice dialog's nine text views and close button from ten binding variables. Each
 * setter stores its value, ORs in a single dirty bit from 0x1 (listener) up to 0x200 (isOpen),
 * notifies observers under the same id setVariable accepts, and requests a rebind; invalidateAll
 * instead sets 0x400 alone. executeBindings takes and clears the flags under the object's lock,
 * copies all ten fields into locals and rewrites only the views whose bit or 0x400 is set. Only a
 * null date gets a substitute, a string resource; every other null value is passed to its view as
 * is.
 */
package com.mivatro.mcsharecar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Binds the invoice details dialog to nine text variables and the close button's click listener;
 * each text view is rewritten only when its variable's dirty bit or the full-refresh bit 0x400 is
 * set.
 */
public class DialogInvoiceBinding extends ViewDataBinding {

    /**
     * Passed as null to mapBindings because no included layouts are bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view here is found by its binding tag, so nothing is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * The close button at slot 10 receives only the click listener; no text is bound to it.
     */
    @NonNull
    private final Button mboundView10;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;
    /**
     * Value-to-bit pairs: amount 0x2, header 0x4, content 0x8, addressee 0x10, phone 0x20, area
     * 0x40, street 0x80, date 0x100, isOpen 0x200; the listener uses 0x1.
     */
    @Nullable
    private String mAmount;
    @Nullable
    private String mHeader;
    @Nullable
    private String mContent;
    @Nullable
    private String mAddressee;
    @Nullable
    private String mPhone;
    @Nullable
    private String mArea;
    @Nullable
    private String mStreet;
    @Nullable
    private String mDate;
    @Nullable
    private String mIsOpen;

    /**
     * Every slot, including the button at 10, is tag-cleared after mapping, and the closing
     * invalidateAll makes the first pass write every text and the listener.
     */
    public DialogInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots, 0 to 10: the root, the nine value texts in layout order and the close
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 sits above the ten per-variable bits and is part of every mask in
            // executeBindings, so a full invalidation redraws every bound view.
            mDirtyFlags = 0x400L;
        }
        // requestRebind asks the base class for a later executeBindings pass; no view is written
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this is true from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts true and only the final else clears it, so each of the ten recognised ids returns
        // true; an unknown id returns false and touches nothing.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setAmount((String) variable);
        }
        else if (12 == variableId) {
            setHeader((String) variable);
        }
        else if (7 == variableId) {
            setContent((String) variable);
        }
        else if (2 == variableId) {
            setAddressee((String) variable);
        }
        else if (21 == variableId) {
            setPhone((String) variable);
        }
        else if (4 == variableId) {
            setArea((String) variable);
        }
        else if (24 == variableId) {
            setStreet((String) variable);
        }
        else if (9 == variableId) {
            setDate((String) variable);
        }
        else if (16 == variableId) {
            setIsOpen((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the lock is taken; the bit set under the lock makes the next
     * executeBindings re-read it.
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
    /**
     * Each of these setters follows the same steps as setClickListener with its own bit; setting
     * the same value again still marks it dirty and rewrites its view.
     */
    public void setAmount(@Nullable String Amount) {
        this.mAmount = Amount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public String getAmount() {
        return mAmount;
    }
    public void setHeader(@Nullable String Header) {
        this.mHeader = Header;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public String getHeader() {
        return mHeader;
    }
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return mContent;
    }
    public void setAddressee(@Nullable String Addressee) {
        this.mAddressee = Addressee;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public String getAddressee() {
        return mAddressee;
    }
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public String getPhone() {
        return mPhone;
    }
    public void setArea(@Nullable String Area) {
        this.mArea = Area;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getArea() {
        return mArea;
    }
    public void setStreet(@Nullable String Street) {
        this.mStreet = Street;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public String getStreet() {
        return mStreet;
    }
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public String getDate() {
        return mDate;
    }
    /**
     * Holds text that executeBindings writes unchanged to the view at slot 9, under bit 0x200.
     */
    public void setIsOpen(@Nullable String IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public String getIsOpen() {
        return mIsOpen;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a setter racing with this pass leaves its
        // bit for the next pass rather than losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals after the lock is released, so every write below uses
        // the same values.
        View.OnClickListener clickListener = mClickListener;
        String amount = mAmount;
        String header = mHeader;
        String content = mContent;
        String addressee = mAddressee;
        String phone = mPhone;
        String area = mArea;
        String street = mStreet;
        String date = mDate;
        String isOpen = mIsOpen;
        // 0x401 is the listener bit 0x1 plus the full-refresh bit 0x400; the other masks follow the
        // same pattern with their own bit.
        if ((dirtyFlags & 0x401L) != 0) {
            this.mboundView10.setOnClickListener(clickListener);
        }
        // Example: after setAmount and setDate the flags are 0x102; only 0x102 & 0x402 and 0x102 &
        // 0x500 are nonzero, so only mboundView1 and mboundView8 are rewritten.
        if ((dirtyFlags & 0x402L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, amount);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, header);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, content);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, addressee);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, phone);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, area);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, street);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // The dialog leaves date unset when the creation time is empty; a placeholder string
            // is shown then instead of a blank.
            TextViewBindingAdapter.setText(this.mboundView8, date != null ? date
                    : this.mboundView8.getResources().getString(R.string.invoice_dialog_no_date));
        }
        // 0x600 is 0x400 plus isOpen's 0x200; after invalidateAll the flags are 0x400, which
        // matches this and every mask above.
        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, isOpen);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Goes through DataBindingUtil with R.layout.dialog_invoice; the overloads without a parent
     * instead inflate the layout themselves and call bind directly.
     */
    @NonNull
    public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogInvoiceBinding>inflate(inflater, R.layout.dialog_invoice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.dialog_invoice, null, false), bindingComponent);
    }
    @NonNull
    public static DialogInvoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInvoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/dialog_invoice_0"; any other tag, or none, throws a
        // RuntimeException before a binding is built.
        if (!"layout/dialog_invoice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInvoiceBinding(bindingComponent, view);
    }

}

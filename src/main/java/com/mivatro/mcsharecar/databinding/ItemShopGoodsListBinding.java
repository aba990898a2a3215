/*
 * Binds the shop goods list item layout. It looks up the root LinearLayout, one ImageView and
 * three TextViews once, and holds eight nullable variables: a click listener and seven strings.
 * Instances come from inflate or bind, and both end in the constructor, which maps the views
 * through sViewsWithIds, tags the root and calls invalidateAll. The setters only store their
 * value. executeBindings writes nothing to the views; it only clears mDirtyFlags, which is all
 * that hasPendingBindings reads.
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

public class ItemShopGoodsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private String mDistance;
    @Nullable
    private String mInvoice;
    @Nullable
    private String mLicenseNo;
    @Nullable
    private String mOrderNo;
    @Nullable
    private String mOrderTime;
    @Nullable
    private String mServiceTime;
    @Nullable
    private String mVehicleType;
    @NonNull
    public final ImageView carImageView;
    /**
     * Nonzero while a rebind is pending. Every access after the constructor's first write is made
     * while holding the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvPointMoney;
    @NonNull
    public final TextView tvShopGoodsDetail;
    @NonNull
    public final TextView tvShopGoodsName;

    @Nullable
    public String getDistance() {
        return this.mDistance;
    }

    @Nullable
    public String getInvoice() {
        return this.mInvoice;
    }

    @Nullable
    public String getLicenseNo() {
        return this.mLicenseNo;
    }

    static {
        // Slots 1 to 4 must match the casts in the constructor: 1 is the image, 2 the name, 3 the
        // detail and 4 the point money.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.car_image_view, 1);
        sViewsWithIds.put(R.id.tv_shop_goods_name, 2);
        sViewsWithIds.put(R.id.tv_shop_goods_detail, 3);
        sViewsWithIds.put(R.id.tv_point_money, 4);
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    @Nullable
    public String getOrderTime() {
        return this.mOrderTime;
    }

    public ItemShopGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, so onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots: the root at 0, plus the four ids registered in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.carImageView = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPointMoney = (TextView) bindings[4];
        this.tvShopGoodsDetail = (TextView) bindings[3];
        this.tvShopGoodsName = (TextView) bindings[2];
        // setRootTag links this binding to root. invalidateAll then marks the binding dirty and
        // requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the executeBindings
            // pass scheduled by requestRebind resets the flags to 0.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on fixed variable ids. A match casts the value and calls its setter, so a
        // value of the wrong type throws ClassCastException, while null passes through. An unknown
        // id changes nothing and returns false.
        boolean variableSet = true;
        if (22 == variableId) {
            setServiceTime((String) variable);
        } else if (20 == variableId) {
            setOrderTime((String) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (19 == variableId) {
            setOrderNo((String) variable);
        } else if (17 == variableId) {
            setLicenseNo((String) variable);
        } else if (29 == variableId) {
            setVehicleType((String) variable);
        } else if (10 == variableId) {
            setDistance((String) variable);
        } else if (14 == variableId) {
            setInvoice((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Like every setter here, this only stores the value. It sets no dirty bit and requests no
     * rebind.
     */
    public void setServiceTime(@Nullable String ServiceTime) {
        this.mServiceTime = ServiceTime;
    }

    @Nullable
    public String getServiceTime() {
        return this.mServiceTime;
    }

    public void setOrderTime(@Nullable String OrderTime) {
        this.mOrderTime = OrderTime;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    public void setOrderNo(@Nullable String OrderNo) {
        this.mOrderNo = OrderNo;
    }

    @Nullable
    public String getOrderNo() {
        return this.mOrderNo;
    }

    public void setVehicleType(@Nullable String VehicleType) {
        this.mVehicleType = VehicleType;
    }

    @Nullable
    public String getVehicleType() {
        return this.mVehicleType;
    }

    public void setDistance(@Nullable String Distance) {
        this.mDistance = Distance;
    }

    public void setLicenseNo(@Nullable String LicenseNo) {
        this.mLicenseNo = LicenseNo;
    }

    public void setInvoice(@Nullable String Invoice) {
        this.mInvoice = Invoice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the dirty flags under the lock, so hasPendingBindings turns false once
        // this has run.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemShopGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShopGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemShopGoodsListBinding) DataBindingUtil.inflate(inflater, R.layout.item_shop_goods_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemShopGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShopGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the result through bind.
        return bind(inflater.inflate(R.layout.item_shop_goods_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemShopGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShopGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view is accepted only when its tag equals this exact layout string. Any other tag,
        // including null, ends in the RuntimeException below, whose message shows the tag that was
        // found.
        if ("layout/item_shop_goods_list_0".equals(view.getTag())) {
            return new ItemShopGoodsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

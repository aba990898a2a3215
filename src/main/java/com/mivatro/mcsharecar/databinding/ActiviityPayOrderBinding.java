/*
 * Binds the pay-order layout: it attaches to a view tree, pulls its 23 indexed views into final
 * fields, and routes one click listener to the submit button, the llWeChat and llAliPay rows and
 * an included title layout. Setting the listener through setClickListener or setVariable marks bit
 * 0 dirty and asks the base class to rebind, and executeBindings later copies the current listener
 * onto those views. The included title binding shares this lifecycle: invalidation, pending checks
 * and binding execution are all forwarded to it, so its state follows this binding's.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

public class ActiviityPayOrderBinding extends ViewDataBinding {
    /**
     * Declares one included layout placed under the root view (slot 0) and stored at slot 4 of the
     * bindings array; its size of 23 matches the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to bindings-array slots 5 to 22 for views that only get a field here; slots
     * 0 to 3 are located through their binding tags and slot 4 is the include.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView ivAliPay;
    @NonNull
    public final ImageView ivWeChat;
    @NonNull
    public final LinearLayout llAliPay;
    @NonNull
    public final LinearLayout llPayOrder;
    @NonNull
    public final LinearLayout llWeChat;
    /**
     * Binding of the included title layout; it is handed the same click listener, so its views use
     * the same handler as the submit button.
     */
    @Nullable
    private final IncludeTitleLayoutBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvCarNo;
    @NonNull
    public final TextView tvCarNowLife;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvCouponDiscount;
    @NonNull
    public final TextView tvCrossBridgePrice;
    @NonNull
    public final TextView tvDiscountContent;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvLargessBalance;
    @NonNull
    public final TextView tvPayAmount;
    @NonNull
    public final TextView tvRebPacket;
    @NonNull
    public final TextView tvSetNum;
    @NonNull
    public final TextView tvStillPay;
    @NonNull
    public final TextView tvTotalPrice;
    // bit 0: clickListener changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * One listener shared by every clickable view; executeBindings reads it once into a local, so
     * all views in a pass get the same instance.
     */
    @Nullable
    private View.OnClickListener mClickListener;

   static {
       sIncludes = new ViewDataBinding.IncludedLayouts(23);
       sIncludes.setIncludes(0, new String[]{"include_title_layout"}, new int[]{4}, new int[]{R.layout.include_title_layout});
       sViewsWithIds = new SparseIntArray();
       sViewsWithIds.put(R.id.ll_pay_order, 5);
       sViewsWithIds.put(R.id.tv_car_no, 6);
       sViewsWithIds.put(R.id.tv_car_nowLife, 7);
       sViewsWithIds.put(R.id.tv_set_num, 8);
       sViewsWithIds.put(R.id.tv_car_type, 9);
       sViewsWithIds.put(R.id.tv_distance, 10);
       sViewsWithIds.put(R.id.tv_duration, 11);
       sViewsWithIds.put(R.id.tv_discount_content, 12);
       sViewsWithIds.put(R.id.tv_reb_packet, 13);
       sViewsWithIds.put(R.id.tv_total_price, 14);
       sViewsWithIds.put(R.id.tv_cross_bridge_price, 15);
       sViewsWithIds.put(R.id.tv_coupon_discount, 16);
       sViewsWithIds.put(R.id.tv_pay_amount, 17);
       sViewsWithIds.put(R.id.tv_largess_balance, 18);
       sViewsWithIds.put(R.id.tv_balance, 19);
       sViewsWithIds.put(R.id.tv_still_pay, 20);
       sViewsWithIds.put(R.id.iv_we_chat, 21);
       sViewsWithIds.put(R.id.iv_ali_pay, 22);
   }

   /**
    * No observable fields are tracked (the super constructor is given 0 of them), so there is
    * never a field change to react to.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       return false;
   }

   /**
    * Only variable id 5, the same id announced by notifyPropertyChanged in setClickListener, is
    * accepted; any other id returns false so callers can tell it was ignored, and a value of the
    * wrong type fails the cast with ClassCastException.
    */
   public boolean setVariable(int variableId, @Nullable Object variable) {
       boolean variableSet;
       if(5 == variableId) {
           this.setClickListener((View.OnClickListener)variable);
           variableSet = true;
       } else {
           variableSet = false;
       }

       return variableSet;
   }

   @NonNull
   public static ActiviityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
       // Uses the default component; DataBindingUtil inflates the layout and returns the binding
       // created for it, which the cast expects to be this class.
       return (ActiviityPayOrderBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActiviityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
       return (ActiviityPayOrderBinding)DataBindingUtil.inflate(inflater, R.layout.activiity_pay_order, root, attachToRoot, bindingComponent);
   }

    @NonNull
    public static ActiviityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiviityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from a parent are not applied, then
        // leaves the tag check to bind.
        return bind(inflater.inflate(R.layout.activiity_pay_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActiviityPayOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiviityPayOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; a view from another layout or with no tag throws.
        // Comparing from the literal side avoids a NullPointerException on a null tag, which then
        // shows as "null" in the message.
        if(!"layout/activiity_pay_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActiviityPayOrderBinding(bindingComponent, view);
        }
    }

    public ActiviityPayOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree once and fills slots by binding tag or by sViewsWithIds; the
        // slot indexes read below must stay in step with those two tables.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button)bindings[3];
        // Views found through their binding tag have it cleared once stored; id-mapped views are
        // left as they are.
        this.btnSubmit.setTag(null);
        this.ivAliPay = (ImageView)bindings[22];
        this.ivWeChat = (ImageView)bindings[21];
        this.llAliPay = (LinearLayout)bindings[2];
        this.llAliPay.setTag(null);
        this.llPayOrder = (LinearLayout)bindings[5];
        this.llWeChat = (LinearLayout)bindings[1];
        this.llWeChat.setTag(null);
        this.mboundView0 = (IncludeTitleLayoutBinding)bindings[4];
        // Registers the include as a child binding of this one.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        this.mboundView01.setTag(null);
        this.tvBalance = (TextView)bindings[19];
        this.tvCarNo = (TextView)bindings[6];
        this.tvCarNowLife = (TextView)bindings[7];
        this.tvCarType = (TextView)bindings[9];
        this.tvCouponDiscount = (TextView)bindings[16];
        this.tvCrossBridgePrice = (TextView)bindings[15];
        this.tvDiscountContent = (TextView)bindings[12];
        this.tvDistance = (TextView)bindings[10];
        this.tvDuration = (TextView)bindings[11];
        this.tvLargessBalance = (TextView)bindings[18];
        this.tvPayAmount = (TextView)bindings[17];
        this.tvRebPacket = (TextView)bindings[13];
        this.tvSetNum = (TextView)bindings[8];
        this.tvStillPay = (TextView)bindings[20];
        this.tvTotalPrice = (TextView)bindings[14];
        // Associates this binding with the root view; invalidateAll then schedules the first full
        // bind, so it runs even if setClickListener is never called.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 1 alone already makes executeBindings reapply every
            // listener, so a pending bit 0 adds nothing. On construction this replaces the -1
            // starting mask.
            this.mDirtyFlags = 2L;
        }

        // The include is invalidated as well, so a full rebind also redoes its bindings.
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized(this) {
            // Own dirty bits are checked under the lock first; only when they are clear does the
            // include decide. For example, flags 0 with the include pending still returns true.
            if(this.mDirtyFlags != 0L) {
                return pending;
            }
        }

        if(!this.mboundView0.hasPendingBindings()) {
            pending = false;
        }

        return pending;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and reset together under the lock, so a setClickListener arriving
            // during this pass sets bit 0 again and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.mClickListener;
        // 3 masks bits 0 and 1: after setClickListener the flags are 1 (1 & 3 = 1), after
        // invalidateAll they are 2 (2 & 3 = 2), and both reapply the listener. With flags 0 the
        // views keep their current listeners.
        if((dirtyFlags & 3L) != 0L) {
            this.btnSubmit.setOnClickListener(clickListener);
            this.llAliPay.setOnClickListener(clickListener);
            this.llWeChat.setOnClickListener(clickListener);
            // The include gets the listener here, and executeBindingsOn just below runs its
            // pending bindings, so its views are updated in the same pass.
            this.mboundView0.setClickListener(clickListener);
        }

        executeBindingsOn(this.mboundView0);
    }

    @Nullable
    public View.OnClickListener getClickListener() {
       return this.mClickListener;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is written before the dirty bit is set so the next executeBindings reads the
        // new value; a null listener is stored and applied as null.
        this.mClickListener = clickListener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Property 5 is the id setVariable handles; requestRebind then asks the base class for a
        // bind pass, which ends in executeBindings.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}

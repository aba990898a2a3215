/*
 * Maps layout resources to their generated view-binding classes and turns binding tags and numeric
 * binding ids back into layout ids and property names. Callers pass a layout id to getDataBinder,
 * which picks the matching generated binding class and binds it to an already inflated view.
 * getLayoutId reverses a tag string of the form "layout/<name>_0" into that same layout id, so a
 * caller holding only a view's tag can feed the result into getDataBinder. convertBrIdToString is
 * a separate lookup that indexes a fixed, ordered name table held in a nested class, so the ids
 * passed to it and the table order must stay in step.
 */
package android.databinding;

import android.view.View;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.databinding.ActiivtyOrderDetailsBinding;
import com.mivatro.mcsharecar.databinding.ActiivtyOrderFinishedBinding;
import com.mivatro.mcsharecar.databinding.ActiivtyShopGoodsDetailsBinding;
import com.mivatro.mcsharecar.databinding.ActiviityDetermineReturnBinding;
import com.mivatro.mcsharecar.databinding.ActiviityPayOrderBinding;
import com.mivatro.mcsharecar.databinding.ActivityBasicCertificationBinding;
import com.mivatro.mcsharecar.databinding.ActivityBasicDepositBinding;
import com.mivatro.mcsharecar.databinding.ActivityBasicInformationBinding;
import com.mivatro.mcsharecar.databinding.ActivityCenterBinding;
import com.mivatro.mcsharecar.databinding.ActivityCouponBinding;
import com.mivatro.mcsharecar.databinding.ActivityDepositPaySuccessBinding;
import com.mivatro.mcsharecar.databinding.ActivityDepositRefundBinding;
import com.mivatro.mcsharecar.databinding.ActivityGuideToUseBinding;
import com.mivatro.mcsharecar.databinding.ActivityInvoiceBinding;
import com.mivatro.mcsharecar.databinding.ActivityInvoiceListBinding;
import com.mivatro.mcsharecar.databinding.ActivityLoginBinding;
import com.mivatro.mcsharecar.databinding.ActivityMapIndexBinding;
import com.mivatro.mcsharecar.databinding.ActivityMyWalletBinding;
import com.mivatro.mcsharecar.databinding.ActivityOrderListBinding;
import com.mivatro.mcsharecar.databinding.ActivityParkingRateBinding;
import com.mivatro.mcsharecar.databinding.ActivityPayInsuranceBinding;
import com.mivatro.mcsharecar.databinding.ActivityPersonalBinding;
import com.mivatro.mcsharecar.databinding.ActivityPersonalInformationBinding;
import com.mivatro.mcsharecar.databinding.ActivityRechargeBinding;
import com.mivatro.mcsharecar.databinding.ActivityRecommendAprizeBinding;
import com.mivatro.mcsharecar.databinding.ActivityRentalCarBinding;
import com.mivatro.mcsharecar.databinding.ActivitySelectEndPointBinding;
import com.mivatro.mcsharecar.databinding.ActivitySettingBinding;
import com.mivatro.mcsharecar.databinding.ActivityShopGoodsListBinding;
import com.mivatro.mcsharecar.databinding.ActivityVehicleDamageBinding;
import com.mivatro.mcsharecar.databinding.ActivityWalletDepositBinding;
import com.mivatro.mcsharecar.databinding.ActivityWithCarOrderBinding;
import com.mivatro.mcsharecar.databinding.DialogDailyRentalBinding;
import com.mivatro.mcsharecar.databinding.DialogImageBinding;
import com.mivatro.mcsharecar.databinding.DialogInsuranceBinding;
import com.mivatro.mcsharecar.databinding.DialogInvoiceBinding;
import com.mivatro.mcsharecar.databinding.DialogWarningBinding;
import com.mivatro.mcsharecar.databinding.IncludeTitleImageLayoutBinding;
import com.mivatro.mcsharecar.databinding.IncludeTitleLayoutBinding;
import com.mivatro.mcsharecar.databinding.ItemActivityBinding;
import com.mivatro.mcsharecar.databinding.ItemCouponBinding;
import com.mivatro.mcsharecar.databinding.ItemEmptyBinding;
import com.mivatro.mcsharecar.databinding.ItemInvoiceBinding;
import com.mivatro.mcsharecar.databinding.ItemOrderListBinding;
import com.mivatro.mcsharecar.databinding.ItemShopGoodsListBinding;
import com.mivatro.mcsharecar.databinding.RvItemRentalBinding;
import com.mivatro.mcsharecar.databinding.RvItemSearchpoiBinding;

/**
 * Package-private and without state of its own: every method answers only from its arguments and
 * compile-time tables, so one instance can be shared or a new one made per call with the same
 * results.
 */
class DataBinderMapper  {
  /**
   * Compile-time constant visible to other classes in this package; nothing in the methods below
   * reads it, so changing it has no effect on any lookup here.
   */
  final static int TARGET_MIN_SDK = 21;

  public DataBinderMapper() {
  }

  /**
   * Dispatches on the layout resource id and hands the view and component to that layout's
   * generated binding class through its static bind method. The view is expected to be the root of
   * a view tree inflated from the layout named by layoutId; the switch only selects the class and
   * does not check that the two match. The case labels work only because R.layout fields are
   * compile-time int constants in the application module, which a Java switch requires.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
        // Each case pairs one layout with the binding class built for it, passing the view first
        // and the component second; adding a layout means adding both a case here and a tag entry
        // in getLayoutId, or the two lookups disagree.
        case R.layout.actiivty_order_details:
          return ActiivtyOrderDetailsBinding.bind(view, bindingComponent);
        case R.layout.actiivty_order_finished:
          return ActiivtyOrderFinishedBinding.bind(view, bindingComponent);
        case R.layout.actiivty_shop_goods_details:
          return ActiivtyShopGoodsDetailsBinding.bind(view, bindingComponent);
        case R.layout.activiity_determine_return:
          return ActiviityDetermineReturnBinding.bind(view, bindingComponent);
        case R.layout.activiity_pay_order:
          return ActiviityPayOrderBinding.bind(view, bindingComponent);
        case R.layout.activity_basic_certification:
          return ActivityBasicCertificationBinding.bind(view, bindingComponent);
        case R.layout.activity_basic_deposit:
          return ActivityBasicDepositBinding.bind(view, bindingComponent);
        case R.layout.activity_basic_information:
          return ActivityBasicInformationBinding.bind(view, bindingComponent);
        case R.layout.activity_center:
          return ActivityCenterBinding.bind(view, bindingComponent);
        case R.layout.activity_coupon:
          return ActivityCouponBinding.bind(view, bindingComponent);
        case R.layout.activity_deposit_pay_success:
          return ActivityDepositPaySuccessBinding.bind(view, bindingComponent);
        case R.layout.activity_deposit_refund:
          return ActivityDepositRefundBinding.bind(view, bindingComponent);
        case R.layout.activity_guide_to_use:
          return ActivityGuideToUseBinding.bind(view, bindingComponent);
        case R.layout.activity_invoice:
          return ActivityInvoiceBinding.bind(view, bindingComponent);
        case R.layout.activity_invoice_list:
          return ActivityInvoiceListBinding.bind(view, bindingComponent);
        case R.layout.activity_login:
          return ActivityLoginBinding.bind(view, bindingComponent);
        case R.layout.activity_map_index:
          return ActivityMapIndexBinding.bind(view, bindingComponent);
        case R.layout.activity_my_wallet:
          return ActivityMyWalletBinding.bind(view, bindingComponent);
        case R.layout.activity_order_list:
          return ActivityOrderListBinding.bind(view, bindingComponent);
        case R.layout.activity_parking_rate:
          return ActivityParkingRateBinding.bind(view, bindingComponent);
        case R.layout.activity_pay_insurance:
          return ActivityPayInsuranceBinding.bind(view, bindingComponent);
        case R.layout.activity_personal:
          return ActivityPersonalBinding.bind(view, bindingComponent);
        case R.layout.activity_personal_information:
          return ActivityPersonalInformationBinding.bind(view, bindingComponent);
        case R.layout.activity_recharge:
          return ActivityRechargeBinding.bind(view, bindingComponent);
        case R.layout.activity_recommend_aprize:
          return ActivityRecommendAprizeBinding.bind(view, bindingComponent);
        case R.layout.activity_rental_car:
          return ActivityRentalCarBinding.bind(view, bindingComponent);
        case R.layout.activity_select_end_point:
          return ActivitySelectEndPointBinding.bind(view, bindingComponent);
        case R.layout.activity_setting:
          return ActivitySettingBinding.bind(view, bindingComponent);
        case R.layout.activity_shop_goods_list:
          return ActivityShopGoodsListBinding.bind(view, bindingComponent);
        case R.layout.activity_vehicle_damage:
          return ActivityVehicleDamageBinding.bind(view, bindingComponent);
        case R.layout.activity_wallet_deposit:
          return ActivityWalletDepositBinding.bind(view, bindingComponent);
        case R.layout.activity_with_car_order:
          return ActivityWithCarOrderBinding.bind(view, bindingComponent);
        // Dialog layouts go through the same bind path as activity screens, so a dialog's content
        // view can be bound the same way once inflated.
        case R.layout.dialog_daily_rental:
          return DialogDailyRentalBinding.bind(view, bindingComponent);
        case R.layout.dialog_image:
          return DialogImageBinding.bind(view, bindingComponent);
        case R.layout.dialog_insurance:
          return DialogInsuranceBinding.bind(view, bindingComponent);
        case R.layout.dialog_invoice:
          return DialogInvoiceBinding.bind(view, bindingComponent);
        case R.layout.dialog_warning:
          return DialogWarningBinding.bind(view, bindingComponent);
        // Included title layouts have their own bindings, so a tagged include inside another
        // screen can be bound separately with its own layout id.
        case R.layout.include_title_image_layout:
          return IncludeTitleImageLayoutBinding.bind(view, bindingComponent);
        case R.layout.include_title_layout:
          return IncludeTitleLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_activity:
          return ItemActivityBinding.bind(view, bindingComponent);
        case R.layout.item_coupon:
          return ItemCouponBinding.bind(view, bindingComponent);
        case R.layout.item_empty:
          return ItemEmptyBinding.bind(view, bindingComponent);
        case R.layout.item_invoice:
          return ItemInvoiceBinding.bind(view, bindingComponent);
        case R.layout.item_order_list:
          return ItemOrderListBinding.bind(view, bindingComponent);
        case R.layout.item_shop_goods_list:
          return ItemShopGoodsListBinding.bind(view, bindingComponent);
        // The rv_item layouts are bound here like any other layout, one root view per call.
        case R.layout.rv_item_rental:
          return RvItemRentalBinding.bind(view, bindingComponent);
        case R.layout.rv_item_searchpoi:
          return RvItemSearchpoiBinding.bind(view, bindingComponent);
    }
    // Reached for any layout id that has no case above, including 0 returned by getLayoutId for an
    // unknown tag, so callers get null rather than an exception and must check for it.
    return null;
  }

  /**
   * For every input this overload returns null, because none of the layouts in this table is
   * mapped to a binding built from a view array; callers passing several root views always get
   * null back.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a view tag into a layout id in two steps: the string's hashCode picks a case, and equals
   * then confirms the full text, so two tags sharing a hash cannot return the wrong layout. A null
   * tag short-circuits to 0 before hashCode is called, which would otherwise throw.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // String.hashCode is fixed by the Java platform for a given character sequence, which is why
    // the case labels can be written as literal ints; editing a tag string without recomputing its
    // label means that tag never matches.
    final int code = tag.hashCode();
    switch(code) {
      // A matched hash whose text differs breaks out of the switch and falls to the final return
      // of 0 instead of trying other cases.
      case -2067739293: {
        if(tag.equals("layout/activity_recharge_0")) {
          return R.layout.activity_recharge;
        }
        break;
      }
      case -2014429844: {
        if(tag.equals("layout/activity_invoice_list_0")) {
          return R.layout.activity_invoice_list;
        }
        break;
      }
      case -1818282031: {
        if(tag.equals("layout/actiivty_order_details_0")) {
          return R.layout.actiivty_order_details;
        }
        break;
      }
      case -1639440815: {
        if(tag.equals("layout/activity_center_0")) {
          return R.layout.activity_center;
        }
        break;
      }
      case -1614459427: {
        if(tag.equals("layout/rv_item_searchpoi_0")) {
          return R.layout.rv_item_searchpoi;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case -1396278814: {
        if(tag.equals("layout/activity_guide_to_use_0")) {
          return R.layout.activity_guide_to_use;
        }
        break;
      }
      case -1360594089: {
        if(tag.equals("layout/item_empty_0")) {
          return R.layout.item_empty;
        }
        break;
      }
      case -1288571032: {
        if(tag.equals("layout/activiity_pay_order_0")) {
          return R.layout.activiity_pay_order;
        }
        break;
      }
      case -1157334558: {
        if(tag.equals("layout/activity_coupon_0")) {
          return R.layout.activity_coupon;
        }
        break;
      }
      case -1137461346: {
        if(tag.equals("layout/activity_vehicle_damage_0")) {
          return R.layout.activity_vehicle_damage;
        }
        break;
      }
      case -1087599184: {
        if(tag.equals("layout/activity_recommend_aprize_0")) {
          return R.layout.activity_recommend_aprize;
        }
        break;
      }
      case -865515027: {
        if(tag.equals("layout/dialog_daily_rental_0")) {
          return R.layout.dialog_daily_rental;
        }
        break;
      }
      case -801932970: {
        if(tag.equals("layout/activity_shop_goods_list_0")) {
          return R.layout.activity_shop_goods_list;
        }
        break;
      }
      case -800187426: {
        if(tag.equals("layout/item_coupon_0")) {
          return R.layout.item_coupon;
        }
        break;
      }
      case -749555483: {
        if(tag.equals("layout/activity_select_end_point_0")) {
          return R.layout.activity_select_end_point;
        }
        break;
      }
      case -629194571: {
        if(tag.equals("layout/activity_map_index_0")) {
          return R.layout.activity_map_index;
        }
        break;
      }
      case -367255181: {
        if(tag.equals("layout/activity_invoice_0")) {
          return R.layout.activity_invoice;
        }
        break;
      }
      case -354551249: {
        if(tag.equals("layout/activity_basic_certification_0")) {
          return R.layout.activity_basic_certification;
        }
        break;
      }
      case -247092588: {
        if(tag.equals("layout/activity_wallet_deposit_0")) {
          return R.layout.activity_wallet_deposit;
        }
        break;
      }
      case -237232495: {
        if(tag.equals("layout/activity_deposit_pay_success_0")) {
          return R.layout.activity_deposit_pay_success;
        }
        break;
      }
      // Traced example: "layout/activity_login_0" lands in this case, equals succeeds, and the
      // method returns R.layout.activity_login. The neighbouring label -237232495 differs only in
      // a few digits, so the labels must be kept exact; each belongs to its own tag.
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -113945069: {
        if(tag.equals("layout/activity_basic_deposit_0")) {
          return R.layout.activity_basic_deposit;
        }
        break;
      }
      case -70790350: {
        if(tag.equals("layout/activity_my_wallet_0")) {
          return R.layout.activity_my_wallet;
        }
        break;
      }
      case -67075234: {
        if(tag.equals("layout/include_title_layout_0")) {
          return R.layout.include_title_layout;
        }
        break;
      }
      case 158308587: {
        if(tag.equals("layout/activity_order_list_0")) {
          return R.layout.activity_order_list;
        }
        break;
      }
      case 163636789: {
        if(tag.equals("layout/activity_deposit_refund_0")) {
          return R.layout.activity_deposit_refund;
        }
        break;
      }
      case 267186876: {
        if(tag.equals("layout/activity_personal_0")) {
          return R.layout.activity_personal;
        }
        break;
      }
      // Tags keep the layout's spelling exactly, so the text compared here must match the resource
      // name character for character.
      case 601734861: {
        if(tag.equals("layout/activiity_determine_return_0")) {
          return R.layout.activiity_determine_return;
        }
        break;
      }
      case 783537026: {
        if(tag.equals("layout/include_title_image_layout_0")) {
          return R.layout.include_title_image_layout;
        }
        break;
      }
      case 857765292: {
        if(tag.equals("layout/dialog_invoice_0")) {
          return R.layout.dialog_invoice;
        }
        break;
      }
      case 857810187: {
        if(tag.equals("layout/rv_item_rental_0")) {
          return R.layout.rv_item_rental;
        }
        break;
      }
      case 858161755: {
        if(tag.equals("layout/dialog_warning_0")) {
          return R.layout.dialog_warning;
        }
        break;
      }
      case 1021304039: {
        if(tag.equals("layout/item_order_list_0")) {
          return R.layout.item_order_list;
        }
        break;
      }
      case 1165644506: {
        if(tag.equals("layout/item_shop_goods_list_0")) {
          return R.layout.item_shop_goods_list;
        }
        break;
      }
      case 1257757383: {
        if(tag.equals("layout/item_activity_0")) {
          return R.layout.item_activity;
        }
        break;
      }
      case 1397188201: {
        if(tag.equals("layout/activity_personal_information_0")) {
          return R.layout.activity_personal_information;
        }
        break;
      }
      case 1585299011: {
        if(tag.equals("layout/activity_parking_rate_0")) {
          return R.layout.activity_parking_rate;
        }
        break;
      }
      case 1655243013: {
        if(tag.equals("layout/actiivty_order_finished_0")) {
          return R.layout.actiivty_order_finished;
        }
        break;
      }
      case 1746300070: {
        if(tag.equals("layout/activity_with_car_order_0")) {
          return R.layout.activity_with_car_order;
        }
        break;
      }
      // All tags in this switch end in "_0"; a tag with any other suffix, such as
      // "layout/dialog_image_1", hashes differently or fails equals and yields 0.
      case 1941451738: {
        if(tag.equals("layout/dialog_image_0")) {
          return R.layout.dialog_image;
        }
        break;
      }
      case 1977354017: {
        if(tag.equals("layout/activity_basic_information_0")) {
          return R.layout.activity_basic_information;
        }
        break;
      }
      case 2021873305: {
        if(tag.equals("layout/dialog_insurance_0")) {
          return R.layout.dialog_insurance;
        }
        break;
      }
      case 2058693897: {
        if(tag.equals("layout/activity_pay_insurance_0")) {
          return R.layout.activity_pay_insurance;
        }
        break;
      }
      case 2114371319: {
        if(tag.equals("layout/item_invoice_0")) {
          return R.layout.item_invoice;
        }
        break;
      }
      // The last three labels sit close together near the top of the positive int range, yet each
      // still maps to one tag; order of cases does not matter to the result, only the label and
      // string pairing.
      case 2130290101: {
        if(tag.equals("layout/activity_rental_car_0")) {
          return R.layout.activity_rental_car;
        }
        break;
      }
      case 2133934034: {
        if(tag.equals("layout/actiivty_shop_goods_details_0")) {
          return R.layout.actiivty_shop_goods_details;
        }
        break;
      }
    }
    // Returned for any tag that reached no case or failed its equals check; 0 is never a valid
    // Android resource id, so it serves as the not-found value that getDataBinder also rejects by
    // returning null.
    return 0;
  }

  /**
   * Treats the id as a direct index into the name table, with no search. The bounds check makes
   * every negative id and every id from sKeys.length upward return null instead of throwing. With
   * the 30 entries shown, ids 0 to 29 are valid: 0 gives "_all", 5 gives "clickListener", 29 gives
   * "vehicleType", and 30 or -1 give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The returned string is the shared array element itself; a caller only reads it, since Java
    // strings are immutable.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holding the table in a nested static class means the JVM builds the array only when sKeys is
   * first read, on the first convertBrIdToString call, and not when DataBinderMapper itself is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Each position is the numeric id of the name stored there, so the order carries meaning:
     * inserting, removing or sorting entries shifts every later name to a different id. "_all" at
     * index 0 is kept first, and the remaining names follow in alphabetical order from index 1.
     * The field is static but not final, so it is one array shared by every DataBinderMapper in
     * the process.
     */
    static String[] sKeys = {
      "_all"
      ,"address"
      ,"addressee"
      ,"amount"
      ,"area"
      ,"clickListener"
      ,"companyName"
      ,"content"
      ,"couponImgId"
      ,"date"
      ,"distance"
      ,"distanceCost"
      ,"header"
      ,"imgUrl"
      ,"invoice"
      ,"invoicePrice"
      ,"isOpen"
      ,"licenseNo"
      ,"name"
      ,"orderNo"
      ,"orderTime"
      ,"phone"
      ,"serviceTime"
      ,"status"
      ,"street"
      ,"string"
      ,"timeCost"
      ,"timeSlot"
      ,"validTime"
      ,"vehicleType"};
  }
}

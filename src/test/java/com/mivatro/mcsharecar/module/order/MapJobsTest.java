/*
 * Exercises MapIndexActivity, the home map screen, against the test server. Tests open it as a
 * signed-up member, feed a GPS fix through the shadowed LocationManager and wait for car markers.
 * They then tap views and dialogs and check views, private fields read by reflection such as
 * carMarkers, stored order values, and the server's own state through call. Helpers chain the
 * common steps: home opens the screen, reserve confirms the hire-type dialog, startTrip declines
 * insurance, and pickPoint drives the return-point search. The reservation countdown, trip polling
 * and the splash are moved forward by idling the main looper's clock.
 */
package com.mivatro.mcsharecar.module.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.mivatro.mcsharecar.JobTestBase;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.bean.StatusBean;
import com.mivatro.mcsharecar.module.login.WelcomePageActivity;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.module.order.acitivity.PayInsuranceActivity;
import com.mivatro.mcsharecar.module.order.acitivity.PayOrderActivity;
import com.mivatro.mcsharecar.module.order.acitivity.SelectEndPointActivity;
import com.mivatro.mcsharecar.module.order.event.OrderSuccessEvent;
import com.mivatro.mcsharecar.module.personal.activity.PersonalActivity;
import com.mivatro.mcsharecar.module.shop.activity.ShopGoodsListActivity;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.widget.dialog.CustomDialog;
import com.mivatro.mcsharecar.widget.dialog.DailyRentalDialog;
import com.mivatro.mcsharecar.widget.dialog.ImageDialog;
import com.mivatro.mcsharecar.widget.dialog.InsuranceDialog;
import com.mivatro.mcsharecar.widget.dialog.WarningDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs: cars near me, charging rules, return point and estimate, reserve,
 * cancel, insurance and trip start, the running trip, an unpaid order on reopening, promotions.
 */
public class MapJobsTest extends JobTestBase {

    /** A signed-up member's home screen, located at the service area's centre, cars loaded. */
    private MapIndexActivity home() {
        me = member("13800000001");
        return open(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class));
    }

    private MapIndexActivity open(Intent intent) {
        final MapIndexActivity a = start(MapIndexActivity.class, intent);
        // These coordinates are the service area's centre that home relies on; nearest-first order
        // and the 8 cars depend on them.
        locate(a, 23.354, 116.682);
        // Waiting for at least one car marker shows that the location was handled and the cars
        // were loaded.
        waitFor(() -> markers(a, "carMarkers").size() > 0);
        return a;
    }

    private static void locate(Activity a, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Accuracy, time and elapsed-realtime are all set so the simulated fix is a complete
        // Location that listeners accept.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static List<Marker> markers(Activity a, String field) {
        // Reads a private field by reflection, so renaming that field in the activity breaks these
        // tests.
        return ReflectionHelpers.getField(a, field);
    }

    private static List<String> titles(Activity a, String field) {
        List<String> titles = new ArrayList<>();
        for (Marker m : markers(a, field)) titles.add(m.getTitle());
        return titles;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Waits for a dialog of the type, taps the option (0: none) and the given button. */
    private void choose(Class<? extends Dialog> type, int option, int button) {
        // Checks both the type and isShowing, because the latest dialog may still be an earlier
        // one of another type, or one already dismissed.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // Option 0 leaves the dialog's default choice as it is.
        if (option != 0) d.findViewById(option).performClick();
        d.findViewById(button).performClick();
    }

    /** Reserves the shown car with the hire type's radio button. */
    private void reserve(final MapIndexActivity a, int hireType) {
        a.findViewById(R.id.btn_order).performClick();
        choose(DailyRentalDialog.class, hireType, R.id.btn_comfirm);
        // The use-car panel appears only once the server accepts the reservation.
        waitFor(() -> shown(a, R.id.use_car_pop_view));
    }

    /** Starts the trip without insurance. */
    private void startTrip(final MapIndexActivity a) {
        a.findViewById(R.id.btn_use_car).performClick();
        choose(InsuranceDialog.class, R.id.rb_three, R.id.btn_comfirm);
        // "1分钟" in the driving-time view shows that the trip has started and its first status has
        // arrived.
        waitFor(() -> "1分钟".equals(text(a, R.id.tv_driving_time)));
    }

    private JsonObject status() {
        return call("car/getStatus").getAsJsonObject();
    }

    /** Picks the first search result for the keyword on the return-point screen. */
    private SelectEndPointActivity pickPoint(Intent pick, final String keyword) {
        final SelectEndPointActivity s = start(SelectEndPointActivity.class, pick);
        ((EditText) s.findViewById(R.id.et_search)).setText(keyword);
        final RecyclerView rv = s.findViewById(R.id.rv_result);
        // Waits until the first row's address equals the keyword, so a stale list from an earlier
        // search is never tapped.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0
                && ((TextView) rv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString().equals(keyword));
        rv.getChildAt(0).performClick();
        return s;
    }

    @Test
    public void carsNearMeShowAsMarkersAndCards() {
        MapIndexActivity a = home();
        // Markers, pager pages and indicator dots must all count the same 8 cars.
        assertEquals(8, markers(a, "carMarkers").size());
        assertEquals("粤D·E1A21", markers(a, "carMarkers").get(0).getTitle()); // nearest first
        assertTrue(shown(a, R.id.reserve_pop_view));
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(8, ((LinearLayout) a.findViewById(R.id.indecator_layout)).getChildCount());
        assertEquals("车牌 粤D·E1A21", text(pager.getChildAt(0).findViewById(R.id.tv_car_no)));
        assertTrue(text(a, R.id.tv_home_start).startsWith("粤D·E1A21（距您"));

        Marker fourth = markers(a, "carMarkers").get(3);
        // Calls the listener directly: the fourth marker (index 3) must turn the pager to page 3,
        // and the start text must follow its title.
        a.onMarkerClick(fourth);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(text(a, R.id.tv_home_start).startsWith(fourth.getTitle()));

        a.findViewById(R.id.tv_personal).performClick();
        assertEquals(PersonalActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.tv_shop).performClick();
        assertEquals(ShopGoodsListActivity.class.getName(), next(a).getComponent().getClassName());

        final MapIndexActivity far = start(MapIndexActivity.class);
        locate(far, 23.129, 113.264); // 348 km away: no car within the service area's radius
        // A non-null mCars shows the load has finished, so the empty marker list means cars were
        // filtered out, not that they had not loaded yet.
        waitFor(() -> ReflectionHelpers.getField(far, "mCars") != null);
        assertTrue(markers(far, "carMarkers").isEmpty());
    }

    @Test
    public void chargingRulesOfACar() {
        MapIndexActivity a = home();
        ((ViewPager) a.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.btn_charging_rule).performClick();
        Intent rules = next(a);
        assertEquals(GuideToUseDetailActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("计费规则", rules.getStringExtra("title"));
        assertEquals(5, rules.getIntExtra("articleID", -1));
        GuideToUseDetailActivity page = start(GuideToUseDetailActivity.class, rules);
        final WebView wv = page.findViewById(R.id.wv_content);
        // The page fills the WebView through loadDataWithBaseURL, so the shadow records the HTML
        // it was given.
        waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL html = shadowOf(wv).getLastLoadDataWithBaseURL();
        assertTrue(html.data.contains("分时租每分钟0.5元"));
        assertEquals("计费规则", text(page, R.id.tv_title));
    }

    @Test
    public void returnPointByPoiSearchGivesEstimateOutsideAreaWarns() {
        MapIndexActivity a = home();
        a.findViewById(R.id.tv_home_end).performClick();
        Intent pick = next(a);
        // The pick intent carries the shown car's id and the current location.
        assertEquals(1L, pick.getLongExtra("id", -1));
        assertEquals(23.354, pick.getDoubleExtra("latitude", -1), 1e-9);
        final SelectEndPointActivity s = pickPoint(pick, "汕头站");
        waitFor(s::isFinishing);
        // The return-point result must be handed to the home screen by hand before its end text
        // updates.
        shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("汕头站", text(a, R.id.tv_home_end));
        // The expected text is built from the server's own estimate for the same car and point.
        // For example, distance 5.0, time 12 and price 6.5 would give "预估：5.0公里，12分钟，约6.50元".
        JsonObject estimate = call("car/preOrder", "id", "1", "latitude", "23.3746", "longitude", "116.7509").getAsJsonObject();
        assertEquals(String.format("预估：%.1f公里，%d分钟，约%.2f元", estimate.get("distance").getAsDouble(),
                estimate.get("drivingTime").getAsInt(), estimate.get("totalPrice").getAsDouble()), text(a, R.id.tv_around_price));

        a.findViewById(R.id.tv_home_end).performClick();
        final SelectEndPointActivity far = pickPoint(next(a), "南澳岛"); // about 35 km from the centre
        // A point outside the area brings up the warning. The picker stays open and the home
        // screen keeps its earlier end point.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarningDialog);
        assertEquals(a.getString(R.string.out_of_around), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)));
        assertFalse(far.isFinishing());
        assertEquals("汕头站", text(a, R.id.tv_home_end));

        // a keyword no place holds empties the list
        ((EditText) far.findViewById(R.id.et_search)).setText("无此地点");
        waitFor(() -> a.getString(R.string.no_result).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) far.findViewById(R.id.rv_result)).getAdapter().getItemCount());
        // an estimate the server can't give is told, and the screen stays for another pick
        server.fail("car/preOrder", true);
        a.findViewById(R.id.tv_home_end).performClick();
        final SelectEndPointActivity failed = pickPoint(next(a), "汕头站");
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(failed.isFinishing());
    }

    @Test
    public void chooseHireTypeAndReserve() {
        final MapIndexActivity a = home();
        reserve(a, R.id.rb_one);
        assertFalse(shown(a, R.id.reserve_pop_view));
        assertEquals("车牌 粤D·E1A21", text(a, R.id.tv_car_no));
        assertEquals("续航 约128KM", text(a, R.id.tv_car_nowLife));
        // The countdown starts near 15 minutes and may already have ticked, so only minutes 14 or
        // 15 are accepted.
        assertTrue(text(a, R.id.tv_withdraw_car_countdown).matches("1[45]:[0-5][0-9]"));
        // The car's details are saved to the order preferences as displayed, prefix included, so
        // they can be shown again later.
        assertEquals("车牌 粤D·E1A21", AppSp.getOrderSp().getString("orderCarNo", null));
        assertEquals("座位 2个", AppSp.getOrderSp().getString("orderSetNum", null));
        assertEquals("车型 eQ1", AppSp.getOrderSp().getString("orderCarType", null));
        assertEquals("续航 约128KM", AppSp.getOrderSp().getString("orderNowLife", null));
        assertEquals("1", status().get("status").getAsString());
        assertEquals("粤D·E1A21", status().getAsJsonObject("car").get("carPlateNumber").getAsString());
    }

    @Test
    public void reserveRefusedForCancelLimitOrUnpaidOrder() {
        me = member("13800000001");
        // Three reserve-and-cancel rounds reach the daily cancel limit, so the next reservation
        // through the screen is refused.
        for (int i = 0; i < 3; i++) {
            call("car/addReserve", "carID", "8", "version", "1", "hireType", "0", "type", "1");
            call("car/cancelReserve");
        }
        refused(open(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class)), "您取消订单次数达上限,今天不能预约");

        me = member("13800000002");
        // The second member reserves, starts and finishes a trip without paying, leaving an unpaid
        // order. isSkipCheckStatus avoids the redirect to payment, so the refusal has to come from
        // the reserve request itself.
        for (String path : new String[]{"car/addReserve", "car/startOrder", "car/finishOrder"}) {
            call(path, "carID", "8", "version", "1", "hireType", "0", "type", "1");
        }
        refused(open(new Intent(RuntimeEnvironment.getApplication(), MapIndexActivity.class).putExtra("isSkipCheckStatus", true)), "您有未支付订单");
    }

    private void refused(final MapIndexActivity a, String message) {
        a.findViewById(R.id.btn_order).performClick();
        choose(DailyRentalDialog.class, 0, R.id.btn_comfirm);
        // The order button is enabled again once the reply is handled; only then are the toast and
        // the hidden use-car panel checked.
        waitFor(() -> a.findViewById(R.id.btn_order).isEnabled());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.use_car_pop_view));
    }

    @Test
    public void cancelReservation() {
        final MapIndexActivity a = home();
        reserve(a, 0);
        // While reserved, the car drops out of the public map list: 8 cars become 7.
        assertEquals(7, server.call("public/loadMapCar", "latitude", "23.354", "longitude", "116.682").getAsJsonArray().size());
        a.findViewById(R.id.tv_use_car).performClick();
        // After cancelling, the reserve panel and all 8 markers return and the server has no
        // current status.
        waitFor(() -> shown(a, R.id.reserve_pop_view) && markers(a, "carMarkers").size() == 8);
        assertFalse(shown(a, R.id.use_car_pop_view));
        assertTrue(call("car/getStatus").isJsonNull());
    }

    @Test
    public void reservationEndsWhenCountdownRunsOut() {
        final MapIndexActivity a = home();
        reserve(a, 0);
        // Idling 15 minutes runs the countdown down to "00:00", and the reservation ends both on
        // screen and on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        waitFor(() -> shown(a, R.id.reserve_pop_view));
        assertEquals("00:00", text(a, R.id.tv_withdraw_car_countdown));
        assertTrue(call("car/getStatus").isJsonNull());
    }

    @Test
    public void buyInsuranceFromBalanceAndStartTrip() {
        final MapIndexActivity a = home();
        // Topping up and paying recharge 1 gives the balance of 100 that the pay screen shows. It
        // covers the 10 insurance price, leaving 90 afterwards.
        call("aliPayMain/prePayBalance", "rechargeId", "1");
        server.notifyPaid(server.lastPendingPayment());
        reserve(a, 0);
        a.findViewById(R.id.btn_use_car).performClick();
        choose(InsuranceDialog.class, R.id.rb_one, R.id.btn_comfirm);
        Intent buy = next(a);
        assertEquals(10.0, buy.getDoubleExtra("insurancePrice", 0), 0);
        final PayInsuranceActivity pay = start(PayInsuranceActivity.class, buy);
        waitFor(() -> text(pay, R.id.tv_balance).contains("100"));
        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(R.id.tv_submit_area).performClick();
        choose(CustomDialog.class, 0, R.id.tv_dialog_positive);
        assertTrue(pay.isFinishing());
        // The pay screen's result must be delivered to the map by hand before the trip panel
        // shows.
        shadowOf(a).receiveResult(buy, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor(() -> shown(a, R.id.return_pop_view));
        assertFalse(shown(a, R.id.use_car_pop_view));
        // The server status is "2" once driving, and the order ID is also stored locally.
        assertEquals("2", status().get("status").getAsString());
        assertEquals(status().get("orderID").getAsString(), AppSp.getUserSp().getString("orderId", null));
        assertEquals(90.0, call("pocket/loadPocket").getAsJsonObject().get("balance").getAsDouble(), 0);
    }

    @Test
    public void followTheTrip() {
        final MapIndexActivity a = home();
        reserve(a, 0);
        startTrip(a);
        assertEquals("0.0公里", text(a, R.id.tv_driving_distance));
        assertEquals("0" + ".50元", text(a, R.id.tv_price) + text(a, R.id.tv_price_decimal));
        assertEquals("分时租：", text(a, R.id.tv_hire_type));
        assertEquals("车牌 粤D·E1A21", text(a, R.id.tv_driving_carno));
        assertFalse(shown(a, R.id.ll_cross_price));
        waitFor(() -> markers(a, "parkMarkers").size() == 4 && markers(a, "gasMarkers").size() == 3);
        assertEquals("长平路公共停车场", titles(a, "parkMarkers").get(0)); // nearest to the car first
        assertTrue(titles(a, "gasMarkers").contains("金砂加油站"));

        // the trip is polled again after the interval, and no longer once it has ended
        markers(a, "parkMarkers").clear();
        markers(a, "gasMarkers").clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> markers(a, "parkMarkers").size() == 4 && markers(a, "gasMarkers").size() == 3);
        // The handler and poll task are read by reflection to check that polling stays scheduled
        // while driving and is removed once the order-success event ends the trip.
        Handler handler = ReflectionHelpers.getField(a, "mHandler");
        Runnable poll = ReflectionHelpers.getField(a, "mPollTask");
        assertTrue(handler.hasCallbacks(poll));
        EventBus.getDefault().post(new OrderSuccessEvent());
        waitFor(() -> shown(a, R.id.reserve_pop_view));
        assertFalse(shown(a, R.id.return_pop_view));
        assertTrue(markers(a, "parkMarkers").isEmpty() && markers(a, "gasMarkers").isEmpty());
        assertFalse(handler.hasCallbacks(poll));
    }

    @Test
    public void reopenWithUnpaidOrderOpensPayment() {
        final MapIndexActivity a = home();
        reserve(a, 0);
        startTrip(a);
        // The trip is finished on the server without the app's knowledge, leaving it unpaid.
        // Reopening through the splash must then lead to PayOrderActivity with status "3".
        call("car/finishOrder");
        WelcomePageActivity welcome = start(WelcomePageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final MapIndexActivity again = start(MapIndexActivity.class, next(welcome));
        // A one-element array lets the lambda store the intent, because a lambda can only capture
        // effectively final locals.
        final Intent[] pay = new Intent[1];
        waitFor(() -> (pay[0] = next(again)) != null);
        assertEquals(PayOrderActivity.class.getName(), pay[0].getComponent().getClassName());
        StatusBean bean = (StatusBean) pay[0].getSerializableExtra("data");
        assertEquals("3", bean.getStatus());
        PayOrderActivity order = start(PayOrderActivity.class, pay[0]);
        assertEquals("实付： 0.50元", text(order, R.id.tv_pay_amount));
        assertEquals("车牌 粤D·E1A21", text(order, R.id.tv_car_no));

        // With isSkipCheckStatus the status check is skipped, so no payment screen opens.
        MapIndexActivity skipped = start(MapIndexActivity.class, new Intent(a, MapIndexActivity.class).putExtra("isSkipCheckStatus", true));
        assertNull(next(skipped));
    }

    @Test
    public void reopenRestoresReservationAndTrip() {
        MapIndexActivity a = home();
        reserve(a, 0);
        // A second map screen has to restore the reservation from the server, since this test
        // drives it only through the first screen.
        final MapIndexActivity reserved = start(MapIndexActivity.class);
        waitFor(() -> shown(reserved, R.id.use_car_pop_view));
        assertEquals("车牌 粤D·E1A21", text(reserved, R.id.tv_car_no));
        startTrip(reserved);
        // Removing the stored order ID shows that reopening during a trip restores it from the
        // server's status.
        AppSp.editUser().remove("orderId").commit();
        final MapIndexActivity driving = start(MapIndexActivity.class);
        waitFor(() -> "1分钟".equals(text(driving, R.id.tv_driving_time)));
        assertTrue(shown(driving, R.id.return_pop_view));
        assertEquals(status().get("orderID").getAsString(), AppSp.getUserSp().getString("orderId", null));
    }

    @Test
    public void promotionsOnHome() {
        final MapIndexActivity a = home();
        // The promotion dialog's image opens a detail screen with the activity's title and HTML
        // content.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_content).performClick();
        Intent detail = next(a);
        assertEquals("活动详情", detail.getStringExtra("title"));
        assertEquals("<p>新用户首次用车，使用优惠券可立减10元。</p>", detail.getStringExtra("content"));

        waitFor(() -> shown(a, R.id.iv_sign_in_red_packet) && shown(a, R.id.ll_car_enclosure));
        assertEquals("汕头市区服务区：请在汕头市区服务区内的停车场还车", text(a, R.id.tv_car_enclosure));
        // Tapping the sign-in packet shows the bonus toast, hides the icon and adds 2.0 to the
        // bonus balance on the server.
        a.findViewById(R.id.iv_sign_in_red_packet).performClick();
        assertEquals("签到红包：2.0元赠送余额", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.iv_sign_in_red_packet));
        assertEquals(2.0, call("pocket/loadPocket").getAsJsonObject().get("largessBalance").getAsDouble(), 0);
    }
}

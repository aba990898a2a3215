/*
 * Robolectric tests that drive the trip-end screens against the base class's `server` object,
 * checking both what each screen shows or opens and what the server then holds. Each test first
 * sets `me` with `member(...)`, then builds an order through `call(...)`. `drive` must run before
 * `finishOrder` or `payment`, because it stores the order id and car labels in `AppSp`, and later
 * screens and assertions read them back. Clicks are followed by `waitFor` or `awaitNext`, since
 * replies arrive asynchronously. Delayed steps are released by advancing the main looper's clock.
 */
package com.mivatro.mcsharecar.module.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.JobTestBase;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.bean.FinishOrderBean;
import com.mivatro.mcsharecar.module.order.acitivity.DetermineActivity;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.module.order.acitivity.OrderDetailsActivity;
import com.mivatro.mcsharecar.module.order.acitivity.OrderFinishedActivity;
import com.mivatro.mcsharecar.module.order.acitivity.OrderListActivity;
import com.mivatro.mcsharecar.module.order.acitivity.PayOrderActivity;
import com.mivatro.mcsharecar.module.order.adapter.OrderListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The end of a trip: return the car, pay the order, rate and share it, and the order list with
 * an order's details.
 */
public class TripEndJobsTest extends JobTestBase {

    /** The member drives car 1 by the minute; the order keys stored as the map stores them. */
    private void drive() {
        // Reserves car 1 and then starts the order. Every trip test needs this sequence before
        // `car/finishOrder` has a running trip to end.
        call("car/addReserve", "carID", "1", "version", "1", "hireType", "0", "type", "1");
        // The order id returned by `startOrder` is kept in the user prefs.
        // `rateTripAndShareCoupon` later checks that the shared link carries this same id.
        AppSp.editUser().putString("orderId", call("car/startOrder").getAsString()).commit();
        // The stored values include their display prefixes. For example, the payment screen later
        // shows "车牌 粤D·E1A21" whole.
        AppSp.editOrder().putString("orderCarNo", "车牌 粤D·E1A21").putString("orderNowLife", "续航 约128KM")
                .putString("orderCarType", "车型 eQ1").putString("orderSetNum", "座位 2个").commit();
    }

    /** The trip ended: payment opened as DetermineActivity opens it. */
    private PayOrderActivity payment() {
        // Parses the `finishOrder` reply into the same bean that `DetermineActivity` puts under
        // the "data" extra, so the screen gets the input it normally receives.
        FinishOrderBean bill = new Gson().fromJson(call("car/finishOrder"), FinishOrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("data", bill);
        final PayOrderActivity pay = start(PayOrderActivity.class, intent);
        // The balance text is filled in by an asynchronous load. Waiting for it ensures every
        // field has been bound before a test reads or taps anything.
        waitFor(() -> !text(pay, R.id.tv_balance).isEmpty());
        return pay;
    }

    /**
     * Pays the current order through the Alipay prepay call, then marks that trade paid directly
     * on the server, without going through any screen.
     */
    private void payOrder() {
        call("aliPayMain/prePayOrder");
        // `lastPendingPayment` is the trade that the prepay call above just created.
        server.notifyPaid(server.lastPendingPayment());
    }

    /** The newest order as the server holds it (the server answers nothing about its rating). */
    private Object serverOrder(String field) throws Exception {
        // Reads the server's private state by reflection. The last list entry is taken as the
        // newest order, and an empty list would throw `IndexOutOfBoundsException`.
        List<?> orders = (List<?>) field(field(server, "state"), "orders");
        return field(orders.get(orders.size() - 1), field);
    }

    /** A WeChat app that passes the SDK's signature check, so a share reaches it. */
    private static void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The expected signature is taken from the SDK's own constant, so the fake package passes
        // whatever check the SDK performs.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** What the screen handed WeChat for the button. */
    private Bundle share(Activity a, int button) {
        a.findViewById(button).performClick();
        // The extras are the SDK's serialized request, read back under its `_wxapi_`/`_wxobject_`
        // keys.
        return awaitNext(a).getExtras();
    }

    private static Object field(Object o, String name) throws Exception {
        // `getDeclaredField` looks only at the object's own class. A field declared in a
        // superclass throws `NoSuchFieldException`.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void returnCarChecksEngineThenOpensPayment() {
        me = member("13800000001");
        drive();
        final MapIndexActivity map = start(MapIndexActivity.class);
        waitFor(() -> shown(map, R.id.return_pop_view));
        map.findViewById(R.id.btn_return_car).performClick();
        // The map only returns the intent. The test starts `DetermineActivity` from it itself, as
        // Robolectric does not launch it.
        final DetermineActivity det = start(DetermineActivity.class, next(map));
        det.findViewById(R.id.btn_return_car).performClick();
        // Tapping `tv_dialog_negative` goes on with the return, as the assertions after it show.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
        // `idle` runs posted work without moving the clock, so the delayed check has not fired
        // yet. The dialog is still up and nothing has started.
        idle();
        // the engine-off check waits until 15 s after the screen opened
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(det).peekNextStartedActivity());
        // Moving the clock on by 15 s fires the delayed check. That check ends the order and opens
        // payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent intent = awaitNext(det);
        assertTrue(det.isFinishing());
        FinishOrderBean bill = (FinishOrderBean) intent.getSerializableExtra("data");
        assertEquals("粤D·E1A21", bill.getPlateNumber());
        PayOrderActivity pay = start(PayOrderActivity.class, intent);
        assertEquals("车牌 粤D·E1A21", text(pay, R.id.tv_car_no));
        assertEquals(String.format("实付： %.2f元", bill.getPayAmount()), text(pay, R.id.tv_pay_amount));
        // The order has ended but is not yet paid, so it still has a status, "3". After payment,
        // `car/getStatus` returns JSON null instead, as the payment tests check.
        assertEquals("3", call("car/getStatus").getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void returnRefusedWhenTripAlreadyEnded() {
        me = member("13800000001");
        drive();
        DetermineActivity det = start(DetermineActivity.class);
        // Ends the trip on the server behind the open screen's back. The delayed return then meets
        // a server with no running trip.
        call("car/finishOrder");
        det.findViewById(R.id.btn_return_car).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> "您当前没有进行中的行程".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(det).peekNextStartedActivity());
    }

    @Test
    public void returnCarFailureIsToldAndClosesTheDialogs() {
        me = member("13800000001");
        drive();
        DetermineActivity det = start(DetermineActivity.class);
        // Makes `finishOrder` fail, so the return ends in the network-error toast instead of
        // payment.
        server.fail("car/finishOrder", true);
        det.findViewById(R.id.btn_return_car).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(det).peekNextStartedActivity());
    }

    @Test
    public void payOrderFromBalance() {
        me = member("13800000001");
        // A balance top-up paid at once. This gives the account the 100.0 balance the screen shows
        // below.
        call("aliPayMain/prePayBalance", "rechargeId", "1");
        server.notifyPaid(server.lastPendingPayment());
        drive();
        PayOrderActivity pay = payment();
        assertEquals("账户余额:100.0元", text(pay, R.id.tv_balance));
        // With this balance, the Alipay row is expected to be hidden.
        assertFalse(shown(pay, R.id.ll_ali_pay));
        pay.findViewById(R.id.btn_submit).performClick();
        assertEquals(OrderFinishedActivity.class.getName(), awaitNext(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
        // A JSON-null status means the order is paid and closed.
        assertTrue(call("car/getStatus").isJsonNull());
        assertTrue(call("pocket/loadPocket").getAsJsonObject().get("largessBalance").getAsDouble() < 10);
    }

    @Test
    public void payByAlipayOrWeChatStaysUnpaidUntilNotified() {
        me = member("13800000001");
        drive();
        final PayOrderActivity pay = payment();
        assertTrue(shown(pay, R.id.ll_ali_pay) && shown(pay, R.id.ll_we_chat) && shown(pay, R.id.tv_still_pay));
        // a payment request that fails is told, and the button is free again
        for (String way : new String[]{"aliPayMain", "weChatMain"}) {
            server.fail(way + "/prePayOrder", true);
            // Clears the previous round's toast, so `waitFor` matches only this round's message.
            ShadowToast.reset();
            pay.findViewById("aliPayMain".equals(way) ? R.id.ll_ali_pay : R.id.ll_we_chat).performClick();
            pay.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(pay.findViewById(R.id.btn_submit).isEnabled());
            // Restores the endpoint, so the next round and the later steps reach the server.
            server.fail(way + "/prePayOrder", false);
        }
        pay.findViewById(R.id.ll_ali_pay).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        // The Alipay attempt ends in "支付失败" but still leaves its prepay trade pending. That trade
        // is captured next.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.findViewById(R.id.btn_submit).isEnabled());
        final String aliTrade = server.lastPendingPayment();
        pay.findViewById(R.id.ll_we_chat).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        // A new pending trade shows that the WeChat prepay request has reached the server.
        waitFor(() -> !aliTrade.equals(server.lastPendingPayment()));
        // Neither prepay changes the order: it stays at status "3" until `notifyPaid` confirms a
        // trade.
        assertEquals("3", call("car/getStatus").getAsJsonObject().get("status").getAsString());
        server.notifyPaid(server.lastPendingPayment());
        assertTrue(call("car/getStatus").isJsonNull());
        // back from payment the map opens without sending the user to payment again
        pay.findViewById(R.id.iv_back).performClick();
        // The map is told to skip its status check. Without this, the user would be sent straight
        // back to payment.
        assertTrue(next(pay).getBooleanExtra("isSkipCheckStatus", false));
    }

    @Test
    public void rateTripAndShareCoupon() throws Exception {
        me = member("13800000001");
        drive();
        call("car/finishOrder");
        payOrder();
        final OrderFinishedActivity done = start(OrderFinishedActivity.class);
        // `ll_share` appears once the finished order has loaded. Rating before that point would
        // act on an unloaded screen.
        waitFor(() -> shown(done, R.id.ll_share));
        ((RatingBar) done.findViewById(R.id.rating_bar)).setRating(4);
        ((TextView) done.findViewById(R.id.et_comment)).setText("车很干净");
        done.findViewById(R.id.btn_submit).performClick();
        // The comment is the last field to check, so waiting for it shows the rating request has
        // been stored.
        waitFor(() -> serverOrder("comment") != null);
        // The server keeps the rating as the string "4.0".
        assertEquals("4.0", serverOrder("rating"));
        assertEquals("车很干净", serverOrder("comment"));

        // Installed only now, so that no earlier screen could already reach WeChat.
        installWeChat();
        Bundle friend = share(done, R.id.btn_share_friend);
        // Scene 0 sends to a chat and scene 1, checked below, sends to the moments timeline. These
        // are the WeChat SDK's scene values.
        assertEquals(0, friend.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertTrue(friend.getString("_wxwebpageobject_webpageUrl").contains("orderID=" + AppSp.getUserSp().getString("orderId", "")));
        assertEquals("送你一张用车优惠券", friend.getString("_wxobject_title"));
        assertEquals(1, share(done, R.id.btn_share_moments).getInt("_wxapi_sendmessagetowx_req_scene"));
        // The recommend link ends with the member's own id.
        assertTrue(share(done, R.id.tv_recommend).getString("_wxwebpageobject_webpageUrl").endsWith("recommend=" + me.getId()));
    }

    @Test
    public void rateRefusedBeforePayment() {
        me = member("13800000001");
        drive();
        // The order is finished but not paid, so a rating must be refused.
        call("car/finishOrder");
        OrderFinishedActivity done = start(OrderFinishedActivity.class);
        done.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "订单支付后才能评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myOrdersPageAndDetails() {
        me = member("13800000001");
        // Eleven finished trips, one more than the ten-row first page awaited below. This leaves
        // one row for load-more.
        for (int i = 0; i < 11; i++) {
            call("car/addReserve", "carID", "2", "version", "1", "hireType", "0", "type", "1");
            // Only the last trip buys insurance before it starts. That trip is the newest, so it
            // is row 0 and shows "已购保险￥10".
            if (i == 10) {
                call("aliPayMain/prePayInsurance", "insuranceId", "1");
                server.notifyPaid(server.lastPendingPayment());
            }
            call("car/startOrder");
            call("car/finishOrder");
            payOrder();
        }
        final OrderListActivity list = start(OrderListActivity.class);
        final RecyclerView rv = list.findViewById(R.id.order_list_xrecyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // Gives the RecyclerView time to lay out its rows, so a view holder exists for position 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已购保险￥10", ((TextView) row.findViewById(R.id.tv_invoice)).getText().toString());
        // a failed load-more keeps the rows, and the next one asks for the same page
        server.fail("order/loadOrderList", true);
        rv.scrollBy(0, 100000);
        // `isRefresh` going false marks the failed load-more as finished.
        waitFor(() -> !list.isRefresh);
        assertTrue(rv.getAdapter() instanceof OrderListAdapter);
        server.fail("order/loadOrderList", false);
        // Scrolls up a little first, so the next scroll to the end triggers load-more again.
        rv.scrollBy(0, -10);
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent intent = next(list);
        // The row passes the insurance amount to the details screen as a double, here 10.0.
        assertEquals(10.0, intent.getDoubleExtra("insuranceAmount", 0), 0);
        final OrderDetailsActivity details = start(OrderDetailsActivity.class, intent);
        waitFor(() -> !text(details, R.id.tv_car_name).isEmpty());
        assertEquals("粤D·E2B35", text(details, R.id.tv_car_name));
        assertEquals("10元", text(details, R.id.tv_insurance));
        assertTrue(text(details, R.id.tv_order_no).startsWith("订单编号:MC"));

        // a trip still running has no end time: its row shows its own car all the same
        call("car/addReserve", "carID", "1", "version", "1", "hireType", "0", "type", "1");
        call("car/startOrder");
        ((XRecyclerView) rv).refresh();
        waitFor(() -> rv.getChildCount() > 0 && texts(rv.getChildAt(0)).contains("粤D·E1A21"));
    }
}

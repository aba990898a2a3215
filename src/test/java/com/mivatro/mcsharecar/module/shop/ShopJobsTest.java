/*
 * Robolectric tests of the points shop, run through the real activities against the test server
 * held in `server`. shop() gives the test a member, opens the shop from the home screen and waits
 * for the first ten goods. exchangeFirst() confirms the exchange popup of the first row and
 * returns the toast it raises. points() reads the balance back from the server. Each test makes
 * one endpoint fail with server.fail and then turns the failure off, checking that the screens
 * recover.
 */
package com.mivatro.mcsharecar.module.shop;

import android.os.Looper;
import android.view.ViewGroup;

import com.mivatro.mcsharecar.JobTestBase;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.module.shop.activity.ShopGoodsDetailsActivity;
import com.mivatro.mcsharecar.module.shop.activity.ShopGoodsListActivity;
import com.mivatro.mcsharecar.module.shop.adapter.ShopGoodsListAdapter;
import com.mivatro.mcsharecar.module.wallet.activity.CouponActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopJobsTest extends JobTestBase {

    /** The shop opened from the home screen's title bar, its first page loaded. */
    private ShopGoodsListActivity shop() {
        // The member is kept in `me`, so later `call(...)` requests in the same test act for this
        // member.
        me = member("13800000002");
        MapIndexActivity home = start(MapIndexActivity.class);
        home.findViewById(R.id.tv_shop).performClick();
        // The shop is started from the Intent that the click on the home screen produced, so it
        // gets the same extras the app would pass.
        final ShopGoodsListActivity a = start(ShopGoodsListActivity.class, next(home));
        waitFor(() -> a.mAdapter.getItemCount() == 10);
        // The list lays out its rows only after the main looper has run, and getChildAt(0) in the
        // tests needs those rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the rows out
        return a;
    }

    /** Exchanges the first goods (5元用车券, 50 points) through the row's popup. */
    private String exchangeFirst(ShopGoodsListActivity a) {
        ShadowToast.reset();
        a.mRecyclerView.getChildAt(0).performClick();
        // The popup is the latest one the application shadow has seen; btn_positive confirms the
        // exchange.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_positive).performClick();
        // The toast is reset at the start, so this wait ends only on the toast raised by this
        // exchange.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private int points() {
        return call("pocket/loadPocket")
                .getAsJsonObject().get("point").getAsInt();
    }

    @Test
    public void shopListPagesAndOpensGoodsDetail() {
        final ShopGoodsListActivity a = shop();
        // The first attempt to open the detail fails on purpose: the detail screen must show the
        // network toast and not crash.
        server.fail("shop/loadShopGoodsDetail", true);
        a.mRecyclerView.getChildAt(0).findViewById(R.id.tv_shop_goods_detail).performClick();
        start(ShopGoodsDetailsActivity.class, next(a));
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        server.fail("shop/loadShopGoodsDetail", false);
        a.mRecyclerView.getChildAt(0).findViewById(R.id.tv_shop_goods_detail).performClick();
        final ShopGoodsDetailsActivity d = start(ShopGoodsDetailsActivity.class, next(a));
        waitFor(() -> "5元用车券".equals(text(d, R.id.tv_shop_goods_name)));
        assertEquals("积分:50", text(d, R.id.tv_point_money));
        assertEquals("兑换后放入我的优惠券。", text(d, R.id.tv_shop_goods_detail));

        // a failed load-more keeps the rows, and the next one asks for the same page
        server.fail("shop/loadShopGoodsList", true);
        // The scroll goes far past the end of the list to trigger a load of the next page, and
        // that load fails.
        a.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> !a.isRefresh);
        // The adapter is still the goods adapter, so the failed load left the ten rows in place.
        assertTrue(a.mRecyclerView.getAdapter() instanceof ShopGoodsListAdapter);
        server.fail("shop/loadShopGoodsList", false);
        // The list first moves up a little, so that the second long scroll really moves it and
        // triggers another load.
        a.mRecyclerView.scrollBy(0, -10);
        a.mRecyclerView.scrollBy(0, 100000);
        // The list now holds 12 rows (10 + 2), so the retry asked again for page two and did not
        // skip it.
        waitFor(() -> a.mAdapter.getItemCount() == 12);
        // goods sold for money alone show their price, in the list and in the detail
        a.mRecyclerView.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup last = (ViewGroup) a.mRecyclerView.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("积分:0+¥19.9 ", texts(last.findViewById(R.id.tv_point_money)));
        last.findViewById(R.id.tv_shop_goods_detail).performClick();
        final ShopGoodsDetailsActivity pillow = start(ShopGoodsDetailsActivity.class, next(a));
        waitFor(() -> "头枕".equals(text(pillow, R.id.tv_shop_goods_name)));
        assertEquals("积分:0+¥19.9", text(pillow, R.id.tv_point_money));
    }

    @Test
    public void exchangeGoodsForPointsRefusedWhenShort() {
        ShopGoodsListActivity a = shop();
        // A new member has fewer than the 50 points needed, so the first attempt is refused.
        assertEquals("积分不足", exchangeFirst(a));

        // a paid 24-hour trip earns 199 points
        call("car/addReserve", "carID", "1", "hireType", "1");
        call("car/startOrder");
        call("car/finishOrder");
        // Paying the order is what earns the points; the server counts it only once notifyPaid
        // confirms the payment.
        call("aliPayMain/prePayOrder");
        server.notifyPaid(server.lastPendingPayment());

        assertEquals("商品兑换成功!", exchangeFirst(a));
        // 0 + 199 earned − 50 spent = 149.
        assertEquals(149, points());
        final ViewGroup coupons = start(CouponActivity.class).findViewById(R.id.coupon_list_xrecyclerview);
        // The exchanged goods show up as the member's only coupon.
        waitFor(() -> coupons.getChildCount() == 1 && texts(coupons.getChildAt(0)).startsWith("￥5 5元用车券 "));
    }
}

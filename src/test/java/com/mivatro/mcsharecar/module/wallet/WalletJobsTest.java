/*
 * Robolectric tests of the wallet screens and the jobs reached from them: balance, recharge,
 * deposit refund, coupons, the usage guide, invoices, and parking-fee and damage claims. Helpers
 * set up server state through call(): trip() reserves, starts and finishes a trip, paidTrip()
 * recharges and pays for one, and wallet() opens MyWalletActivity once its figures have arrived.
 * tap() clicks a view and returns the Intent that the click starts, and the tests pass it to
 * start() so that each screen opens with the app's own extras. A recharge counts only after
 * server.notifyPaid is called on its pending payment.
 */
package com.mivatro.mcsharecar.module.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.mcsharecar.JobTestBase;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.module.login.activity.LoginActivity;
import com.mivatro.mcsharecar.module.personal.activity.PersonalActivity;
import com.mivatro.mcsharecar.module.personal.activity.SettingActivity;
import com.mivatro.mcsharecar.module.wallet.activity.CouponActivity;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseActivity;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.module.wallet.activity.InvoiceActivity;
import com.mivatro.mcsharecar.module.wallet.activity.InvoiceListActivity;
import com.mivatro.mcsharecar.module.wallet.activity.MyWalletActivity;
import com.mivatro.mcsharecar.module.wallet.activity.ParkingRateActivity;
import com.mivatro.mcsharecar.module.wallet.activity.RechargeActivity;
import com.mivatro.mcsharecar.module.wallet.activity.VehicleDamageActivity;
import com.mivatro.mcsharecar.module.wallet.adapter.CouponAdapter;
import com.mivatro.mcsharecar.widget.dialog.InvoiceDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends JobTestBase {

    /** A finished trip in the car with the hire type; the order is left unpaid. */
    private void trip(String car, String hireType) {
        // `car` and `hireType` vary from test to test, while the version and type stay fixed.
        call("car/addReserve", "carID", car, "version", "1", "hireType", hireType, "type", "1");
        call("car/startOrder");
        call("car/finishOrder");
    }

    /** A paid 12-hour trip (129 yuan) out of a 200 (+30) recharge: 101 yuan left, 129 points. */
    private void paidTrip() {
        // The recharge must be confirmed before the trip, so that payOrder can draw on it.
        call("aliPayMain/prePayBalance", "rechargeId", "2");
        server.notifyPaid(server.lastPendingPayment());
        trip("1", "2");
        // The 129 yuan comes from the 30 gift first and then 99 from the 200: the wallet shows
        // ￥101.00 and a gift balance of 0.00.
        call("pocket/payOrder");
    }

    /** The wallet of the member (a new signed-up one if none yet), its figures loaded. */
    private MyWalletActivity wallet() {
        // A test that set `me` first, such as one that ran paidTrip() on it, keeps that member
        // here.
        if (me == null) me = member("13800000001");
        final MyWalletActivity w = start(MyWalletActivity.class);
        // The deposit text is empty until the wallet's load answers, so a non-empty deposit means
        // the figures are shown.
        waitFor(() -> !text(w, R.id.tv_deposit).isEmpty());
        return w;
    }

    private Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // The result is the Intent started by the click, for use with start().
        return awaitNext(a);
    }

    /** All the texts shown in the view, one after the other. */
    private static RecyclerView list(Activity a, int id) {
        // Casts the view with the id to RecyclerView; a view of any other type throws
        // ClassCastException.
        return (RecyclerView) a.findViewById(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The wallet shows its notices in its own toast view. */
    private static String walletToast() {
        Toast t = ShadowToast.getLatestToast();
        // The wallet's toasts have a custom view, so their text is read from toast_content. The
        // result is null while no toast has been shown.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /** Takes a photo for the empty slot: the camera answers with its thumbnail; waits for the upload. */
    private void photo(Activity a, int slot) {
        list(a, R.id.rv).getChildAt(slot).performClick();
        // Clicking an empty slot starts the camera for a result; that request is taken here so the
        // camera's answer can be sent back.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera answers with a tiny 8×8 bitmap in the "data" extra, as a thumbnail would
        // arrive.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The upload shows a progress dialog, and the upload is over once that dialog is no longer
        // showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void walletShowsBalanceGiftBalancePointsAndDeposit() {
        me = member("13800000001");
        paidTrip();
        // The wallet is opened from the personal screen's wallet icon, with the Intent that screen
        // starts.
        final MyWalletActivity w = start(MyWalletActivity.class, tap(start(PersonalActivity.class), R.id.iv_my_wallet));
        waitFor(() -> "￥101.00".equals(text(w, R.id.tv_my_money)));
        assertEquals("您的赠送余额:0.00元", text(w, R.id.tv_largess_balance));
        assertEquals("您的积分:129分", text(w, R.id.tv_point));
        assertEquals("押金（￥500）", text(w, R.id.tv_deposit));
    }

    @Test
    public void rechargeCreditsBalanceOnlyAfterPaymentNotice() {
        Intent open = tap(wallet(), R.id.recharge);
        // The default of -1 tells an absent extra apart from the new member's 0.0 balance.
        assertEquals(0.0, open.getDoubleExtra("balance", -1), 0);
        final RechargeActivity r = start(RechargeActivity.class, open);
        final RecyclerView options = list(r, R.id.rv_price);
        waitFor(() -> options.getChildCount() == 3);
        // Submitting with no amount chosen is refused before any payment is made.
        r.findViewById(R.id.tv_submit_area).performClick();
        assertEquals("请选择充值金额", toast());

        options.getChildAt(1).performClick();
        assertEquals("充200元送30元", ((TextView) options.getChildAt(1)).getText().toString());
        r.findViewById(R.id.ll_ali_pay).performClick();
        r.findViewById(R.id.tv_submit_area).performClick();
        // The Alipay attempt fails on the device, but it still leaves a pending payment on the
        // server.
        waitFor(() -> "支付失败".equals(toast()));
        final String alipay = server.lastPendingPayment();
        r.findViewById(R.id.ll_we_chat).performClick();
        r.findViewById(R.id.tv_submit_area).performClick();
        // Switching to WeChat and submitting again creates a new pending payment, which the wait
        // tells apart from the Alipay one.
        waitFor(() -> !alipay.equals(server.lastPendingPayment()));
        // Until the payment notice arrives, the balance stays at 0.
        assertEquals("￥0.00", text(r, R.id.tv_balance));

        // Only the WeChat payment is confirmed. A freshly started wallet then shows the 200 and
        // the 30 gift.
        server.notifyPaid(server.lastPendingPayment());
        final MyWalletActivity reloaded = start(MyWalletActivity.class);
        waitFor(() -> "￥200.00".equals(text(reloaded, R.id.tv_my_money)));
        assertEquals("您的赠送余额:30.00元", text(reloaded, R.id.tv_largess_balance));
    }

    @Test
    public void refundDepositInWalletPopup() {
        final MyWalletActivity w = wallet();
        // a refund whose wallet check fails is told; back on the screen the wallet only reloads
        server.fail("pocket/loadPocket", true);
        w.findViewById(R.id.deposit_refund).performClick();
        // The refund first checks the wallet. With loadPocket failing, the member sees the network
        // toast and no popup.
        waitFor(() -> "网络连接失败，请稍后重试".equals(walletToast()));
        server.fail("pocket/loadPocket", false);
        // rechargeId "1" adds 100, which the wallet shows after it reloads on resume.
        call("aliPayMain/prePayBalance", "rechargeId", "1");
        server.notifyPaid(server.lastPendingPayment());
        pauseAndResume(w);
        waitFor(() -> "￥100.00".equals(text(w, R.id.tv_my_money)));
        w.findViewById(R.id.deposit_refund).performClick();
        final PopupWindow[] popup = new PopupWindow[1];
        // The array lets the lambda keep the popup it found, for use after the wait.
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertEquals("确定申请押金退款吗？", ((TextView) popup[0].getContentView().findViewById(R.id.tv_content)).getText().toString());
        popup[0].getContentView().findViewById(R.id.btn_positive).performClick();
        waitFor(() -> "押金退款申请成功，\n金额原路退回".equals(walletToast()));
        w.findViewById(R.id.deposit_refund).performClick();
        // A second refund attempt after the request is answered with "under review" instead of a
        // new popup.
        waitFor(() -> "押金退款审核中...".equals(walletToast()));
    }

    @Test
    public void memberWithoutDepositIsToldThereIsNoneToRefund() {
        // login() gives a member whose wallet shows a 0 deposit, while the members from member()
        // show 500.
        me = login("13800000002");
        final MyWalletActivity w = start(MyWalletActivity.class);
        waitFor(() -> "押金（￥0）".equals(text(w, R.id.tv_deposit)));
        w.findViewById(R.id.deposit_refund).performClick();
        waitFor(() -> "无可退押金".equals(walletToast()));
    }

    @Test
    public void myCouponsListOrEmptyRow() {
        final RecyclerView none = list(start(CouponActivity.class, tap(wallet(), R.id.coupon)), R.id.coupon_list_xrecyclerview);
        // An empty coupon list shows a single placeholder row.
        waitFor(() -> none.getChildCount() == 1 && "无优惠券 ".equals(texts(none.getChildAt(0))));

        trip("5", "0"); // car 5's red packet is a 10-yuan coupon
        ((XRecyclerView) none).refresh();
        waitFor(() -> none.getChildCount() == 1 && none.getAdapter() instanceof CouponAdapter);
        // A freshly opened coupon screen shows the same coupon, so it comes from the server and
        // not from the refreshed view alone.
        final RecyclerView coupons = list(start(CouponActivity.class), R.id.coupon_list_xrecyclerview);
        waitFor(() -> coupons.getChildCount() == 1 && coupons.getAdapter() instanceof CouponAdapter);
        // The row's text is passed as the assertion message, so a failure shows what the row held.
        assertTrue(texts(coupons.getChildAt(0)), texts(coupons.getChildAt(0)).startsWith("￥10 10元用车券 有效期至："));
    }

    @Test
    public void usageGuideListArticleAndAboutCompany() {
        me = member("13800000001");
        PersonalActivity personal = start(PersonalActivity.class);
        GuideToUseActivity guide = start(GuideToUseActivity.class, tap(personal, R.id.iv_use_guide));
        final RecyclerView rows = list(guide, R.id.rv);
        // The guide lists five articles; the second one opens the article titled 如何用车.
        waitFor(() -> rows.getChildCount() == 5);
        assertEquals("客服热线： 400-000-0000", text(guide, R.id.tv_phone));
        rows.getChildAt(1).performClick();
        Intent open = next(guide);
        assertEquals("如何用车", open.getStringExtra("title"));
        final GuideToUseDetailActivity article = start(GuideToUseDetailActivity.class, open);
        waitFor(() -> page(article).contains("预约"));

        SettingActivity setting = start(SettingActivity.class, tap(personal, R.id.iv_personal_setting));
        // "About the company" uses the same article screen and shows its own title.
        final GuideToUseDetailActivity about = start(GuideToUseDetailActivity.class, tap(setting, R.id.ll_about_company));
        waitFor(() -> page(about).contains("关于我们"));
        assertEquals("关于公司", text(about, R.id.tv_title));
    }

    @Test
    public void invoiceRequestAndHistoryWithDetail() {
        me = member("13800000001");
        paidTrip();
        final InvoiceActivity invoice = start(InvoiceActivity.class, tap(wallet(), R.id.invoice));
        // The amount that can be invoiced is the 129 paid for the trip.
        waitFor(() -> "129元".equals(text(invoice, R.id.tv_money)));
        invoice.findViewById(R.id.tv_address).performClick();
        // Confirming the region picker with its default choice fills in a province.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(text(invoice, R.id.tv_address).startsWith("浙江省"));
        edit(invoice, R.id.et_head_up, "汕头某公司");
        edit(invoice, R.id.et_name, "张三");
        edit(invoice, R.id.et_detail_address, "长平路1号");
        // 130 exceeds the 129 available and is refused on the device.
        edit(invoice, R.id.et_money, "130");
        invoice.findViewById(R.id.btn_comfirm).performClick();
        assertEquals("超出可开额度", toast());
        edit(invoice, R.id.et_money, "100");
        invoice.findViewById(R.id.btn_comfirm).performClick();
        // After an invoice of 100 is accepted, 129 − 100 = 29 remains.
        waitFor(() -> "29元".equals(text(invoice, R.id.tv_money)));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));

        InvoiceListActivity history = start(InvoiceListActivity.class, tap(invoice, R.id.tool_bar_right_text));
        final RecyclerView rows = list(history, R.id.invoice_list_xrecyclerview);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // Tapping a history row opens an InvoiceDialog, which fills in its details once they load.
        final Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof InvoiceDialog && detail.isShowing());
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("汕头某公司"));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("100元") && shown.contains("长平路1号"));
    }

    @Test
    public void invoiceFieldsCheckedInOrderAndAmountBounded() {
        me = member("13800000001");
        final InvoiceActivity a = start(InvoiceActivity.class);
        waitFor(() -> "0元".equals(text(a, R.id.tv_money)));
        int[] fields = {R.id.et_money, R.id.et_head_up, R.id.et_name, R.id.tv_address, R.id.et_detail_address};
        String[] missing = {"请输入开票金额", "请输入发票抬头", "请输入收件人", "请选择所在地区", "请输入详细地址"};
        // Each click reports the first empty field in the order of `missing`. Filling that field
        // with "0" moves the next click on to the following field.
        for (int i = 0; i < fields.length; i++) {
            a.findViewById(R.id.btn_comfirm).performClick();
            assertEquals(missing[i], toast());
            ((TextView) a.findViewById(fields[i])).setText("0");
        }
        a.findViewById(R.id.btn_comfirm).performClick();
        // With every field now set, the amount of 0 is the one refused.
        assertEquals("开票金额不能低于1元", toast());
        edit(a, R.id.et_money, "0.5");
        a.findViewById(R.id.btn_comfirm).performClick();
        // Nothing can be invoiced here (0元), so 0.5 gets the over-limit message.
        assertEquals("超出可开额度", toast());
        edit(a, R.id.et_money, "12345678901"); // an 11-digit amount stops at the field's length
        a.findViewById(R.id.btn_comfirm).performClick();
        assertEquals("超出可开额度", toast());
    }

    @Test
    public void parkingFeeWithPhotoAndBankFields() {
        final ParkingRateActivity a = start(ParkingRateActivity.class, tap(wallet(), R.id.iv_parking_rate));
        server.fail("pocket/publicUploadImg", true);
        // Slot 2 is used for the failing upload, so the later photo in slot 0 goes to a different
        // slot.
        photo(a, 2); // the upload fails: told, and the spinner closes
        assertEquals("网络连接失败，请稍后重试", toast());
        server.fail("pocket/publicUploadImg", false);
        a.findViewById(R.id.tv_submit_area).performClick();
        // The failed upload left no receipt photo, so submitting asks for one.
        assertEquals("请拍摄停车费票据照片", toast());
        photo(a, 0);
        a.findViewById(R.id.tv_submit_area).performClick();
        assertEquals("请输入收款人姓名", toast());
        edit(a, R.id.et_username, "张三");
        edit(a, R.id.et_bank_no, "6222020000000000");
        // The name and card number are given here, so the next check stops at the bank.
        a.findViewById(R.id.tv_submit_area).performClick();
        assertEquals("请输入开户银行", toast());
        edit(a, R.id.et_bank_from, "工商银行汕头分行");
        a.findViewById(R.id.tv_submit_area).performClick();
        // A successful claim closes the screen and shows its toast.
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void vehicleDamageWithPhotos() {
        final VehicleDamageActivity a = start(VehicleDamageActivity.class, tap(wallet(), R.id.iv_vehicle_damage));
        server.fail("pocket/publicUploadImg", true);
        photo(a, 2); // the upload fails: told, and the spinner closes
        assertEquals("网络连接失败，请稍后重试", toast());
        server.fail("pocket/publicUploadImg", false);
        a.findViewById(R.id.btn_submit_area).performClick();
        assertEquals("请拍摄车辆损坏处照片", toast());
        photo(a, 0);
        // The damage claim takes two photos, in slots 0 and 1.
        photo(a, 1);
        a.findViewById(R.id.btn_submit_area).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void photoUploadWithEndedSessionShowsMessageAndGoesToLogin() {
        VehicleDamageActivity a = start(VehicleDamageActivity.class, tap(wallet(), R.id.iv_vehicle_damage));
        // The session ends on the server while the screen stays open, so the next upload meets the
        // expired session.
        call("login/doLogout");
        photo(a, 0);
        assertEquals("登录已失效，请重新登录", toast());
        // The expired session also starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

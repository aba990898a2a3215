/*
 * Drives the login module's screens end to end against the test server of JobTestBase. Each test
 * starts activities under Robolectric, types into fields and clicks views, then checks the next
 * started intent, toasts, dialogs, the values stored in AppSp and what the server itself reports.
 * Many tests first bring the account to a given state through server calls or the login and member
 * helpers, so that the routing from that state can be checked. Replies that arrive later are
 * awaited with waitFor on a toast, dialog or intent. The splash's 2 s delay is instead passed by
 * advancing the main looper's clock.
 */
package com.mivatro.mcsharecar.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mivatro.mcsharecar.JobTestBase;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.bean.LoginBean;
import com.mivatro.mcsharecar.module.login.activity.BasicCertificationActivity;
import com.mivatro.mcsharecar.module.login.activity.BasicDepositActivity;
import com.mivatro.mcsharecar.module.login.activity.BasicInformationActivity;
import com.mivatro.mcsharecar.module.login.activity.LoginActivity;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.widget.dialog.CheckFingerDialog;
import com.mivatro.mcsharecar.widget.dialog.CustomDialog;
import com.mivatro.mcsharecar.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login module's jobs: app start, update prompt, SMS code, login, sign-up steps, deposit,
 * session expiry and fingerprint unlock.
 */
public class LoginJobsTest extends JobTestBase {

    /**
     * An 11-digit number, unlike the five digits in requestSmsCode that draw the wrong-number
     * toast.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void appStartRoutes() {
        // Three states in turn: with no session the app goes to LoginActivity, after login(MOBILE)
        // it goes to BasicInformationActivity, and after member(MOBILE) it goes to
        // MapIndexActivity.
        assertScreen(LoginActivity.class, route());
        login(MOBILE);
        assertScreen(BasicInformationActivity.class, route());
        member(MOBILE);
        assertScreen(MapIndexActivity.class, route());
        // Back within the 2 s: the splash closes and opens nothing after
        ActivityController<WelcomePageActivity> left = Robolectric.buildActivity(WelcomePageActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Idling the full 2 s after destroy would fire any route still pending, so a null next
        // intent shows that pressing back cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next(left.get()));
    }

    @Test
    public void updatePromptWhenServerVersionIsNewer() {
        // With the installed versionCode forced to 0, the server's version counts as newer, so the
        // update dialog must appear. requestSmsCode keeps the real code and asserts that no prompt
        // is shown.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        LoginActivity login = start(LoginActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题，提升用车体验", text(dialog.findViewById(R.id.tv_dialog_message)));
        // The positive button must open the download address with ACTION_VIEW and also dismiss the
        // dialog.
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        Intent open = next(login);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://app-server.example/download/mcsharecar.apk", open.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void requestSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        // "13512" is too short, so the click is refused on the device with a toast, before any
        // code is requested.
        edit(login, R.id.et_phone, "13512");
        login.findViewById(R.id.tv_send_code).performClick();
        awaitToast("请输入正确的手机号");
        sendCode(login, MOBILE);
        assertNotNull(server.smsCode(MOBILE));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog); // same version: no prompt
    }

    @Test
    public void logInWithPhoneAndCode() {
        LoginActivity login = start(LoginActivity.class);
        sendCode(login, MOBILE);
        String code = server.smsCode(MOBILE);
        // Makes a wrong code of the same length by changing only the first digit. For example,
        // "483921" becomes "183921" and "123456" becomes "223456", so it can never equal the real
        // code.
        edit(login, R.id.et_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("验证码错误");
        edit(login, R.id.et_code, code);
        login.findViewById(R.id.btn_login).performClick();
        assertScreen(BasicInformationActivity.class, awaitNext(login));
        assertTrue(login.isFinishing());
        // A successful login stores a positive member ID, the mobile number and a 32-character
        // access token.
        assertTrue(AppSp.getMemberID() > 0);
        assertEquals(MOBILE, AppSp.getUserSp().getString("mobile", null));
        assertEquals(32, AppSp.getAccessToken().length());
    }

    @Test
    public void logInRoutesByProfileState() {
        // server.login creates the account directly. Each later server.call moves the profile one
        // step on, and logIn through the screen shows where each state leads: profile filled goes
        // to certification, licence uploaded goes to the deposit, and deposit paid goes to the
        // map.
        LoginBean bean = server.login(MOBILE);
        server.call("member/updateMemberInfo", "memberID", "" + bean.getId(), "accessToken", bean.getAccessToken(),
                "nickName", "小明", "email", "xm@example.com");
        assertScreen(BasicCertificationActivity.class, logIn(MOBILE));
        // Uses the stored token rather than bean's, because each login issues a new token and
        // makes older ones stale (see sessionExpiredReturnsToLogin).
        server.call("member/uploadLicense", "memberID", "" + bean.getId(), "accessToken", AppSp.getAccessToken(),
                "file", "AA==", "suffix", ".jpg", "picture", "AA==");
        assertScreen(BasicDepositActivity.class, logIn(MOBILE));
        server.call("aliPayMain/prePayDeposit", "memberID", "" + bean.getId(), "accessToken", AppSp.getAccessToken());
        server.notifyPaid(server.lastPendingPayment());
        assertScreen(MapIndexActivity.class, logIn(MOBILE));
    }

    @Test
    public void fillBasicInformation() {
        login(MOBILE);
        BasicInformationActivity info = start(BasicInformationActivity.class);
        info.findViewById(R.id.btn_submit).performClick();
        // An empty nickname is rejected before any request is made, so no next screen opens.
        awaitToast("请输入昵称");
        assertNull(next(info));
        edit(info, R.id.et_nickname, "小明");
        edit(info, R.id.et_recommend, "8");
        // With this endpoint made to fail, the submit shows the network toast and the form stays.
        // Turning the failure off lets the same filled form go through.
        server.fail("member/uploadBaseData", true);
        info.findViewById(R.id.btn_submit).performClick();
        awaitToast("网络连接失败，请稍后重试");
        assertNull(next(info));
        server.fail("member/uploadBaseData", false);
        info.findViewById(R.id.btn_submit).performClick();
        assertScreen(BasicCertificationActivity.class, awaitNext(info));
        assertEquals("小明", AppSp.getUserSp().getString("nickname", null));
        // Checks both the local copy and the server's record of the nickname.
        assertEquals("小明", profile().get("nickName").getAsString());
    }

    @Test
    public void certificationUploadsBothPhotos() throws Exception {
        login(MOBILE);
        // Writes a real 40×30 JPEG into the public Pictures folder, so that the image picker's
        // gallery grid has an item to pick.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "licence.jpg"));
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // from the personal centre: not yet submitted, the form behind "提交证件", back when done
        ImagePicker.getInstance().setImageLoader(null);
        BasicCertificationActivity fromPersonal = start(BasicCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BasicCertificationActivity.class).putExtra("isPersonCome", true));
        assertEquals("提交证件", text(fromPersonal.findViewById(R.id.tv_certification_change)));
        assertNotNull(ImagePicker.getInstance().getImageLoader());
        fromPersonal.findViewById(R.id.tv_certification_change).performClick();
        uploadPhotos(fromPersonal);
        waitFor(fromPersonal::isFinishing);
        assertNull(next(fromPersonal));
        assertEquals("0", profile().get("license").getAsString());
        // during sign-up: on to the deposit
        BasicCertificationActivity cert = start(BasicCertificationActivity.class);
        uploadPhotos(cert);
        assertScreen(BasicDepositActivity.class, awaitNext(cert));
    }

    @Test
    public void payDeposit() {
        login(MOBILE);
        BasicDepositActivity deposit = start(BasicDepositActivity.class);
        deposit.findViewById(R.id.tv_submit_area).performClick(); // Alipay is the default
        // The Alipay attempt ends with the failure toast but still leaves a pending payment on the
        // server. Its id is kept so the WeChat order can be recognised by a new id.
        awaitToast("支付失败");
        String aliPay = server.lastPendingPayment();
        deposit.findViewById(R.id.ll_we_chat).performClick();
        deposit.findViewById(R.id.tv_submit_area).performClick();
        waitFor(() -> !aliPay.equals(server.lastPendingPayment()));
        // Cleared so the next assertion sees only the toast caused by WeChat's answer.
        ShadowToast.reset();
        // A non-zero errCode (-2) must show the failure toast and leave the deposit at 0.
        weChatAnswers(-2);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pocketDeposit());
        // The server marks the payment paid before WeChat answers 0, so success leads to the map
        // with a deposit of 500.
        server.notifyPaid(server.lastPendingPayment());
        weChatAnswers(0);
        assertScreen(MapIndexActivity.class, next(deposit));
        assertEquals(500, pocketDeposit());
    }

    @Test
    public void depositFromWalletReturnsThere() {
        login(MOBILE);
        BasicDepositActivity deposit = start(BasicDepositActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BasicDepositActivity.class).putExtra("isPersonCome", true));
        // Reached from the wallet, the screen offers no skip.
        assertEquals(View.GONE, deposit.findViewById(R.id.tv_skip).getVisibility());
        deposit.findViewById(R.id.tv_submit_area).performClick();
        awaitToast("支付失败");
        // Once the deposit is paid, a second submit is refused with the already-paid toast, and
        // back only finishes the screen without opening another.
        server.notifyPaid(server.lastPendingPayment());
        deposit.findViewById(R.id.tv_submit_area).performClick();
        awaitToast("押金已缴纳");
        deposit.findViewById(R.id.iv_back).performClick();
        assertTrue(deposit.isFinishing());
        assertNull(next(deposit));
    }

    @Test
    public void sessionExpiredReturnsToLogin() {
        login(MOBILE);
        server.login(MOBILE); // logged in again elsewhere: the stored token is stale
        BasicInformationActivity info = start(BasicInformationActivity.class);
        edit(info, R.id.et_nickname, "小明");
        info.findViewById(R.id.btn_submit).performClick();
        Intent relogin = awaitNext(info);
        assertScreen(LoginActivity.class, relogin);
        // CLEAR_TASK removes the screens of the expired session from the back stack. The member ID
        // is reset to -1 and the token emptied.
        assertTrue((relogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, AppSp.getMemberID());
        assertEquals("", AppSp.getAccessToken());
    }

    @Test
    public void fingerprintUnlockAtStart() {
        member(MOBILE);
        ShadowFingerprintManager finger = fingerprintOn();
        Intent toLogin = route();
        // With fingerprint unlock on, even a fully signed-up member starts at LoginActivity, where
        // the check dialog shows at once.
        assertScreen(LoginActivity.class, toLogin);
        LoginActivity login = start(LoginActivity.class, toLogin);
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof CheckFingerDialog && check.isShowing());
        // A match goes straight to the map and closes the dialog.
        finger.authenticationSucceeds();
        idle();
        assertScreen(MapIndexActivity.class, next(login));
        assertFalse(check.isShowing());
    }

    @Test
    public void fingerprintFailureStaysOnLoginForm() {
        member(MOBILE);
        ShadowFingerprintManager finger = fingerprintOn();
        LoginActivity login = start(LoginActivity.class);
        Dialog check = ShadowDialog.getLatestDialog();
        finger.authenticationFails();
        idle();
        assertEquals("指纹验证失败，请重试", ShadowToast.getTextOfLatestToast());
        // The first failure only shows a retry toast. After the third failure the dialog closes,
        // and the login form stays with no next screen.
        finger.authenticationFails();
        finger.authenticationFails();
        idle();
        assertFalse(check.isShowing());
        assertFalse(login.isFinishing());
        assertNull(next(login));
    }

    /** Starts the app at its splash and lets its 2 s pass: the screen it goes to. */
    private Intent route() {
        // Advancing the main looper by 2 s passes the splash's delay without real waiting.
        WelcomePageActivity welcome = start(WelcomePageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(welcome);
    }

    private void sendCode(LoginActivity login, String mobile) {
        edit(login, R.id.et_phone, mobile);
        // Cleared so that an earlier "发送成功" toast can't satisfy the wait below.
        ShadowToast.reset();
        login.findViewById(R.id.tv_send_code).performClick();
        // the reply, not only the server's code, so a later toast can't be overtaken by this one
        awaitToast("发送成功");
    }

    /** Logs in through the login screen with the code the server sent: the screen it goes to. */
    private Intent logIn(String mobile) {
        LoginActivity login = start(LoginActivity.class);
        sendCode(login, mobile);
        // The code is read from the server that issued it, so no real SMS is involved.
        edit(login, R.id.et_code, server.smsCode(mobile));
        login.findViewById(R.id.btn_login).performClick();
        return awaitNext(login);
    }

    /** Both photos picked from the gallery through the select dialog and the picker, then tv_next. */
    private void uploadPhotos(BasicCertificationActivity cert) {
        // Each button goes through the same chain: the select dialog, the gallery item, the
        // picker's intent, the grid, the first image, and the result handed back to cert.
        for (int button : new int[]{R.id.btn_license, R.id.btn_license_head}) {
            cert.findViewById(button).performClick();
            ListView choices = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            choices.performItemClick(null, 1, 1); // 相册
            Intent pick = next(cert);
            ImageGridActivity grid = start(ImageGridActivity.class, pick);
            list(grid.getWindow().getDecorView()).performItemClick(null, 0, 0);
            // Robolectric doesn't pass results between started activities by itself, so the grid's
            // result code and intent are delivered by hand.
            shadowOf(cert).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        }
        cert.findViewById(R.id.tv_next).performClick();
    }

    /** WeChat's answer to the payment, as it reaches the app's WXPayEntryActivity. */
    private void weChatAnswers(int errCode) {
        // The response is written into a Bundle with PayResp.toBundle. Extras naming WeChat's
        // package are added, as the entry activity receives them from WeChat.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm")));
        // The entry activity finishes at once. Idling then lets the outcome it posted reach the
        // deposit screen.
        assertTrue(entry.isFinishing());
        idle();
    }

    private ShadowFingerprintManager fingerprintOn() {
        // Shadow.extract gives the Robolectric shadow of the app's FingerprintManager. Hardware
        // present, one enrolled finger and the user's isOpenFinger flag are all set here.
        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        AppSp.editUser().putBoolean("isOpenFinger", true).commit();
        return finger;
    }

    private JsonObject profile() {
        // Uses the stored member ID and token, so it reads the profile of the current session.
        return server.call("member/loadMemberInfo", "memberID", "" + AppSp.getMemberID(), "accessToken", AppSp.getAccessToken()).getAsJsonObject();
    }

    private int pocketDeposit() {
        return server.call("pocket/loadPocket", "memberID", "" + AppSp.getMemberID(), "accessToken", AppSp.getAccessToken())
                .getAsJsonObject().get("deposit").getAsInt();
    }

    private void awaitToast(String text) {
        // Only the latest toast is compared, so an older toast with the same text would pass. This
        // is why callers reset toasts first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        // Compares class names because the intent only carries a component name.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static ListView list(View decor) {
        // Expects the ListView to be the first child of the window's content view.
        return (ListView) ((ViewGroup) decor.findViewById(android.R.id.content)).getChildAt(0);
    }
}

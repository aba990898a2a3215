/*
 * Robolectric tests for the personal centre and the screens opened from it: profile editing,
 * activities, settings with fingerprint unlock, sharing, customer service and logout. `centre()`
 * signs in a member and waits until the server profile is shown. The `tap` helpers click a view
 * and return the intent that the screen started. Results are checked on three fronts: the started
 * intents, the toasts and dialogs, and the server profile read back through
 * `call("member/loadMemberInfo")`. Fingerprint cases configure Robolectric's shadow of the system
 * `FingerprintManager` before the settings screen is opened.
 */
package com.mivatro.mcsharecar.module.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mivatro.mcsharecar.JobTestBase;
import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.app.AppSp;
import com.mivatro.mcsharecar.module.login.activity.BasicCertificationActivity;
import com.mivatro.mcsharecar.module.login.activity.LoginActivity;
import com.mivatro.mcsharecar.module.order.acitivity.OrderListActivity;
import com.mivatro.mcsharecar.module.personal.activity.ActivityCenterActivity;
import com.mivatro.mcsharecar.module.personal.activity.KeFuActivity;
import com.mivatro.mcsharecar.module.personal.activity.PersonalActivity;
import com.mivatro.mcsharecar.module.personal.activity.PersonalInformationActivity;
import com.mivatro.mcsharecar.module.personal.activity.RecommendAPrizeActivity;
import com.mivatro.mcsharecar.module.personal.activity.SettingActivity;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseActivity;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.module.wallet.activity.MyWalletActivity;
import com.mivatro.mcsharecar.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test signs in the same member, and each one waits on asynchronous replies before
 * asserting.
 */
public class PersonalJobsTest extends JobTestBase {

    /** A signed-up member's personal centre, its profile loaded. */
    private PersonalActivity centre() {
        // Signing in is required first, because the centre loads its profile from the server.
        me = member("13800000001");
        final PersonalActivity a = start(PersonalActivity.class);
        // The nickname appearing shows the profile request has completed.
        waitFor(() -> "测试用户".equals(text(a, R.id.tv_nickname)));
        return a;
    }

    private Intent tap(Activity a, int id) {
        // Looks up the view by id and delegates to the overload below.
        return tap(a, a.findViewById(id));
    }

    /** Taps the view and waits for the screen it opens. */
    private Intent tap(final Activity a, View v) {
        v.performClick();
        return awaitNext(a);
    }

    private JsonObject profile() {
        // This call throws `IllegalStateException` once the session has ended on the server, which
        // `logoutClearsSessionAndOpensLogin` relies on.
        return call("member/loadMemberInfo").getAsJsonObject();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A fingerprint sensor with the given number of enrolled fingers. */
    private static ShadowFingerprintManager fingers(int enrolled) {
        // Hardware is always reported as present, so only the enrolled count decides how the
        // settings screen reacts. For example, 0 gives the "enrol first" toast.
        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(enrolled);
        return finger;
    }

    @Test
    public void personalCentreShowsProfileAndOpensMenu() {
        me = member("13800000001");
        // Uploads a head image first, so the profile has a `headImg` for the avatar to load.
        call("member/updateMemberInfo", "file", "aGVhZA==", "suffix", ".jpg");
        final PersonalActivity a = start(PersonalActivity.class);
        waitFor(() -> "测试用户".equals(text(a, R.id.tv_nickname)));
        Object avatar = a.findViewById(R.id.circleImageView_center_pic).getTag();
        // The avatar's tag holds the image request. Its model is expected to be the CDN prefix
        // joined to `headImg` without its first character.
        assertEquals("https://cdn.example/" + profile().get("headImg").getAsString().substring(1), ReflectionHelpers.getField(avatar, "model"));
        // `ids` and `screens` are parallel arrays. The avatar and the personal-data icon both open
        // `PersonalInformationActivity`.
        int[] ids = {R.id.iv_customer_service_center, R.id.iv_use_guide, R.id.iv_personal_setting, R.id.iv_personal_data,
                R.id.circleImageView_center_pic, R.id.iv_activity_center, R.id.iv_recommend_a_prize, R.id.iv_my_order, R.id.iv_my_wallet};
        Class<?>[] screens = {KeFuActivity.class, GuideToUseActivity.class, SettingActivity.class, PersonalInformationActivity.class,
                PersonalInformationActivity.class, ActivityCenterActivity.class, RecommendAPrizeActivity.class, OrderListActivity.class, MyWalletActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), tap(a, ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void drivingLicenceUnderReviewShowsNoticeOtherwiseCertificationOpens() {
        PersonalActivity a = centre();
        Intent cert = tap(a, R.id.iv_driving_certification);
        assertEquals(BasicCertificationActivity.class.getName(), cert.getComponent().getClassName());
        // Marks that certification was opened from the personal centre.
        assertTrue(cert.getBooleanExtra("isPersonCome", false));

        // After a licence upload, the licence is under review. The same tap then shows a notice
        // instead of opening certification.
        call("member/uploadLicense", "file", "bGk=", "picture", "bGk=", "suffix", ".jpg");
        a.findViewById(R.id.iv_driving_certification).performClick();
        // The button being enabled again marks the end of the click's request.
        waitFor(() -> a.findViewById(R.id.iv_driving_certification).isEnabled());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("已提交正在审核中，请耐心等待", ((TextView) notice.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertNull(next(a));
    }

    @Test
    public void editPersonalInformationSavesAndCentreShowsNewName() throws Exception {
        PersonalActivity centre = centre();
        Intent open = tap(centre, R.id.iv_personal_data);
        final PersonalInformationActivity a = start(PersonalInformationActivity.class, open);
        waitFor(() -> "13800000001".equals(text(a, R.id.information_edit_phone)));

        // a malformed email is dropped, so nothing is left to save
        ((EditText) a.findViewById(R.id.infomation_edit_email)).setText("abc@");
        a.findViewById(R.id.bar_right_text).performClick();
        // The toast is checked at once, without waiting, because no request is sent.
        assertEquals("没有修改内容", toast());

        ((EditText) a.findViewById(R.id.infomation_edit_nickname)).setText(" ");
        ((EditText) a.findViewById(R.id.infomation_edit_email)).setText("new@mail.com");
        a.findViewById(R.id.bar_right_text).performClick();
        // A blank nickname is refused. Checking the profile below proves that nothing, not even
        // the valid email, was saved.
        waitFor(() -> "请输入昵称".equals(toast()));
        assertFalse(a.isFinishing());
        JsonObject kept = profile();
        assertEquals("测试用户", kept.get("nickName").getAsString());
        assertEquals("", kept.get("email").getAsString());

        ((EditText) a.findViewById(R.id.infomation_edit_nickname)).setText("新昵称");
        ((EditText) a.findViewById(R.id.infomation_edit_email)).setText("new@mail.com");
        a.findViewById(R.id.information_edit_sex).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        a.findViewById(R.id.information_edit_dateofbirth).performClick();
        // Accepts the date preselected in the picker. Its text is read back next to compare with
        // the stored value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String birthday = text(a, R.id.information_edit_dateofbirth_tv);

        // Writes a small JPEG into the public pictures folder, so the image picker has a file to
        // offer.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "me.jpg"));
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        a.findViewById(R.id.information_edit_header).performClick();
        ListView choices = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Item 1 of the header dialog opens the image picker.
        choices.performItemClick(null, 1, 1);
        Intent pick = next(a);
        ImageGridActivity grid = start(ImageGridActivity.class, pick);
        ListView files = (ListView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        files.performItemClick(null, 0, 0);
        // Robolectric does not deliver results between activities, so the picker's result is
        // handed back to the edit screen by hand.
        shadowOf(a).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        a.findViewById(R.id.bar_right_text).performClick();
        waitFor(a::isFinishing);
        assertEquals("修改成功！", toast());
        JsonObject p = profile();
        assertEquals("新昵称", p.get("nickName").getAsString());
        assertEquals("new@mail.com", p.get("email").getAsString());
        assertEquals("2", p.get("sex").getAsString());
        // The birthday is stored as epoch milliseconds of the shown date, parsed in the default
        // time zone.
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime()), p.get("birthday").getAsString());
        assertTrue(p.get("headImg").getAsString().endsWith(".jpg"));

        // Feeding the edit screen's result to the centre makes it show the new nickname without a
        // reload.
        shadowOf(centre).receiveResult(open, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("新昵称", text(centre, R.id.tv_nickname));
    }

    @Test
    public void activityCentreListsActivitiesAndOpensOne() {
        Intent centre = tap(centre(), R.id.iv_activity_center);
        // a list that failed to load shows its placeholder row until a refresh brings the activities
        server.fail("activity/findList", true);
        final ActivityCenterActivity a = start(ActivityCenterActivity.class, centre);
        final ViewGroup list = (ViewGroup) a.findViewById(R.id.rv);
        // While the load fails, the only row is the placeholder, whose text ends in a space.
        waitFor(() -> list.getChildCount() == 1 && "没有更新数据 ".equals(texts(list.getChildAt(0))));
        server.fail("activity/findList", false);
        ((XRecyclerView) list).refresh();
        // After the refresh the list has two children. The title is read from the second, and the
        // first is tapped below.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("每日签到领红包", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getText().toString());
        Intent open = tap(a, list.getChildAt(0));
        assertEquals("活动详情", open.getStringExtra("title"));
        assertTrue(page(start(GuideToUseDetailActivity.class, open)).contains("新用户首次用车"));
    }

    @Test
    public void settingsFingerprintUnlockOnAndOffAndAboutCompany() {
        ShadowFingerprintManager finger = fingers(1);
        SettingActivity a = start(SettingActivity.class, tap(centre(), R.id.iv_personal_setting));
        SwitchButton unlock = (SwitchButton) a.findViewById(R.id.switch_button);
        unlock.performClick();
        // Completes the pending fingerprint scan successfully. `idle` then delivers the callback.
        finger.authenticationSucceeds();
        idle();
        assertEquals("指纹验证成功，将为您安全护航", toast());
        assertTrue(AppSp.getUserSp().getBoolean("isOpenFinger", false) && unlock.isCheck());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the switch's animation

        // Turning the switch off also needs a successful scan.
        unlock.performClick();
        finger.authenticationSucceeds();
        idle();
        assertEquals("已取消指纹登录", toast());
        assertFalse(AppSp.getUserSp().getBoolean("isOpenFinger", true) || unlock.isCheck());

        final GuideToUseDetailActivity about = start(GuideToUseDetailActivity.class, tap(a, R.id.ll_about_company));
        waitFor(() -> page(about).contains("关于我们"));
    }

    @Test
    public void recommendFriendHandsInvitationLinkToWeChat() {
        RecommendAPrizeActivity a = start(RecommendAPrizeActivity.class, tap(centre(), R.id.iv_recommend_a_prize));
        // The share goes through the real WeChat SDK. Its log tag is the only visible sign that
        // the request was sent.
        a.findViewById(R.id.btn_submit_area).performClick();
        // the real SDK gets the request; with no WeChat installed it shares nothing and says so
        waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
                if (item.msg.startsWith("sendReq")) return true;
            }
            return false;
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() {
        PersonalActivity a = centre();
        a.findViewById(R.id.btn_logout).performClick();
        // The logout confirmation is a popup window, not a dialog, so it is found through the
        // application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_positive).performClick();
        waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // -1 is the member id held once the session has been cleared.
        assertEquals(-1, AppSp.getMemberID());
        try {
            profile();
            fail("the server still knows the session");
        } catch (IllegalStateException ended) {
            // the token was ended on the server
        }
    }

    @Test
    public void customerServiceLineDials() {
        KeFuActivity a = start(KeFuActivity.class, tap(centre(), R.id.iv_customer_service_center));
        assertEquals("客服中心", text(a, R.id.tool_bar_title));
        assertTrue(text(a, R.id.tv_phone).contains("400-000-0000"));
        a.findViewById(R.id.tv_phone).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialing is left to the phone app through `ACTION_DIAL`, with the number as a `tel:` URI.
        assertEquals("tel:400-000-0000", dial.getDataString());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void endedSessionSendsCentreToLogin() {
        me = member("13800000001");
        // Ends the token on the server before the centre opens, so its profile load meets an ended
        // session.
        call("login/doLogout");
        PersonalActivity a = start(PersonalActivity.class);
        waitFor(a::isFinishing);
        assertEquals("登录已失效，请重新登录", toast());
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // `FLAG_ACTIVITY_CLEAR_TASK` drops the screens behind, so back cannot return into the
        // ended session.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(-1, AppSp.getMemberID());
    }

    @Test
    public void fingerprintRefusedWhenNoneEnrolledOrNotMatching() {
        ShadowFingerprintManager finger = fingers(0);
        // Signs in without setting `me`, as nothing below reads it.
        member("13800000001");
        SettingActivity a = start(SettingActivity.class);
        a.findViewById(R.id.switch_button).performClick();
        // With no fingers enrolled, the switch is refused at once, before any scan.
        assertEquals("请先到手机设置中录入指纹", toast());

        finger.setDefaultFingerprints(1);
        a.findViewById(R.id.switch_button).performClick();
        // A scan that does not match leaves fingerprint login off.
        finger.authenticationFails();
        idle();
        assertEquals("指纹验证失败，请重试", toast());
        assertFalse(AppSp.getUserSp().getBoolean("isOpenFinger", false));
    }
}

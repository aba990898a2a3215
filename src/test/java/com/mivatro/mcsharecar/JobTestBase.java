package com.mivatro.mcsharecar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatro.mcsharecar.app.AppSp;
import com.google.gson.JsonElement;
import com.mivatro.mcsharecar.bean.LoginBean;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh stub server on 127.0.0.1 per test, the app pointed at it, the
 * runtime permissions granted, and helpers to start screens and wait for the server's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected StubServer server;
    /** The member the test last signed in with login or member. */
    protected LoginBean me;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        // A new server for each test, so no server state carries over between tests.
        server = StubServer.start();
        // Set before any screen starts.
        System.setProperty("mcsharecar.server", server.baseUrl());
        // Granted up front so no permission prompt stops the screens.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.USE_FINGERPRINT);
    }

    @After
    public void stopServer() {
        // Screens are torn down before the server stops.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        server.stop();
    }

    /** Logs the mobile in on the server and stores the session the way LoginPresenter does. */
    protected LoginBean login(String mobile) {
        LoginBean bean = server.login(mobile);
        // commit rather than apply, so the session is written before the method returns.
        AppSp.editUser().putString("accessToken", bean.getAccessToken()).putLong("id", bean.getId())
                .putString("nickname", bean.getNickName()).putString("deposit", bean.getDeposit())
                .putString("mobile", bean.getMobile()).putString("license", bean.getLicense()).commit();
        me = bean;
        return bean;
    }

    /** Calls the server as the member signed in (me): memberID and accessToken, then the given fields. */
    protected JsonElement call(String path, String... fields) {
        // Four leading slots hold the session, then the caller's name and value pairs follow. For
        // example, call("x", "a", "1") sends memberID, the id, accessToken, the token, "a" and
        // "1".
        String[] form = new String[fields.length + 4];
        form[0] = "memberID";
        form[1] = "" + me.getId();
        form[2] = "accessToken";
        form[3] = me.getAccessToken();
        System.arraycopy(fields, 0, form, 4, fields.length);
        return server.call(path, form);
    }

    /** A member who has finished sign-up: nickname set, deposit paid, session stored. */
    protected LoginBean member(String mobile) {
        LoginBean bean = server.login(mobile);
        // Sign-up in app order: first the base data, then the deposit, paid by confirming the
        // server's pending payment.
        server.call("member/uploadBaseData", "memberID", "" + bean.getId(), "nickname", "测试用户",
                "recommend", "", "accessToken", bean.getAccessToken());
        server.call("aliPayMain/prePayDeposit", "memberID", "" + bean.getId(), "accessToken", bean.getAccessToken());
        server.notifyPaid(server.lastPendingPayment());
        // Logging in again fetches the member after payment and stores it as me.
        return login(mobile);
    }

    /** Creates, starts and resumes the screen; it is destroyed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the screen and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Runs the tasks the screen posted while starting.
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Takes a screen that start() opened through a pause and back, as leaving it and coming back does. */
    protected void pauseAndResume(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            // Only screens opened by start() are known here; any other screen is left alone.
            if (controller.get() == activity) controller.pause().resume();
        }
        idle();
    }

    /** Waits for the next screen the activity starts. */
    protected Intent awaitNext(Activity activity) {
        final Intent[] started = new Intent[1];
        // Each poll takes the next started intent off the queue, and the first non-null one is
        // kept.
        waitFor(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of a view and all it holds, each followed by a space. */
    protected static String texts(View v) {
        // A TextView gives its own text and is not descended into. A group's children are visited
        // in order.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        // Views that are neither give an empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    protected static boolean shown(Activity activity, int id) {
        // Checks only the view's own visibility, not whether a parent is hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static void edit(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The article the detail screen shows in its WebView ("" before it loads). */
    protected static String page(GuideToUseDetailActivity activity) {
        // Only the last loadDataWithBaseURL call counts.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) activity.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }

    /** The next screen the activity started (null if none). */
    protected Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    protected void waitFor(Callable<Boolean> condition) {
        // Uses real time, not looper time, because the server answers on other threads.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                // Checked only after a failing poll, so a condition that holds at once never times
                // out.
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle();
                // The sleep gives the server's threads time to reply.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition and interrupts become test failures. The timeout's
            // AssertionError is not an Exception and passes through unchanged.
            throw new AssertionError(e);
        }
        // A final idle runs the work queued by the last reply.
        idle();
    }
}

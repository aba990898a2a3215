package com.mivatro.mcsharecar.app;

import android.app.Activity;
import android.content.Intent;

import com.mivatro.mcsharecar.module.login.activity.LoginActivity;

/**
 * App-wide session handling.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * The server answered "803": the session is no longer valid. Clears the stored member and
     * order and opens the login screen on a new task, so no screen of the old session stays.
     */
    public void reLogin(Activity activity) {
        // Both files are cleared with commit, which writes before returning, so the login screen
        // never reads the old member or order.
        AppSp.clearUser();
        AppSp.clearOrder();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // The caller is finished as well, so it does not stay alive after its task is cleared.
        activity.finish();
    }
}

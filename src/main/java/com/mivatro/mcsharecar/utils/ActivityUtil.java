package com.mivatro.mcsharecar.utils;

import com.mivatro.mcsharecar.app.AppManager;
import com.mivatro.mcsharecar.base.BaseActivity;
import com.mivatro.mcsharecar.mchttp.Fault;

public class ActivityUtil {

    /**
     * The shared error handler of the presenters. Every error reaches activity.showError, which
     * is also where the screens close their loading dialogs: a Fault with the server's message
     * (and "803", session expired, then goes to login), anything else with a generic network
     * message after it is logged.
     */
    public static void showError(Throwable throwable, BaseActivity<?> activity) {
        // The message is shown before re-login starts.
        if (throwable instanceof Fault) {
            activity.showError(throwable.getMessage());
            if ("803".equals(((Fault) throwable).getErrorCode())) {
                AppManager.getAppManager().reLogin(activity);
            }
        } else {
            // The cause is logged, since the user sees only the generic text.
            LogUtil.e("错误 ", throwable);
            activity.showError("网络连接失败，请稍后重试");
        }
    }
}

package com.mivatro.mcsharecar.utils;

import android.util.Log;

/**
 * The app's log lines, all under one tag.
 */
public class LogUtil {

    private static final String TAG = "mcsharecar";

    public static void d(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}

package com.mivatro.mcsharecar.utils;

import android.util.Log;

/**
 * Debug lines of the map screen.
 */
public class LogUtils {

    /**
     * A tag of its own, apart from LogUtil's, so these lines can be filtered separately.
     */
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

/*
 * Shows short toasts. The Safe variants check the calling thread and, off the main thread, post
 * the toast through one shared main-looper Handler.
 */
package com.mivatro.mcsharecar.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so runnables posted from any thread run on
     * the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showShortToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Usable from any thread: off the main thread the toast is posted to it.
     */
    public static void showShortToastSafe(final Context context, final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShortToast(context, text);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showShortToast(context, text);
                }
            });
        }
    }

    public static void showShortToastSafe(Context context, int resId) {
        // The string is looked up on the calling thread before any posting.
        showShortToastSafe(context, context.getText(resId));
    }
}

package com.mivatro.mcsharecar.utils;

import android.content.Context;
import android.util.TypedValue;

public class UiUtil {

    /**
     * dp to pixels on this screen, e.g. 128 dp is 384 px at 3x density.
     */
    public static float getDp(Context context, int dp) {
        // The result is a float; round or cast it where a whole pixel count is needed.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

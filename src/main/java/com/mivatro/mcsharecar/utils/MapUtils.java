package com.mivatro.mcsharecar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MapUtils {

    /**
     * Formats a time in epoch milliseconds with the given pattern in the device's time zone.
     */
    public static String formatUTC(long millis, String pattern) {
        // Locale.CHINA fixes the names and digits, but the time zone is still the device's.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}

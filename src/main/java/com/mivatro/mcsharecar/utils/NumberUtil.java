package com.mivatro.mcsharecar.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtil {

    /**
     * A price with two decimals, e.g. 120 gives "120.00" and 99.5 gives "99.50".
     */
    public static String getDoubleFormatString(double value) {
        // Locale.US keeps the dot as decimal separator on every device. Rounding is half-even,
        // e.g. 0.125 gives "0.12".
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}

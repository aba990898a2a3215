/*
 * Checks whether a string is an email address.
 */
package com.mivatro.mcsharecar.utils;

import java.util.regex.Pattern;

public class CheckUtil {

    /**
     * The part after the last dot must be two or more letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * e.g. "a.b@mail.example.com" passes, "a@b" and "" do not.
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}

package com.mivatro.mcsharecar.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The two preference files: "user" holds the logged-in member (id, accessToken, profile), "order"
 * the state of the current reservation or trip.
 */
public class AppSp {

    private static final String USER = "user";
    private static final String ORDER = "order";

    /**
     * Uses App's Context, so it works only after App.onCreate; every call returns the same file
     * "user".
     */
    public static SharedPreferences getUserSp() {
        return App.getInstance().getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor editUser() {
        return getUserSp().edit();
    }

    public static SharedPreferences getOrderSp() {
        return App.getInstance().getSharedPreferences(ORDER, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor editOrder() {
        return getOrderSp().edit();
    }

    /**
     * -1 when nobody is logged in.
     */
    public static long getMemberID() {
        return getUserSp().getLong("id", -1);
    }

    public static String getAccessToken() {
        // Returns an empty string, not null, when no token is stored.
        return getUserSp().getString("accessToken", "");
    }

    public static void clearUser() {
        // commit writes the file before returning; apply would write in the background and a read
        // right after could still see the old member.
        editUser().clear().commit();
    }

    public static void clearOrder() {
        editOrder().clear().commit();
    }
}

// Replacement for the app-update library's SharePreUtil (not served by any registry): booleans
// kept in SharedPreferences.
package com.azhon.appupdate.utils;

import android.content.Context;

public class SharePreUtil {
    private static final String NAME = "AppUpdate";

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}

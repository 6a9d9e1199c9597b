/*
 * Reports whether a connected network exists: a null context or no active network
 * (getActiveNetworkInfo returns null) gives false, and otherwise the result is the active
 * network's isConnected state.
 */
package com.valrobex.newexcel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemUtil {
    /**
     * 是否有可用网络
     */
    public static boolean isNetworkConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

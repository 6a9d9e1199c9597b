/*
 * Opens this app's details page in whichever app store handles the market: scheme, keyed by the
 * running package name; when no installed app handles that URI, startActivity throws and a toast
 * is shown instead.
 */
package com.valrobex.newexcel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valrobex.newexcel.view.CustomToast;

public class OpenAppMarketUtils {
    /**
     * 通过应用市场打开本应用的详情页
     */
    public static void byIntentOpen(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.INSTANCE.showToast(activity, "您的手机没有安装应用市场");
        }
    }
}

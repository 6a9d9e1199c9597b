/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.valrobex.newexcel.utils;

import android.content.Context;

public class DensityUtil {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Converts dp to pixels with the display density, and takes the window width from DensityUtil.
 */
package com.valrobex.newexcel.utils;

import android.content.Context;

public class Tool {
    public static int getWinWidth(Context context) {
        return DensityUtil.getWindowWidth(context);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

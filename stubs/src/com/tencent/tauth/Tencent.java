// Stand-in for the QQ SDK (not served by any registry): the calls ShareDialog makes; sharing to QQ
// itself goes through an intent (utils.ShareUtils).
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    /**
     * No QQ activity is started through this stand-in, so no result is ever its own.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

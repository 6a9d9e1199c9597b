// Replacement for the file picker library's LogUtils (not served by any registry): error logging.
package com.ess.filepicker.util;

import android.util.Log;

public class LogUtils {
    public static void error(String msg) {
        Log.e("FilePicker", msg);
    }
}

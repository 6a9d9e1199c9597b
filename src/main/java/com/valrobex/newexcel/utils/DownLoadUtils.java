/*
 * Runs the request on a new thread and copies the body in 8192-byte chunks. On success the
 * absolute path goes to the callback on the UI thread; any IO failure shows a toast instead.
 */
package com.valrobex.newexcel.utils;

import android.app.Activity;

import com.valrobex.newexcel.view.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into the app's files folder and calls back on the main thread.
 */
public class DownLoadUtils {

    public interface DownLoadCallback {
        void finished(String path);
    }

    public void startDownload(Activity activity, String url, String title, DownLoadCallback callback) {
        // Falls back to internal storage when external app files are unavailable.
        File dir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        // The title becomes the file name, and an existing file with that name is overwritten.
        File file = new File(dir, title);
        new Thread(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute();
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                // A non-success status is treated as an IO failure, so only the toast appears and
                // the callback is not called.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the copy.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                activity.runOnUiThread(() -> callback.finished(file.getAbsolutePath()));
            } catch (IOException e) {
                activity.runOnUiThread(() -> CustomToast.INSTANCE.showToast(activity, "下载失败"));
            }
        }).start();
    }
}

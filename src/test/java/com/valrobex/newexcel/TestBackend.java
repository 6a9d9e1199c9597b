package com.valrobex.newexcel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.view.LoadingDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test helper: one backend replacement on a free port for the whole run, pointed at by the
 * app's "newexcel.host" setting; polling of the main looper until an answer has arrived.
 */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        // ButterKnife drops clicks until a posted runnable re-enables them; a test that ends before
        // the looper runs it would leave every later test's taps dropped.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            try {
                server = new BackendServer(0, new File("stubs/backend/data.json"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("newexcel.host", server.url());
        }
        return server;
    }

    /** Signs a user in on the backend by a WeChat code and stores the token as the app would. */
    public static BackendServer.User login(String code) {
        String token = JSON.parseObject(post("/api/wechatLoginOpenId", "{\"code\":\"" + code + "\"}")).getJSONObject("data").getString("token");
        PreferencesUtils.saveU_TOKEN(BaseApplication.getInstance(), token);
        return get().userByToken(token);
    }

    public static String post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(get().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", PreferencesUtils.getU_TOKEN());
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new sheet of the signed-in user, made on the backend; its page URL. */
    public static String newSheet() {
        return JSON.parseObject(post("/api/newBlankForm", "{}")).getString("data");
    }

    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The next activity the app started, once there is one. */
    public static Intent started() {
        waitFor(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per frame). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    /** Whether a loading spinner is up. */
    public static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }
}

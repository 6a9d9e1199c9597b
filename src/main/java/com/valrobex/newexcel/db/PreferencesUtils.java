/*
 * Every value is a string in the private preferences file "newexcel", and a default is returned
 * when a key is unset. Getters read through the application instance, setters write through the
 * given context, and apply stores asynchronously.
 */
package com.valrobex.newexcel.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrobex.newexcel.base.BaseApplication;

/**
 * The app's stored values: token, VIP flag ("0" until the backend says otherwise), WeChat folder
 * permission, terms agreement and the intro video flags.
 */
public class PreferencesUtils {
    private static final String NAME = "newexcel";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        // Needs BaseApplication.onCreate to have run, because the instance is null before.
        return sp(BaseApplication.getInstance()).getString(key, def);
    }

    private static void save(Context context, String key, String value) {
        // apply returns at once; the write reaches disk later, but reads right after it see the
        // new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getU_TOKEN() {
        // An empty string means no token; RetrofitManager then sends no Authorization header.
        return get("u_token", "");
    }

    public static void saveU_TOKEN(Context context, String token) {
        save(context, "u_token", token);
    }

    public static String getIsVip() {
        return get("is_vip", "0");
    }

    public static void saveIsVip(Context context, String isVip) {
        save(context, "is_vip", isVip);
    }

    public static String getWxPermission() {
        return get("wx_permission", "0");
    }

    public static void saveWxPermission(Context context, String value) {
        save(context, "wx_permission", value);
    }

    public static String getUserTerms() {
        return get("user_terms", "0");
    }

    public static void saveUserTerms(Context context, String value) {
        save(context, "user_terms", value);
    }

    public static void saveImportVideoShow(Context context, String value) {
        save(context, "import_video_show", value);
    }

    public static void saveTakePhotoVideoShow(Context context, String value) {
        save(context, "take_photo_video_show", value);
    }

    public static void clear(Context context) {
        // Wipes every key, token included, so all getters return their defaults.
        sp(context).edit().clear().apply();
    }
}

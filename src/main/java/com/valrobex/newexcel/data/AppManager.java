/*
 * Tracks live activities through lifecycle callbacks: creation appends, destruction removes, and
 * the other callbacks do nothing. The list drives the current-activity lookup, closing by class,
 * finding the main screen and closing every screen at exit. jumpActivity only starts an activity
 * with optional extras.
 */
package com.valrobex.newexcel.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities of the running app, oldest first; the application registers it for
 * every activity's creation and destruction.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        // Valid only after BaseApplication.onCreate has set the instance.
        return BaseApplication.getInstance().getAppManager();
    }

    public void jumpActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public Activity currentActivity() {
        // Returns the most recently created activity still alive, or null if there is none.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy so the list may change while activities are finishing.
        for (Activity activity : new ArrayList<>(activities)) {
            // Requires an exact class match, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public MainActivity getMainActivity() {
        // Returns the oldest open MainActivity, or null if none is open.
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
        }
        return null;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public static void exitApp() {
        // Each finished activity leaves the list only when its destroyed callback arrives.
        for (Activity activity : new ArrayList<>(getInstance().activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

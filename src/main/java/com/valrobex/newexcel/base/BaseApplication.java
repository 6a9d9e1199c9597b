/*
 * The application object keeps itself in a static field and registers one AppManager for activity
 * callbacks. interfaceState turns the backend's login-expired status into a return to the login
 * screen.
 */
package com.valrobex.newexcel.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valrobex.newexcel.data.AppManager;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.ui.LoginAct;
import com.valrobex.newexcel.view.CustomToast;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private final AppManager appManager = new AppManager();

    public static BaseApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(appManager);
    }

    public AppManager getAppManager() {
        return appManager;
    }

    /**
     * Returns true when the caller should handle the status itself. "Log in again" clears the
     * token, shows the message, opens the login screen and returns false.
     */
    public boolean interfaceState(Activity activity, int status, String msg) {
        if (status == ReturnCode.LOGIN_INVALID) {
            // An empty token makes RetrofitManager stop sending the Authorization header.
            PreferencesUtils.saveU_TOKEN(this, "");
            CustomToast.INSTANCE.showToast(activity, msg);
            // The login screen opens only when an activity is given; the token is cleared either
            // way.
            if (activity != null) {
                activity.startActivity(new Intent(activity, LoginAct.class));
            }
            return false;
        }
        return true;
    }
}

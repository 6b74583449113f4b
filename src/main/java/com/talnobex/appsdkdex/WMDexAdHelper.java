/*
 * Records the application context and the app's token and key, then hands the context to lifecycle
 * tracking, the crash handler, the plug-in checks and the first app config fetch, in that order.
 * Other SDK code reads the context back through gapc, so init must run before it.
 */
package com.talnobex.appsdkdex;

import android.app.Activity;
import android.content.Context;

import com.talnobex.appsdkdex.utils.HttpNetUtils;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.CrashHandler;
import com.talnobex.PluginHelper;
import com.talnobex.LifecycleHelper;

import java.lang.ref.WeakReference;

/**
 * The SDK's start: an app calls init once, from its Application.
 */
public class WMDexAdHelper {

    public static Context applicationContext;
    /**
     * Held weakly so that storing the activity does not keep it from being collected;
     * LifecycleTest shows it is set to the resumed activity.
     */
    public static WeakReference<Activity> currentActivity;

    public static void init(Context context, String appToken, String appKey) {
        // Falls back to the given context when getApplicationContext returns null.
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConstantInfo.setAppToken(appToken);
        ConstantInfo.setAppKey(appKey);
        LifecycleHelper.registerLifecycle(applicationContext);
        CrashHandler.crashHandler.init(applicationContext);
        PluginHelper.checkPlugin(applicationContext);
        PluginHelper.checkRemoteVersion(applicationContext, appToken, appKey);
        HttpNetUtils.getInstance().fetchAppConfig(applicationContext, null);
    }

    public static Context gapc() {
        return applicationContext;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}

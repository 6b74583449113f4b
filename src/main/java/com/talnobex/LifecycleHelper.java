/*
 * Tracks whether the app has a started activity and passes each resumed activity to
 * WMDexAdHelper.setCurrentActivity, by registering lifecycle callbacks on the Application. Only an
 * Application context can register; any other context is logged and leaves registered false. The
 * started count is static, so isForeground answers for every caller.
 */
package com.talnobex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.utils.DebugLog;

import java.util.concurrent.atomic.AtomicInteger;

public class LifecycleHelper {
    /**
     * Goes up on each activity start and down on each stop, so a value above 0 means at least one
     * activity is between start and stop.
     */
    public static AtomicInteger startedCount = new AtomicInteger(0);
    /**
     * Set only when callbacks were actually registered, and never cleared afterwards.
     */
    public static boolean registered = false;

    public static void registerLifecycle(Context context) {
        // Callback registration exists only on Application, so an Activity or service context is
        // refused here.
        if (context instanceof Application) {
            registered = true;
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    startedCount.incrementAndGet();
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Each resume overwrites the previous value, so the helper keeps the activity
                    // resumed most recently.
                    WMDexAdHelper.setCurrentActivity(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    startedCount.decrementAndGet();
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        } else {
            DebugLog.common_w(dexg.dexa("hfuDpoufyu!jt!opu!bo!jotubodf!pg!uif!bqqmjdbujpo"));
        }
    }

    /**
     * Example: activity A starts (1), B starts (2), A stops (1), which still gives true; a count
     * of 0 gives false.
     */
    public static boolean isForeground() {
        return startedCount.get() > 0;
    }

}

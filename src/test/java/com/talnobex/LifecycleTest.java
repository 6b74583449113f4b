/*
 * Checks LifecycleHelper with Robolectric. Registration with the Application makes the app count
 * as foreground while an activity is started and records the resumed one in WMDexAdHelper.
 * Registration with an Activity context leaves everything untracked.
 */
package com.talnobex;

import android.app.Activity;

import com.talnobex.appsdkdex.WMDexAdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Before
    public void setUp() {
        // The state is static and survives between tests, so each test starts unregistered, with a
        // count of zero and no current activity.
        LifecycleHelper.registered = false;
        LifecycleHelper.startedCount.set(0);
        WMDexAdHelper.currentActivity = null;
    }

    @Test
    public void startedActivitiesMakeTheAppForegroundAndResumedOneIsCurrent() {
        LifecycleHelper.registerLifecycle(RuntimeEnvironment.getApplication());
        assertTrue(LifecycleHelper.registered);
        assertFalse(LifecycleHelper.isForeground());
        // setup drives create, start and resume, so the started count becomes 1 and the resumed
        // activity becomes current.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(LifecycleHelper.isForeground());
        assertSame(controller.get(), WMDexAdHelper.currentActivity.get());
        // After stop the started count drops back to 0, so the app is no longer in the foreground.
        controller.pause().stop();
        assertFalse(LifecycleHelper.isForeground());
    }

    @Test
    public void onlyAnApplicationContextIsTracked() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Registering with an Activity context is refused, so activities started later are not
        // counted.
        LifecycleHelper.registerLifecycle(activity);
        assertFalse(LifecycleHelper.registered);
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(LifecycleHelper.isForeground());
        assertNull(WMDexAdHelper.currentActivity);
    }
}

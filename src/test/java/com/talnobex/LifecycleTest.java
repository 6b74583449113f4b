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
        dexm.registered = false;
        dexm.startedCount.set(0);
        WMDexAdHelper.currentActivity = null;
    }

    @Test
    public void startedActivitiesMakeTheAppForegroundAndResumedOneIsCurrent() {
        dexm.registerLifecycle(RuntimeEnvironment.getApplication());
        assertTrue(dexm.registered);
        assertFalse(dexm.isForeground());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(dexm.isForeground());
        assertSame(controller.get(), WMDexAdHelper.currentActivity.get());
        controller.pause().stop();
        assertFalse(dexm.isForeground());
    }

    @Test
    public void onlyAnApplicationContextIsTracked() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        dexm.registerLifecycle(activity);
        assertFalse(dexm.registered);
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(dexm.isForeground());
        assertNull(WMDexAdHelper.currentActivity);
    }
}

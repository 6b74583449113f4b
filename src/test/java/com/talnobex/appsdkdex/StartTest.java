package com.talnobex.appsdkdex;

import android.app.Application;

import com.talnobex.TestSupport;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.CrashHandler;
import com.talnobex.LifecycleHelper;
import com.talnobex.stub.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    Thread.UncaughtExceptionHandler saved;

    @Before
    public void setUp() throws Exception {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        LifecycleHelper.registered = false;
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void initRegistersTheLifecycleInstallsTheCrashHandlerAndSendsItsFirstRequests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WMDexAdHelper.init(app, "start-token", "start-key");
        assertSame(app, WMDexAdHelper.gapc());
        assertEquals("start-token", ConstantInfo.getAppToken());
        assertEquals("start-key", ConstantInfo.getAppKey());
        assertTrue(LifecycleHelper.registered);
        assertSame(CrashHandler.crashHandler, Thread.getDefaultUncaughtExceptionHandler());
        assertSame(saved, CrashHandler.crashHandler.defaultUncaughtExceptionHandler);
        Set<String> paths = new HashSet<>();
        for (SdkServer.Request request; (request = server.nextRequest(2)) != null; ) {
            paths.add(request.path);
        }
        // The app config is asked for; the export and the version check, stopped by hidden names, are reported.
        assertEquals(new HashSet<>(java.util.Arrays.asList("/tel0bqq0nd/bqj", "/tel0dtdSfqpsu/bqj")), paths);
    }
}

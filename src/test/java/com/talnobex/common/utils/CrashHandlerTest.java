package com.talnobex.common.utils;

import com.talnobex.TestSupport;
import com.talnobex.stub.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest extends TestSupport {

    // The package marker needHandleException looks for is a hidden string, matched as it stands.
    static final StackTraceElement SDK_FRAME = new StackTraceElement("dpn/xbohnbj.Ad", "run", "Ad.java", 1);
    static final StackTraceElement OWN_FRAME = new StackTraceElement(CrashHandler.class.getName(), "x", "C.java", 2);
    static final StackTraceElement APP_FRAME = new StackTraceElement("app.Main", "main", "Main.java", 3);

    Thread.UncaughtExceptionHandler saved;

    @Before
    public void setUp() throws Exception {
        saved = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    static Throwable withFrames(Throwable t, StackTraceElement... frames) {
        t.setStackTrace(frames);
        return t;
    }

    @Test
    public void initInstallsItselfAndChainsEveryCrashToThePreviousHandler() throws Exception {
        List<Throwable> previous = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        assertSame(CrashHandler.crashHandler, Thread.getDefaultUncaughtExceptionHandler());

        Throwable appCrash = withFrames(new RuntimeException("app"), APP_FRAME);
        CrashHandler.crashHandler.uncaughtException(Thread.currentThread(), appCrash);
        Throwable sdkCrash = withFrames(new RuntimeException("sdk"), SDK_FRAME, OWN_FRAME);
        CrashHandler.crashHandler.uncaughtException(Thread.currentThread(), sdkCrash);
        assertEquals(2, previous.size());
        // Only the SDK's crash is reported; its own frames were filtered out first.
        SdkServer.Request report = server.nextRequest(5);
        assertEquals("/tel0dtdSfqpsu/bqj", report.path);
        assertNull(server.nextRequest(1));
        assertArrayEquals(new StackTraceElement[]{SDK_FRAME}, sdkCrash.getStackTrace());
    }

    @Test
    public void needHandleExceptionLooksThroughCausesAndSkipsThisClass() {
        assertFalse(CrashHandler.needHandleException(withFrames(new RuntimeException(), APP_FRAME)));
        assertFalse(CrashHandler.needHandleException(withFrames(new RuntimeException(), new StackTraceElement(
                "dpn/xbohnbj." + CrashHandler.class.getSimpleName(), "m", "f", 1))));
        Throwable cause = withFrames(new IllegalStateException(), SDK_FRAME);
        assertTrue(CrashHandler.needHandleException(withFrames(new RuntimeException(cause), APP_FRAME)));
    }

    @Test
    public void filterStackTraceDropsThisPackagesFramesInTheWholeChain() {
        Throwable cause = withFrames(new IllegalStateException(), OWN_FRAME, APP_FRAME);
        Throwable top = withFrames(new RuntimeException(cause), APP_FRAME, OWN_FRAME);
        CrashHandler.filterStackTrace(top);
        assertArrayEquals(new StackTraceElement[]{APP_FRAME}, top.getStackTrace());
        assertArrayEquals(new StackTraceElement[]{APP_FRAME}, cause.getStackTrace());
    }
}

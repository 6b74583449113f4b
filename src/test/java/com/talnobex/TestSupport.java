package com.talnobex;

import android.app.Application;
import android.os.Looper;

import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.appsdkdex.utils.HttpNetUtils;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.PrivateInfoHelper;
import com.talnobex.stub.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: the SDK's statics reset, a server stand-in for the tests that extend this class,
 * and waiting on main-thread callbacks.
 */
public abstract class TestSupport {

    public static final String TOKEN = "token-1234";
    public static final String KEY = "key-5678";

    public SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Resets what earlier tests left in the SDK's statics and points its URLs at a new server. */
    public static SdkServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WMDexAdHelper.applicationContext = app;
        PrivateInfoHelper.beanInfo = null;
        HttpNetUtils.httpNetUtils = null;
        PluginLoader.reset();
        ConstantInfo.setAppToken(TOKEN);
        ConstantInfo.setAppKey(KEY);
        SdkServer server = new SdkServer(TOKEN);
        ConstantInfo.updateRealNameUrl(server.baseUrl());
        ConstantInfo.updateTrackHostUrl(server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 10000);
    }

    /** Runs the main looper for half a second, so callbacks already on their way arrive. */
    public static void settle() throws InterruptedException {
        waitFor(() -> false, 500);
    }

    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}

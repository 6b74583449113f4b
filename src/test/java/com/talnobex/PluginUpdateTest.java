package com.talnobex;

import android.app.Application;

import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.appsdkdex.utils.ConstantDex;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.utils.SharedPreferencesHelper;
import com.talnobex.okhttp.model.Response;
import com.talnobex.okhttp.utils.AesUtil;
import com.talnobex.stub.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import static org.junit.Assert.*;

/** The plug-in's export, version check, download and update. */
@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest extends TestSupport {

    static final byte[] PLUGIN = "plug-in 9".getBytes(StandardCharsets.UTF_8);
    Application app;
    SharedPreferencesHelper prefs;

    @Before
    public void setUp() throws Exception {
        app = (Application) WMDexAdHelper.gapc();
        prefs = SharedPreferencesHelper.getInstance(app);
    }

    static long crc() {
        CRC32 crc = new CRC32();
        crc.update(PLUGIN);
        return crc.getValue();
    }

    Response<File> downloaded() throws Exception {
        File file = new File(PluginHelper.getPluginDir(app), "download.tmp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PLUGIN);
        }
        Response<File> response = new Response<>();
        response.body = file;
        response.code = 200;
        return response;
    }

    @Test
    public void builtInExportStopsAtItsHiddenAssetNameAndIsReported() throws Exception {
        assertFalse(PluginHelper.checkPlugin(app));
        assertEquals("/tel0dtdSfqpsu/bqj", server.nextRequest(5).path);
    }

    @Test
    public void versionCheckNeedsALocalVersionThenDownloadsANewerOne() throws Exception {
        PluginHelper.checkRemoteVersion(app, TOKEN, KEY);
        assertEquals("/tel0dtdSfqpsu/bqj", server.nextRequest(5).path);

        prefs.savePreferencesString("nn`tq`l23", "7");
        server.answer("/plugin.apk", PLUGIN);
        server.answer("/tel0hfuBqlJogp/bqj", ("{\"sfu\":0,\"wfstjpo\":\"9\",\"epxompbeVsm\":\""
                + server.baseUrl() + "plugin.apk\",\"difdlTvn\":" + crc() + "}").getBytes(StandardCharsets.UTF_8));
        PluginHelper.checkRemoteVersion(app, TOKEN, KEY);
        SdkServer.Request check = server.nextRequest(5);
        assertEquals("/tel0hfuBqlJogp/bqj", check.path);
        assertTrue(check.query.contains("bqlWfstjpo=7"));
        assertTrue(check.query.contains("tjho=" + AesUtil.md5Decode(KEY + TOKEN)));
        waitFor(() -> server.requests.size() > 0);
        assertEquals("/plugin.apk", server.nextRequest(5).path);
        // The download's file name is a hidden string holding slashes: no folder takes it, so the
        // download ends in onError and is reported, and the version stays.
        waitFor(() -> server.requests.size() > 0);
        assertEquals("/tel0dtdSfqpsu/bqj", server.nextRequest(5).path);
        assertEquals("7", PluginHelper.getPluginVersion(app));
    }

    @Test
    public void wrongCrcDeletesTheDownloadAndKeepsTheVersion() throws Exception {
        Response<File> response = downloaded();
        PluginHelper.saveDownloadedPlugin(app, response, "9", PluginHelper.getPluginDir(app), crc() + 1);
        assertFalse(response.body.exists());
        assertEquals("", prefs.getPreferencesString("nn`tq`l24"));
    }

    @Test
    public void savedPluginRecordsItsVersionAndTheNextLoadBuildsANewLoader() throws Exception {
        IAdLoader[] loaded = new IAdLoader[2];
        PluginLoader.LoadCallback callback = new PluginLoader.LoadCallback() {
            @Override
            public void onLoaded(IAdLoader adLoader) {
                loaded[loaded[0] == null ? 0 : 1] = adLoader;
            }

            @Override
            public void onFailed(String errorMsg) {
                fail(errorMsg);
            }
        };
        PluginLoader.load(app, "s", callback);
        PluginHelper.saveDownloadedPlugin(app, downloaded(), "9", PluginHelper.getPluginDir(app), crc());
        assertEquals("9", prefs.getPreferencesString("nn`tq`l24"));
        assertNull(PluginLoader.adLoader);
        PluginLoader.load(app, "s", callback);
        assertNotSame(loaded[0], loaded[1]);
        // The saved name is a hidden string holding slashes, so the rename finds no folder and
        // the new loader still reads the built-in file name.
        assertFalse(new File(PluginHelper.getPluginDir(app), ConstantDex.FILE_APK_NAME).exists());
    }
}

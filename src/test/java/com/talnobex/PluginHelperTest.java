package com.talnobex;

import android.app.Application;

import com.talnobex.common.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import static org.junit.Assert.*;

/** Config files and plug-in versions. */
@RunWith(RobolectricTestRunner.class)
public class PluginHelperTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void configFileIsWrittenAndReadBackOnlyWhenItExists() {
        List<String> read = new ArrayList<>();
        PluginHelper.ReadCallback callback = new PluginHelper.ReadCallback() {
            @Override
            public void onSuccess(String content) {
                read.add(content);
            }

            @Override
            public void onFailed(String error) {
                read.add("failed " + error);
            }
        };
        PluginHelper.readConfigFile(app, "absent", callback);
        assertEquals(1, read.size());
        assertTrue(read.remove(0).startsWith("failed java.io.FileNotFoundException"));
        PluginHelper.writeConfigFile(app, "list", "a\nb");
        assertTrue(new File(PluginHelper.getConfigDir(app), "list").exists());
        PluginHelper.readConfigFile(app, "list", callback);
        // Lines are joined without their breaks.
        assertEquals("ab", read.get(0));
    }

    @Test
    public void pluginVersionIsTheLocalOneOrTheLaterUpdate() {
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app);
        assertEquals("", PluginHelper.getPluginVersion(app));
        prefs.savePreferencesString("nn`tq`l24", "9");
        assertEquals("", PluginHelper.getPluginVersion(app));
        prefs.savePreferencesString("nn`tq`l23", "xn7");
        assertEquals("9", PluginHelper.getPluginVersion(app));
        prefs.savePreferencesString("nn`tq`l24", "5");
        assertEquals("7", PluginHelper.getPluginVersion(app));
    }

    @Test
    public void versionsCompareAsNumbersButTheHiddenSeparatorNeverSplits() {
        assertEquals("12", PluginHelper.maxVersion("3", "12"));
        assertEquals("4", PluginHelper.maxVersion("4", "4"));
        // The separator regex is a hidden string, so "1.10" is no number and the first one wins.
        assertEquals("1.2", PluginHelper.maxVersion("1.2", "1.10"));
        assertTrue(PluginHelper.isNewerVersion(app, "9", "8"));
        assertFalse(PluginHelper.isNewerVersion(app, "8", "8"));
        assertFalse(PluginHelper.isNewerVersion(app, "7", "8"));
        assertTrue(PluginHelper.isNewerVersion(app, "1.10", "1.2"));
    }

    @Test
    public void crcMatchesOnlyTheFilesOwnChecksum() throws Exception {
        File file = new File(app.getFilesDir(), "p.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("plug-in".getBytes());
        }
        CRC32 crc = new CRC32();
        crc.update("plug-in".getBytes());
        assertTrue(PluginHelper.verifyCrc(app, file.getPath(), crc.getValue()));
        assertFalse(PluginHelper.verifyCrc(app, file.getPath(), crc.getValue() + 1));
        assertFalse(PluginHelper.verifyCrc(app, new File(app.getFilesDir(), "none").getPath(), crc.getValue()));
    }
}

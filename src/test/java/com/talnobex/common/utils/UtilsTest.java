/*
 * Tests Utils at hdpi density (1.5): pixel and dip conversion, installed-app queries against the
 * shadow PackageManager, file listing and the read-only toggle, user agent storage, the next-day
 * check, map hashing, number parsing, request ids, and app info, clipboard, foreground and dex
 * export. Utils keeps its user agent, version name and export result in static fields. setUp
 * clears these fields and the cached density so each test reads its own environment.
 */
package com.talnobex.common.utils;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.talnobex.common.bean.AndroidBundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * hdpi fixes the density at 1.5 for every conversion below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class UtilsTest {

    /**
     * Each test gets a new empty folder, which is removed when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceUtils.deviceDensity = 0f;
        Utils.userAgent = "";
        Utils.appVersionName = "";
        Utils.exportSuccess = false;
    }

    /**
     * Wraps a package name in an AndroidBundle so it can be used as a check-list entry.
     */
    static AndroidBundle bundle(String value) {
        AndroidBundle bundle = new AndroidBundle();
        bundle.value = value;
        return bundle;
    }

    // The owner's write bit, as root may write to any file.
    static boolean ownerWritable(File file) throws Exception {
        // This relies on a file system with POSIX permissions.
        return Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OWNER_WRITE);
    }

    @Test
    public void pxAndDipFollowTheDensity() {
        // 150 px / 1.5 = 100 dip.
        assertEquals(100, Utils.px2dip(app, 150));
        // 100 dip * 1.5 = 150 px, and 10 dp * 1.5 = 15 px.
        assertEquals(150, Utils.dip2px(app, 100));
        assertEquals(15, Utils.dpToPx(app, 10));
        // The status-bar resource and class names are hidden, so the 48dp fallback is used.
        assertEquals(72, Utils.getStatusBarHeightOffset(app, 10));
    }

    @Test
    public void installedAppQueries() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        assertTrue(Utils.isAppInstalledByPkgName(app, "com.other"));
        assertFalse(Utils.isAppInstalledByPkgName(app, "com.missing"));
        // An empty package name is reported as not installed.
        assertFalse(Utils.checkAppInstalledByPkgName(app, ""));
        assertTrue(Utils.queryAllInstalledAppList(app).contains("com.other"));
        // Names that are not installed are dropped, and the repeated "com.other" appears once
        // because the result is a set.
        assertEquals(Collections.singleton("com.other"), Utils.queryInstalledAppListByCheckList(app,
                Arrays.asList(bundle("com.other"), bundle("com.missing"), bundle("com.other")), null));
        Map<String, String> checkMap = new HashMap<>();
        checkMap.put("a", "com.other");
        // The map's values are checked, not its keys.
        assertEquals(Collections.singleton("com.other"), Utils.queryInstalledAppListByCheckList(app, null, checkMap));
        // With neither a list nor a map, the result is an empty set.
        assertTrue(Utils.queryInstalledAppListByCheckList(app, null, null).isEmpty());
        // The launcher intent's action and category are hidden strings, so nothing resolves.
        assertTrue(Utils.queryVisibleInstalledAppList(app).isEmpty());
    }

    @Test
    public void filesListingApkNameAndReadOnlyFiles() throws Exception {
        File file = folder.newFile("a.apk");
        // Lists the absolute paths of the files in the folder.
        assertEquals(Collections.singletonList(file.getAbsolutePath()), Utils.getFilesAllName(folder.getRoot().getPath()));
        // A folder that does not exist gives null, not an empty list.
        assertNull(Utils.getFilesAllName(new File(folder.getRoot(), "none").getPath()));
        // An empty file is not a readable APK, so no package name is found.
        assertEquals("", Utils.getPackageNameFromApk(app, file.getPath()));

        // At target SDK 35 the owner's write bit is cleared, and setFileWrite sets it again.
        app.getApplicationInfo().targetSdkVersion = 35;
        Utils.setFileReadOnly(file, app);
        assertFalse(ownerWritable(file));
        Utils.setFileWrite(file, app);
        assertTrue(ownerWritable(file));
        // At target SDK 33 setFileReadOnly leaves the file writable.
        app.getApplicationInfo().targetSdkVersion = 33;
        Utils.setFileReadOnly(file, app);
        assertTrue(ownerWritable(file));
    }

    @Test
    public void userAgentComesFromTheSavedValueElseAHiddenPropertyNameFails() {
        // The property name is a hidden (empty) string, which System.getProperty refuses.
        assertThrows(IllegalArgumentException.class, () -> Utils.getUserAgent(app));
        // Once a user agent has been saved, it is returned and the failing property lookup is
        // never reached.
        Utils.saveUserAgentToLocal(app, "UA/1.0");
        assertEquals("UA/1.0", Utils.getUserAgent(app));
    }

    @Test
    public void dayChecksHashesAndNumbers() {
        // A time from now is not the next day, but a time 86400000 ms (24 hours) earlier is.
        assertFalse(Utils.isNextDay(System.currentTimeMillis(), "t"));
        assertTrue(Utils.isNextDay(System.currentTimeMillis() - 86400000L, "t"));

        // A null map hashes to 0.
        assertEquals(0L, Utils.generateRoll64FromMap(null));
        Map<String, String> ab = new LinkedHashMap<>();
        ab.put("a", "1");
        ab.put("b", "2");
        Map<String, String> ba = new LinkedHashMap<>();
        ba.put("b", "2");
        ba.put("a", "1");
        // Entry order does not change the hash; the same entries give the same value.
        assertEquals(Utils.generateRoll64FromMap(ab), Utils.generateRoll64FromMap(ba));
        ba.put("a", "3");
        // Changing a single value changes the hash.
        assertNotEquals(Utils.generateRoll64FromMap(ab), Utils.generateRoll64FromMap(ba));

        assertEquals(12, Utils.parseInt("12"));
        // Unparseable and null input both give 0 instead of throwing.
        assertEquals(0, Utils.parseInt("x"));
        assertEquals(0, Utils.parseInt(null));
        assertEquals(1.5, Utils.parseDouble("1.5"), 0);
        // A comma decimal separator is not accepted, so the result is 0.
        assertEquals(0, Utils.parseDouble("1,5"), 0);
    }

    @Test
    public void requestIdIsEncryptedUnderTheAppToken() {
        ConstantInfo.setAppToken("t");
        String first = Utils.buildRequestId("m");
        assertNotNull(first);
        // Two ids for the same input differ.
        assertNotEquals(first, Utils.buildRequestId("m"));
        ConstantInfo.setAppToken(null);
        // Without an app token, no request id is built.
        assertNull(Utils.buildRequestId("m"));
    }

    @Test
    public void appInfoClipboardForegroundAndExport() {
        // Sets the version name on the shadow package so getVersionName has a value to read.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1";
        assertEquals("2.1", Utils.getVersionName(app));
        assertEquals(app.getPackageName(), Utils.getPackageName(app));
        assertEquals("", Utils.getAppName(app));
        // The clipboard and activity service names are hidden strings, so no service is found.
        assertThrows(NullPointerException.class, () -> Utils.setClip(app, "text"));
        // A null context returns without throwing.
        Utils.setClip(null, "text");
        assertFalse(Utils.isRunningForeground(app));
        // The asset name is a hidden (empty) string, so the export stops before copying.
        assertFalse(Utils.exportDexFile(app, folder.getRoot().getPath(), "plugin"));
    }
}

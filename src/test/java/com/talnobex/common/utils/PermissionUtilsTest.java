/*
 * Tests PermissionUtils' manifest and runtime permission checks. It also tests the per-maker
 * detection of a runtime permission for reading installed apps. For each maker, whether the device
 * supports that permission is cached in a static status field, where -1 means unknown and 0 means
 * not supported. setUp puts every status back to -1. The tests then change PackageManager or
 * Settings state and reset a single status, which shows when the cached answer wins and when the
 * state is read again. Maker names and permission names are passed exactly as they stand.
 */
package com.talnobex.common.utils;

import android.app.Application;
import android.content.pm.PermissionInfo;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * The installed-apps permission name, used unchanged when granting it or declaring it for
     * other packages.
     */
    static final String GET_INSTALLED_APPS = "dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PermissionUtils.vivoSupportedRuntimeGIAPStatus = -1;
        PermissionUtils.oppoSupportedRuntimeGIAPStatus = -1;
        PermissionUtils.xiaomiSupportedRuntimeGIAPStatus = -1;
        PermissionUtils.huaweiSupportedRuntimeGIAPStatus = -1;
        // Caches whether the manifest asks for the query-all-packages permission; it is 0 after a
        // negative check.
        PermissionUtils.hasQueryAllPackagesPermissionStatus = -1;
    }

    /**
     * Registers a permission declared by packageName with the shadow PackageManager, so lookups by
     * name find it. Which package declares it matters in the Xiaomi case.
     */
    void addPermission(String name, String packageName) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).addPermissionInfo(info);
    }

    @Test
    public void permissionNeedsBothTheManifestAndTheRuntimeGrant() {
        // These are the only permissions the manifest requests.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[]{"android.permission.INTERNET", "p.CAMERA"};
        assertTrue(PermissionUtils.checkConfigPermission(app, "p.CAMERA"));
        // checkConfigPermission looks only at the requested list, so an unrequested name is false.
        assertFalse(PermissionUtils.checkConfigPermission(app, "p.OTHER"));
        // The permission is requested but not granted yet.
        assertFalse(PermissionUtils.checkRuntimePermission(app, "p.CAMERA"));
        assertFalse(PermissionUtils.checkPermission(app, "p.CAMERA"));
        shadowOf(app).grantPermissions("p.CAMERA", "p.OTHER");
        assertTrue(PermissionUtils.checkPermission(app, "p.CAMERA"));
        // p.OTHER is granted but never requested, so checkPermission still fails, because it needs
        // both conditions.
        assertFalse(PermissionUtils.checkPermission(app, "p.OTHER"));
        // The query-all-packages name is hidden, so it is never found, and the answer is cached.
        assertFalse(PermissionUtils.hasConfigQueryAllPackagesPermission(app));
        assertEquals(0, PermissionUtils.hasQueryAllPackagesPermissionStatus);
    }

    @Test
    public void vivoAsksOnlyWhenItsSettingEnablesTheRuntimePermissionAndCaches() {
        // With the secure setting absent, the answer is true, meaning no runtime permission is
        // required.
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "WJWP"));
        Settings.Secure.putInt(app.getContentResolver(), "pfn`jotubmmfe`bqqt`svoujnf`qfsnjttjpo`fobcmf", 1);
        // The setting is now enabled, but the cached status from the call above still answers
        // true.
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "WJWP"));
        PermissionUtils.vivoSupportedRuntimeGIAPStatus = -1;
        // After the reset the setting is read, so the permission is required, and it has not been
        // granted.
        assertFalse(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "WJWP"));
        shadowOf(app).grantPermissions(GET_INSTALLED_APPS);
        // The status is not reset here. The cache stores only whether the permission is supported,
        // and the grant is checked again on every call.
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "WJWP"));
    }

    @Test
    public void oppoXiaomiAndHonorAskWhenThePermissionIsDeclared() {
        // No package declares the permission, so support is cached as 0 and the answer is true.
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "PQQP"));
        assertEquals(0, PermissionUtils.oppoSupportedRuntimeGIAPStatus);
        addPermission(GET_INSTALLED_APPS, "other.pkg");
        // Honor shares Oppo's cache.
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "IPOPS"));
        PermissionUtils.oppoSupportedRuntimeGIAPStatus = -1;
        // Once the permission is declared, it counts as supported, and because it is not granted
        // the answer is false.
        assertFalse(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "IPOPS"));
        // Xiaomi counts it only when its security app declares it.
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "YJBPNJ"));
        PermissionUtils.xiaomiSupportedRuntimeGIAPStatus = -1;
        addPermission(GET_INSTALLED_APPS, "dpn/mcf/tfdvsjuz/njvj");
        assertFalse(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "YJBPNJ"));
        // An unrecognised maker string gives false.
        assertFalse(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "UNKNOWN"));
    }

    @Test
    public void huaweiAsksForTheFirstDeclaredOfItsTwoPermissions() {
        // Neither Huawei permission is declared, so the answer is true.
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "IVBXFJ"));
        PermissionUtils.huaweiSupportedRuntimeGIAPStatus = -1;
        addPermission("dpn/ivbxfj/qfsnjttjpo/JOTUBMMFE`BQQT", "com.huawei");
        // Returns a pair: whether the permission is supported, and the permission name that was
        // found.
        Object[] support = PermissionUtils.isSupportRuntimeGIAPByHuawei(app);
        assertEquals(true, support[0]);
        assertEquals("dpn/ivbxfj/qfsnjttjpo/JOTUBMMFE`BQQT", support[1]);
        PermissionUtils.huaweiSupportedRuntimeGIAPStatus = -1;
        assertFalse(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "IVBXFJ"));
        PermissionUtils.huaweiSupportedRuntimeGIAPStatus = -1;
        shadowOf(app).grantPermissions("dpn/ivbxfj/qfsnjttjpo/JOTUBMMFE`BQQT");
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "IVBXFJ"));
        // Answered from the cache, with the name found on the first call.
        assertTrue(PermissionUtils.hasRuntimeGetInstalledAppsPermission(app, "IVBXFJ"));
    }
}

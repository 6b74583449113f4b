/*
 * Runs DeviceUtils against Robolectric's fake device and checks device type, Build fields, screen
 * size, density and orientation, operator grouping, telephony lookups, MAC, Android id and the
 * boot and update marks. DeviceUtils keeps its answers in static fields, and those fields outlive
 * a single test. setUp therefore puts every one of them back to its unfilled value before each
 * test. Some tests also reset a single field partway through, which makes the next call compute
 * its answer again instead of returning the cached one.
 */
package com.talnobex.common.utils;

import android.app.Application;
import android.os.Build;

import com.talnobex.appsdkdex.WMDexAdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Hands this test's application to the static context, so code that reads
        // WMDexAdHelper.applicationContext sees the current Robolectric application.
        WMDexAdHelper.applicationContext = app;
        // Clears any BeanInfo that macAndroidIdAndBootMark stored through putPrivateInfo, so its
        // canUseBootId=false cannot carry over into other tests.
        PrivateInfoHelper.beanInfo = null;
        // -1 means no type has been worked out yet; any other value is returned as it stands,
        // which deviceTypeIsPhoneUnlessTheScreenIsLargeAndIsCached relies on.
        DeviceUtils.deviceType = -1;
        DeviceUtils.deviceResolutionWH = "";
        DeviceUtils.deviceResolutionHW = "";
        DeviceUtils.deviceDensity = 0f;
        DeviceUtils.operatorValue = "";
        // getIMSI sets isCheckedImsi even when it finds nothing, so these flags must be cleared
        // for each test to run its lookups afresh.
        DeviceUtils.isCheckedDeviceVendor = DeviceUtils.isCheckedDeviceModel = DeviceUtils.isCheckedDeviceBoard = false;
        DeviceUtils.isCheckedMacAddress = DeviceUtils.isCheckedAndroidId = false;
        DeviceUtils.isCheckedImsi = DeviceUtils.isCheckedMeid = false;
        DeviceUtils.meid = null;
    }

    @Test
    public void deviceTypeIsPhoneUnlessTheScreenIsLargeAndIsCached() {
        // Robolectric's default screen is not large, which gives type 1.
        assertEquals(1, DeviceUtils.getDeviceType(app));
        RuntimeEnvironment.setQualifiers("xlarge");
        // The screen is now xlarge, but the cached 1 from the call above is still returned.
        assertEquals(1, DeviceUtils.getDeviceType(app));
        DeviceUtils.deviceType = -1;
        // With the cache cleared, the xlarge screen gives type 2.
        assertEquals(2, DeviceUtils.getDeviceType(app));
    }

    @Test
    public void buildFieldsComeFromBuildButVendorAndModelNeedARefusedCharset() {
        // Board, hardware and manufacturer are passed through from Build unchanged.
        assertEquals(Build.BOARD, DeviceUtils.getDeviceBoard());
        assertEquals(Build.HARDWARE, DeviceUtils.getDeviceHardware());
        assertEquals(Build.MANUFACTURER, DeviceUtils.getDeviceManufacturer());
        // Brand and model are re-encoded through a hidden charset name, which is refused.
        assertEquals("", DeviceUtils.getDeviceVendor());
        assertEquals("", DeviceUtils.getDeviceModel());
    }

    @Test
    public void resolutionBothWaysDensityOrientationAndWindowSize() {
        // A landscape screen at hdpi density, which is 1.5 pixels per dp.
        RuntimeEnvironment.setQualifiers("w400dp-h600dp-land-hdpi");
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        // Width must exceed height here, otherwise the width-first and smaller-first resolution
        // strings below would be equal and the test could not tell them apart.
        assertTrue(w > h);
        // The separator is a hidden string, kept as it stands.
        assertEquals(w + "y" + h, DeviceUtils.getDeviceResolution(app, true));
        // false puts the smaller side first.
        assertEquals(h + "y" + w, DeviceUtils.getDeviceResolution(app, false));
        assertEquals(1.5f, DeviceUtils.getDeviceDensity(app), 0.001f);
        // Landscape gives 1 and portrait gives 2.
        assertEquals(1, DeviceUtils.getDeviceOrientation(app));
        assertEquals(w, DeviceUtils.getWindowWidth(app));
        assertEquals(h, DeviceUtils.getWindowHeight(app));
        // The dp size rounds to the nearest whole dp; for example 900 px / 1.5 + 0.5 = 600.5,
        // which truncates to 600.
        assertEquals((int) (w / 1.5f + 0.5f), DeviceUtils.getWindowWidthDp(app), 0.001f);
        assertEquals((int) (h / 1.5f + 0.5f), DeviceUtils.getWindowHeightDp(app), 0.001f);
        RuntimeEnvironment.setQualifiers("w400dp-h600dp-port-hdpi");
        assertEquals(2, DeviceUtils.getDeviceOrientation(app));
        // The width-first form follows the rotation; the smaller-first form stays.
        assertEquals(h + "y" + w, DeviceUtils.getDeviceResolution(app, true));
        assertEquals(h + "y" + w, DeviceUtils.getDeviceResolution(app, false));
    }

    @Test
    public void operatorGroupsByPrefixAndTelephonyLookupsFindNoServiceUnderItsHiddenName() {
        // Robolectric reports no operator, which falls into type 99.
        assertEquals("", DeviceUtils.getOperator(app));
        assertEquals(99, DeviceUtils.getOperatorType(app));
        // Setting operatorValue directly skips the telephony lookup, because getOperatorType reads
        // the stored value. Within the 5711x group, "57111" gives 1, "57112" gives 3 and "57114"
        // gives 2. Any other value, such as "46000", gives 99.
        DeviceUtils.operatorValue = "57111";
        assertEquals(1, DeviceUtils.getOperatorType(app));
        DeviceUtils.operatorValue = "57112";
        assertEquals(3, DeviceUtils.getOperatorType(app));
        DeviceUtils.operatorValue = "57114";
        assertEquals(2, DeviceUtils.getOperatorType(app));
        DeviceUtils.operatorValue = "46000";
        assertEquals(99, DeviceUtils.getOperatorType(app));
        // The permission names are hidden strings the app never requests.
        assertEquals(0, DeviceUtils.getConnectType(app));
        assertEquals("", DeviceUtils.getMcc(app));
        assertEquals("", DeviceUtils.getMnc(app));
        assertEquals("", DeviceUtils.getIMSI(app));
        // The IMSI check is marked as done even though it produced an empty string.
        assertTrue(DeviceUtils.isCheckedImsi);
        // The service lookup throws before the Android-id fallback, so MEID stays null.
        assertNull(DeviceUtils.getMEID(app));
    }

    @Test
    public void macAndroidIdAndBootMark() {
        // No interface has the hidden name, so the default mark is used.
        assertEquals("131111111111", DeviceUtils.getMacAddress(app));
        // With no Android id available, the result is an empty string rather than null.
        assertEquals("", DeviceUtils.getAndroidId(app));
        // While no BeanInfo is stored, a 36-character boot mark is returned.
        assertEquals(36, DeviceUtils.getBootMark().length());
        PrivateInfoHelper.BeanInfo info = new PrivateInfoHelper.BeanInfo();
        info.canUseBootId = false;
        // Storing a BeanInfo with canUseBootId=false turns the boot mark off, so it comes back
        // empty.
        PrivateInfoHelper.putPrivateInfo(app, info);
        assertEquals("", DeviceUtils.getBootMark());
        // The update mark is Build.TIME written as a decimal string.
        assertEquals(String.valueOf(Build.TIME), DeviceUtils.getUpdateMark());
    }
}

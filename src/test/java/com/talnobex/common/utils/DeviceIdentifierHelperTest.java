package com.talnobex.common.utils;

import android.app.Application;
import android.provider.Settings;

import com.talnobex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifierHelperTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceIdentifierHelper.resultOAID = "";
        DeviceIdentifierHelper.msaOAID = "";
        DeviceIdentifierHelper.mmOAID = "";
        DeviceIdentifierHelper.msaQueryNum = 0;
        DeviceIdentifierHelper.imei = null;
    }

    @Test
    public void validCachedOaidIsReturnedAsItIs() {
        DeviceIdentifierHelper.resultOAID = "cached-oaid";
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "other");
        assertEquals("cached-oaid", DeviceIdentifierHelper.getOaid(app));
    }

    @Test
    public void invalidCacheReloadsFromPreferencesThenQueries() throws Exception {
        SharedPreferencesHelper.getInstance(app).savePreferencesString("nn`tq`l6", "saved-oaid", true);
        DeviceIdentifierHelper.resultOAID = DeviceIdentifierHelper.OAID_DEFAULT_EMPTY;
        DeviceIdentifierHelper.getOaid(app);
        assertTrue(TestSupport.waitFor(() -> "saved-oaid".equals(DeviceIdentifierHelper.resultOAID)));
    }

    @Test
    public void mmChannelReadsIdUtilsSavesItAndYieldsToAValidMsaResult() {
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "mm-oaid");
        DeviceIdentifierHelper.asyncQueryOAIDByMM(app);
        assertEquals("mm-oaid", DeviceIdentifierHelper.resultOAID);
        assertEquals("mm-oaid", SharedPreferencesHelper.getInstance(app).getPreferencesString("nn`tq`l6", true));

        DeviceIdentifierHelper.msaOAID = "msa-oaid";
        DeviceIdentifierHelper.resultOAID = "msa-oaid";
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "mm-2");
        DeviceIdentifierHelper.asyncQueryOAIDByMM(app);
        assertEquals("msa-oaid", DeviceIdentifierHelper.resultOAID);
        assertEquals("mm-2", DeviceIdentifierHelper.mmOAID);
    }

    @Test
    public void msaChannelIsSkippedWhenItsClassIsNotFound() {
        // The class name is a hidden string, so even with the stand-in on the class path it is not found.
        assertFalse(DeviceIdentifierHelper.isMSAAvailable(DeviceIdentifierHelper.TARGET_CLASS_NAME));
        assertTrue(DeviceIdentifierHelper.isMSAAvailable("com.bun.miitmdid.core.MdidSdkHelper"));
        DeviceIdentifierHelper.asyncQueryOAIDByMSA(app);
        assertEquals(0, DeviceIdentifierHelper.msaQueryNum);
    }

    @Test
    public void failureMarkersAreNotValidOaids() {
        assertFalse(DeviceIdentifierHelper.isValidOaid(null));
        assertFalse(DeviceIdentifierHelper.isValidOaid(DeviceIdentifierHelper.OAID_DEFAULT_LIMITED));
        assertTrue(DeviceIdentifierHelper.isValidOaid("a-real-oaid"));
        assertEquals("0123456789", DeviceIdentifierHelper.convertOAID("0123456789abcdef"));
    }

    @Test
    public void imeiIsEmptyWithoutTheServiceAndCachedOnceSet() {
        // The telephony service name is a hidden string, so no service is found.
        assertEquals("", DeviceIdentifierHelper.getImei(app));
        DeviceIdentifierHelper.imei = "860000000000001";
        assertEquals("860000000000001", DeviceIdentifierHelper.getImei(app));
    }
}

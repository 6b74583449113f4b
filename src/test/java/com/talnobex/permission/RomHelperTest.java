/*
 * Tests RomHelper's maker and OS detection against system properties faked with
 * ShadowSystemProperties. Overrides stay in place for the rest of a test, so each new property
 * adds to the ones set before it. Because the answer changes to the new maker every time, each
 * later property outranks all the earlier ones.
 */
package com.talnobex.permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RomHelperTest {

    @Test
    public void eachSystemPropertyNamesItsMaker() {
        // With none of the properties set, the maker is unknown.
        assertEquals(RomHelper.MANUFACTURER_UNKNOWN, RomHelper.getManufacturer());
        ShadowSystemProperties.override("ro.build.version.magic", "7.0");
        assertEquals(RomHelper.MANUFACTURER_HONOR, RomHelper.getManufacturer());
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "27");
        assertEquals(RomHelper.MANUFACTURER_HUAWEI, RomHelper.getManufacturer());
        ShadowSystemProperties.override("ro.vivo.os.build.display.id", "OriginOS 3");
        assertEquals(RomHelper.MANUFACTURER_VIVO, RomHelper.getManufacturer());
        ShadowSystemProperties.override("ro.build.version.opporom", "V13");
        assertEquals(RomHelper.MANUFACTURER_OPPO, RomHelper.getManufacturer());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14");
        assertEquals(RomHelper.MANUFACTURER_XIAOMI, RomHelper.getManufacturer());
    }

    @Test
    public void magicOsIsAlsoFoundInsideTheEmuiOrDisplayName() {
        assertFalse(RomHelper.isMagicOs());
        // The display id containing the name is enough for isMagicOs.
        ShadowSystemProperties.override("ro.build.display.id", "MagicUI 6.1");
        assertTrue(RomHelper.isMagicOs());
        assertFalse(RomHelper.isColorOs());
        // The product name containing the name is enough for isColorOs.
        ShadowSystemProperties.override("ro.build.product", "ColorOS-device");
        assertTrue(RomHelper.isColorOs());
    }
}

package com.talnobex.appsdkdex.ads;

import com.talnobex.TestSupport;
import com.talnobex.common.bean.WMAdSlot;
import com.talnobex.plugin.AdLoaderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WMAdNativePotTest extends TestSupport {

    final List<String> noAd = new ArrayList<>();

    @Test
    public void loadsThroughPluginForwardsAndDestroys() {
        WMAdSlot slot = new WMAdSlot("slot-1");
        slot.setAdSize(320, 50);
        WMAdNativePot ad = new WMAdNativePot(slot, noAd::add);

        assertTrue(ad.isReady());
        assertEquals(AdLoaderImpl.ECPM, ad.getECPM());
        assertNotNull(ad.getRequestId());
        assertEquals(320, ad.getAdWidth());
        ad.destroy();
        assertNull(ad.nativePotInterface);
        assertNull(ad.getNativePotListener());
        assertFalse(ad.isReady());
        assertTrue(noAd.isEmpty());
    }

    @Test
    public void nullSlotOrListenerNeverLoadsAndIsReported() throws Exception {
        WMAdNativePot noSlot = new WMAdNativePot(null, noAd::add);
        WMAdNativePot noListener = new WMAdNativePot(new WMAdSlot("slot-2"), null);
        assertNull(noSlot.nativePotInterface);
        assertNull(noListener.nativePotInterface);
        assertNull(noListener.getAdSlotId());
        assertEquals("/tel0dtdSfqpsu/bqj", server.nextRequest(5).path);
        assertEquals("/tel0dtdSfqpsu/bqj", server.nextRequest(5).path);
        assertTrue(noAd.isEmpty());
    }
}

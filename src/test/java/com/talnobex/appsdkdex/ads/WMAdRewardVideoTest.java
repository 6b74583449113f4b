package com.talnobex.appsdkdex.ads;

import android.content.ContextWrapper;

import com.talnobex.TestSupport;
import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.bean.WMAdSlot;
import com.talnobex.plugin.AdLoaderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WMAdRewardVideoTest extends TestSupport {

    final List<String> noAd = new ArrayList<>();

    static WMAdSlot slot() {
        WMAdSlot slot = new WMAdSlot("reward-1");
        slot.setUserId("user-1");
        slot.setRewardExt("ext");
        slot.setMuted(true);
        slot.setOrientation(2);
        return slot;
    }

    @Test
    public void loadsShowsOnceAndDestroys() {
        WMAdRewardVideo ad = new WMAdRewardVideo(slot(), noAd::add);
        assertTrue(ad.isMuted());
        assertEquals(2, ad.getOrientation());
        assertFalse(ad.isReady());
        ad.load();
        assertTrue(ad.isReady());
        assertEquals(AdLoaderImpl.ECPM, ad.getECPM());
        assertEquals("user-1", ad.getAdInfo().get("userId"));
        assertEquals("ext", ad.getAdInfo().get("rewardExt"));
        ad.show(WMDexAdHelper.gapc());
        assertFalse(ad.isReady());
        ad.destroy();
        assertNull(ad.getAdInfo());
        assertNull(ad.getRewardListener());
        assertTrue(noAd.isEmpty());
    }

    @Test
    public void loadAfterAnInvalidConstructionDoesNothing() throws Exception {
        WMAdRewardVideo ad = new WMAdRewardVideo(slot(), null);
        assertFalse(ad.parametersIsValid);
        ad.load();
        assertNull(ad.rewordInterface);
        assertNull(ad.getAdSlotId());
        assertEquals("/tel0dtdSfqpsu/bqj", server.nextRequest(5).path);
    }

    @Test
    public void aLoaderFailureReachesOnNoAd() {
        // A class loader that knows only the JDK cannot find the plug-in's entry class.
        WMDexAdHelper.applicationContext = new ContextWrapper(WMDexAdHelper.gapc()) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) {
                };
            }
        };
        WMAdRewardVideo ad = new WMAdRewardVideo(slot(), noAd::add);
        ad.load();
        assertEquals(1, noAd.size());
        assertTrue(noAd.get(0), noAd.get(0).contains("ClassNotFoundException"));
        assertFalse(ad.isReady());
    }
}

/*
 * Stand-in for the ad plug-in, the maker's ad engine, which is not rebuilt here. PluginLoader loads
 * this class by its entry-class name; on the JVM the DexClassLoader's parent finds it on the class
 * path.
 * Each wrapper gets a plain ad through setImplement: ready once loaded, shown once, then destroyed.
 */
package com.talnobex.plugin;

import android.content.Context;
import android.os.Bundle;

import com.talnobex.appsdkdex.Iparameter.INativePotParameter;
import com.talnobex.appsdkdex.Iparameter.IRewordParameter;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.Iinterface.IGetBuyerIdListener;
import com.talnobex.common.Iinterface.INativePotInterface;
import com.talnobex.common.Iinterface.IRewordInterface;
import com.talnobex.common.bean.NativeBean;
import com.talnobex.common.bean.RewordBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdLoaderImpl implements IAdLoader {

    public static final int ECPM = 100;

    @Override
    public void fetchNativePotAd(INativePotParameter parameter) {
        NativePotAd ad = new NativePotAd(parameter.getAdSlotId());
        ad.load();
        parameter.setImplement(ad);
    }

    @Override
    public void fetchRewordVideoAd(IRewordParameter parameter) {
        RewordAd ad = new RewordAd(parameter.getAdSlotId());
        ad.adInfo.put("userId", parameter.getUserId());
        ad.adInfo.put("rewardExt", parameter.getRewardExtMap());
        parameter.setImplement(ad);
    }

    public abstract static class PlainAd {
        public final String requestId = UUID.randomUUID().toString();
        public final Map<String, String> adInfo = new HashMap<>();
        public boolean loaded;
        public boolean shown;
        public boolean destroyed;

        public PlainAd(String slotId) {
            adInfo.put("slotId", slotId);
        }

        public void load() {
            loaded = !destroyed;
        }

        public boolean isReady() {
            return loaded && !shown && !destroyed;
        }

        public void show(Context context) {
            if (!isReady()) {
                throw new IllegalStateException("ad not ready");
            }
            shown = true;
        }

        public String getCurrentVCode() {
            return "1";
        }

        public String getRequestId() {
            return requestId;
        }

        public IGetBuyerIdListener getBuyerIdListener() {
            return null;
        }

        public String getServerBidToken() {
            return null;
        }

        public int getECPM() {
            return ECPM;
        }

        public Map getAdInfo() {
            return adInfo;
        }

        public void sendWinNotificationWithInfo(Bundle winInfo) {
        }

        public void sendLossNotificationWithInfo(Bundle lossInfo) {
        }

        public void destroy() {
            destroyed = true;
        }
    }

    public static class NativePotAd extends PlainAd implements INativePotInterface {
        public NativePotAd(String slotId) {
            super(slotId);
        }

        @Override
        public NativeBean getExtraBean() {
            return null;
        }
    }

    public static class RewordAd extends PlainAd implements IRewordInterface {
        public RewordAd(String slotId) {
            super(slotId);
        }

        @Override
        public RewordBean getExtraBean() {
            return null;
        }
    }
}

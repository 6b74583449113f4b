/*
 * Wraps a native ad slot request and starts loading it as soon as it is built. The constructor
 * checks the slot and listener, copies the slot id and size, and asks PluginLoader for a loader,
 * which is handed this object so it can read those values through the getters. An implementation
 * given through setImplement then receives the forwarded isReady, eCPM, bid notification and
 * destroy calls; until then these return null, false or 0, or do nothing. The listener hears
 * onNoAd when PluginLoader fails or gives no loader; the other errors are logged and reported
 * through ReportUtils.
 */
package com.talnobex.appsdkdex.ads;

import android.content.Context;
import android.os.Bundle;

import com.talnobex.appsdkdex.Iparameter.INativePotParameter;
import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.Iinterface.IGetBuyerIdListener;
import com.talnobex.common.Iinterface.INativePotInterface;
import com.talnobex.common.Ilistener.XAdNativePotListener;
import com.talnobex.common.bean.NativeBean;
import com.talnobex.common.bean.WMAdSlot;
import com.talnobex.common.utils.DebugLog;
import com.talnobex.common.utils.ErrorInfo;
import com.talnobex.common.utils.ReportUtils;
import com.talnobex.PluginLoader;
import com.talnobex.dexg;

public class WMAdNativePot implements INativePotInterface, INativePotParameter {

    /**
     * Set only when the constructor's checks pass and cleared by destroy, so every use of it here
     * checks for null first.
     */
    public XAdNativePotListener adListener;
    public String adSlotId;
    public int adWidth;
    public int adHeight;

    /**
     * Supplied through setImplement; it is null before that and after destroy, which is why each
     * forwarding method tests it first.
     */
    public INativePotInterface nativePotInterface;

    public WMAdNativePot(WMAdSlot adSlot, XAdNativePotListener listener) {
        // If validation fails, no field is set and no load starts, leaving the object with a null
        // slot id and zero size.
        boolean validResult = parametersIsValid(adSlot, listener);
        if (validResult) {
            adSlotId = adSlot.getSlotId();
            adListener = listener;
            adWidth = adSlot.getAdWidth();
            adHeight = adSlot.getAdHeight();
            // Loading starts from the constructor, so callers do not call loadAd themselves;
            // calling it again asks PluginLoader for a second loader.
            loadAd();
        }
    }

    /**
     * isNoADFill only decides whether the listener also gets onNoAd with errorInfo as the reason;
     * the report is sent in both cases, tagged with the current slot id.
     */
    private void onError(int errorCode, String errorMsg, String errorInfo, boolean isNoADFill) {
        if (isNoADFill && adListener != null) {
            adListener.onNoAd(errorInfo);
        }
        ReportUtils.exReport(getContext(), adSlotId, errorCode, errorMsg, errorInfo);
    }

    // 模块中开始加载广告，sdk统一处理
    public void loadAd() {
        // The loader is given this wrapper rather than the listener, so it can pull the slot id,
        // size and listener from the getters below.
        PluginLoader.load(getContext(), adSlotId, new PluginLoader.LoadCallback() {
            @Override
            public void onLoaded(IAdLoader adLoader) {
                // A null loader counts as no fill, so the listener gets onNoAd as well as the
                // report.
                if (adLoader != null) {
                    // 开始请求模块加载信息流广告
                    adLoader.fetchNativePotAd(WMAdNativePot.this);
                } else {
                    String msg = "XNObujwfBe!poMpbefe!gbjm-BeMpbefs!jt!ovmm";
                    DebugLog.common_e(msg = dexg.dexa(msg));
                    onError(ErrorInfo.Code.WM_200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, true);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A loader build failure is logged and passed to the listener, but unlike the
                // null-loader case no report is sent.
                String msg = dexg.dexa("XNObujwfBe!cvjme!beMpbefs!gbjm!") + errorMsg;
                DebugLog.common_e(msg);
                if (adListener != null) {
                    adListener.onNoAd(msg);
                }
            }
        });
    }

    // ---------------------------------------模块中开始调用 s --------------------------------------------------------------

    @Override
    public boolean isReady() {
        // Any Throwable from the implementation is caught, reported without onNoAd and turned into
        // false, so callers see not-ready instead of an exception.
        try {
            if (nativePotInterface == null) {
                return false;
            }
            return nativePotInterface.isReady();
        } catch (Throwable e) {
            String msg = dexg.dexa("XNObujwfBe!jtSfbez!gbjm!") + e;
            DebugLog.common_w(msg);
            onError(ErrorInfo.Code.WM_900014, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u70b0\u7d82\u922b\u7e73\u7814\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
            return false;
        }
    }

    @Override
    public void setImplement(INativePotInterface nativePotInterface) {
        this.nativePotInterface = nativePotInterface;

    }

    @Override
    public String getCurrentVCode() {
        // Same pattern as isReady: null when no implementation is set or when it throws.
        try {
            if (nativePotInterface == null) {
                return null;
            }
            return nativePotInterface.getCurrentVCode();
        } catch (Throwable e) {
            String msg = dexg.dexa("XNObujwfBe!hfuDvssfouWDpef!gbjm!") + e;
            DebugLog.common_e(msg);
            onError(ErrorInfo.Code.WM_900014, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u70b0\u7d82\u922b\u7e73\u7814\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
            return null;
        }
    }

    @Override
    public String getRequestId() {

        try {
            if (nativePotInterface == null) {
                return null;
            }
            return nativePotInterface.getRequestId();
        } catch (Throwable e) {
            String msg = dexg.dexa("XNObujwfBe!hfuSfrvftuJe!gbjm!") + e;
            DebugLog.common_e(msg);
            onError(ErrorInfo.Code.WM_900014, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u70b0\u7d82\u922b\u7e73\u7814\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
            return null;
        }
    }

    /**
     * Both bidding hooks return null and do not consult the implementation.
     */
    @Override
    public IGetBuyerIdListener getBuyerIdListener() {
        return null;
    }

    @Override
    public String getServerBidToken() {
        return null;
    }

    // ---------------------------------------模块中开始调用 e --------------------------------------------------------------

    @Override
    public Context getContext() {
        // The context comes from WMDexAdHelper, so onError can report even before any field has
        // been set.
        return WMDexAdHelper.gapc();
    }

    @Override
    public String getAdSlotId() {
        return adSlotId;
    }

    @Override
    public XAdNativePotListener getNativePotListener() {
        return adListener;
    }

    @Override
    public int getAdWidth() {
        // The size is logged on every call.
        String msg = dexg.dexa("XNObujwfBe!beXjeui>") + adWidth;
        DebugLog.common_all(msg);
        return adWidth;
    }

    @Override
    public int getAdHeight() {
        String msg = dexg.dexa("XNObujwfBe!beIfjhiu>") + adHeight;
        DebugLog.common_all(msg);
        return adHeight;
    }

    @Override
    public int getECPM() {
        // Returns 0 while no implementation is set.
        if (nativePotInterface != null) {
            return nativePotInterface.getECPM();
        }
        return 0;
    }

    @Override
    public void sendWinNotificationWithInfo(Bundle winInfo) {
        // Bid results are dropped without notice when no implementation is set.
        if (nativePotInterface != null) {
            nativePotInterface.sendWinNotificationWithInfo(winInfo);
        }
    }

    @Override
    public void sendLossNotificationWithInfo(Bundle lossInfo) {
        if (nativePotInterface != null) {
            nativePotInterface.sendLossNotificationWithInfo(lossInfo);
        }
    }

    /**
     * Checks the slot first, then the listener, stopping at the first null; each failure is logged
     * and reported but never reaches onNoAd, because no listener is stored at that point.
     */
    public boolean parametersIsValid(WMAdSlot adSlot, XAdNativePotListener adListener) {
        boolean validResult = false;
        DebugLog.common_all(dexg.dexa("XNObujwfBe!mpbe!tubsu"));
        String msg;
        if (adSlot == null) {
            msg = "XNObujwfBe!beTmpu!jt!ovmm";
            DebugLog.common_e(msg = dexg.dexa(msg));
            onError(ErrorInfo.Code.WM_200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, false);
            return validResult;
        }
        if (adListener == null) {
            msg = "XNObujwfBe!beMjtufofs!jt!ovmm";
            DebugLog.common_e(msg = dexg.dexa(msg));
            onError(ErrorInfo.Code.WM_200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, false);
            return validResult;
        }
        validResult = true;
        return validResult;
    }

    @Override
    public NativeBean getExtraBean() {
        return null;
    }

    @Override
    public void destroy() {
        // The implementation is destroyed before both references are cleared, so later forwarding
        // calls see null and return their defaults. If its destroy throws, both references stay
        // set and the error is reported.
        try {
            if (nativePotInterface != null) {
                nativePotInterface.destroy();
                nativePotInterface = null;
            }
            adListener = null;
        } catch (Throwable e) {
            String msg = dexg.dexa("XNObujwfBe!eftuspz!gbjm!") + e;
            DebugLog.common_weak(msg);
            onError(ErrorInfo.Code.WM_900014, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u70b0\u7d82\u922b\u7e73\u7814\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);

        }
    }
}

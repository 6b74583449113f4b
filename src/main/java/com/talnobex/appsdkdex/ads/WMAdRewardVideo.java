/*
 * Wraps a rewarded video request whose loading starts only when load is called. The constructor
 * validates the slot and listener and copies the slot id, mute flag, orientation, size, user id
 * and reward extra into fields. load asks PluginLoader for a loader, hands it this object, then
 * calls load on whatever implementation setImplement has set by then. After that, isReady, show,
 * eCPM, ad info, bid notifications and destroy are forwarded to that implementation, with null,
 * false or 0 returned when none is set. The listener hears onNoAd only when loading cannot go on;
 * other failures are logged and, in most paths, reported through ReportUtils.
 */
package com.talnobex.appsdkdex.ads;

import android.content.Context;
import android.os.Bundle;

import com.talnobex.appsdkdex.Iparameter.IRewordParameter;
import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.Iinterface.IGetBuyerIdListener;
import com.talnobex.common.Iinterface.IRewordInterface;
import com.talnobex.common.Ilistener.XAdRewardVideoListener;
import com.talnobex.common.bean.RewordBean;
import com.talnobex.common.bean.WMAdSlot;
import com.talnobex.common.utils.DebugLog;
import com.talnobex.common.utils.ErrorInfo;
import com.talnobex.common.utils.ReportUtils;
import com.talnobex.PluginLoader;
import com.talnobex.dexg;

import java.util.Map;

public class WMAdRewardVideo implements IRewordInterface, IRewordParameter {

    /**
     * Set only when validation passes and cleared by destroy; every listener call here checks it
     * for null.
     */
    public XAdRewardVideoListener adListener;
    public boolean isMuted;
    public int orientation;
    public int adWidth;
    public int adHeight;

    public String adslotId;
    public String userId;
    public String rewardExtMap;
    /**
     * Set through setImplement and read by load right after fetchRewordVideoAd returns; null
     * before that and after destroy.
     */
    public IRewordInterface rewordInterface;
    /**
     * Holds the constructor's check, and load does nothing while it is false; the method of the
     * same name also writes it on each call.
     */
    public boolean parametersIsValid = false;

    public WMAdRewardVideo(WMAdSlot adSlot, XAdRewardVideoListener listener) {
        parametersIsValid = parametersIsValid(adSlot, listener);
        if (parametersIsValid) {
            adslotId = adSlot.getSlotId();
            // Muted only when the slot marks the flag as set and the flag is true; an unset flag
            // reads as not muted even if isMuted would return true.
            isMuted = adSlot.isMutedSet() && adSlot.isMuted();
            orientation = adSlot.getOrientation();
            adListener = listener;
            adWidth = adSlot.getAdWidth();
            adHeight = adSlot.getAdHeight();
            userId = adSlot.getUserId();
            rewardExtMap = adSlot.getRewardExt();
        }
    }

    /**
     * isNoADFill only decides whether onNoAd fires with errorInfo as the reason; the report goes
     * out in both cases with the current slot id.
     */
    private void onError(int errorCode, String errorMsg, String errorInfo, boolean isNoADFill) {
        if (isNoADFill && adListener != null) {
            adListener.onNoAd(errorInfo);
        }
        ReportUtils.exReport(getContext(), adslotId, errorCode, errorMsg, errorInfo);
    }

    @Override
    public void load() {
        // With invalid parameters load returns with no callback at all, since no listener was
        // stored.
        if (parametersIsValid) {
            PluginLoader.load(WMDexAdHelper.gapc(), adslotId, new PluginLoader.LoadCallback() {
                @Override
                public void onLoaded(IAdLoader adLoader) {
                    if (adLoader != null) {
                        // The loader receives this wrapper and reads the slot settings through the
                        // getters below.
                        adLoader.fetchRewordVideoAd(WMAdRewardVideo.this);

                        // If nothing has set rewordInterface through setImplement by the time
                        // fetchRewordVideoAd returns, the load is treated as no fill and onNoAd
                        // fires.
                        if (rewordInterface != null) {
                            rewordInterface.load();
                        } else {
                            String msg = "XNSfxbseBe!poMpbefe!gbjm-sfxpseJoufsgbdf!jt!ovmm";
                            DebugLog.common_e(msg = dexg.dexa(msg));
                            onError(ErrorInfo.Code.WM_200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, true);
                        }
                    } else {
                        // A null loader is also reported as no fill.
                        String msg = "XNSfxbseBe!poMpbefe!gbjm-BeMpbefs!jt!ovmm";
                        DebugLog.common_e(msg = dexg.dexa(msg));
                        onError(ErrorInfo.Code.WM_200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, true);
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    // Loader build failures go straight to onNoAd without a report.
                    String msg = dexg.dexa("XNSfxbseBe!cvjme!beMpbefs!gbjm!") + errorMsg;
                    DebugLog.common_e(msg);
                    if (adListener != null) {
                        adListener.onNoAd(msg);
                    }
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        // Returns false until an implementation is set; unlike show, an exception from the
        // implementation is not caught here.
        if (rewordInterface != null) {
            return rewordInterface.isReady();
        }
        return false;
    }

    @Override
    public void show(Context context) {
        // With no implementation the call only logs, and nothing reaches the listener or the
        // report. A Throwable from the implementation's show is caught and reported without
        // onNoAd.
        try {
            if (rewordInterface != null) {
                rewordInterface.show(context);
            } else {
                DebugLog.common_e(dexg.dexa("XNSfxbseBe!tipx!gbjm-sfxpseJoufsgbdf!jt!ovmm"));
            }
        } catch (Throwable e) {
            String msg = dexg.dexa("XNSfxbseBe!tipx!gbjm!") + e;
            DebugLog.common_e(msg);
            onError(ErrorInfo.Code.WM_900016, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u62f2\u9a07\ua8d2\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
        }
    }

    @Override
    public String getCurrentVCode() {
        // Null when no implementation is set or when it throws; the failure is reported but the
        // listener is not told.
        try {
            if (rewordInterface == null) {
                return null;
            }
            return rewordInterface.getCurrentVCode();
        } catch (Throwable e) {
            String msg = dexg.dexa("XNSfxbseBe!hfuDvssfouWDpef!gbjm!") + e;
            DebugLog.common_e(msg);
            onError(ErrorInfo.Code.WM_900016, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u62f2\u9a07\ua8d2\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
            return null;
        }
    }

    @Override
    public String getRequestId() {
        // Same guard as getCurrentVCode, applied to the request id.
        try {
            if (rewordInterface == null) {
                return null;
            }
            return rewordInterface.getRequestId();
        } catch (Throwable e) {
            String msg = dexg.dexa("XNSfxbseBe!hfuSfrvftuJe!gbjm!") + e;
            DebugLog.common_e(msg);
            onError(ErrorInfo.Code.WM_900016, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u62f2\u9a07\ua8d2\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
            return null;
        }
    }


    @Override
    public void setImplement(IRewordInterface rewordInterface) {
        this.rewordInterface = rewordInterface;

    }

    /**
     * Both bidding hooks return null without asking the implementation.
     */
    @Override
    public IGetBuyerIdListener getBuyerIdListener() {
        return null;
    }

    @Override
    public String getServerBidToken() {
        return null;
    }


    @Override
    public Context getContext() {
        // The context comes from WMDexAdHelper, not from the context passed to show, so it is
        // available for reports before any field is set.
        return WMDexAdHelper.gapc();
    }

    @Override
    public String getAdSlotId() {
        return adslotId;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public XAdRewardVideoListener getRewardListener() {
        return adListener;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getRewardExtMap() {
        return rewardExtMap;
    }

    @Override
    public int getAdWidth() {
        // The width is logged on every call.
        String msg = dexg.dexa("XNSfxbseBe!beXjeui>") + adWidth;
        DebugLog.common_all(msg);
        return adWidth;
    }

    @Override
    public int getAdHeight() {
        String msg = dexg.dexa("XNSfxbseBe!beIfjhiu>") + adHeight;
        DebugLog.common_all(msg);
        return adHeight;
    }

    @Override
    public int getECPM() {
        // Returns 0 while no implementation is set.
        if (rewordInterface != null) {
            return rewordInterface.getECPM();
        }
        return 0;
    }

    @Override
    public Map getAdInfo() {
        // Null, not an empty map, when no implementation is set.
        if (rewordInterface != null) {
            return rewordInterface.getAdInfo();
        }
        return null;
    }

    @Override
    public void sendWinNotificationWithInfo(Bundle winInfo) {
        // Bid results are dropped without notice when no implementation is set.
        if (rewordInterface != null) {
            rewordInterface.sendWinNotificationWithInfo(winInfo);
        }
    }

    @Override
    public void sendLossNotificationWithInfo(Bundle lossInfo) {
        if (rewordInterface != null) {
            rewordInterface.sendLossNotificationWithInfo(lossInfo);
        }
    }


    /**
     * Checks the slot before the listener and stops at the first null. It writes the result into
     * the field as well as returning it, so the constructor's assignment sees the same value. When
     * called from the constructor, failures are reported before any slot id is stored, and never
     * through onNoAd.
     */
    public boolean parametersIsValid(WMAdSlot adSlot, XAdRewardVideoListener adListener) {
        String msg;
        DebugLog.common_all(dexg.dexa("XNSfxbseBe!mpbe!tubsu"));
        if (adSlot == null) {
            msg = "XNSfxbseBe!beTmpu!jt!ovmm";
            DebugLog.common_e(msg = dexg.dexa(msg));
            onError(ErrorInfo.Code.WM_200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, false);
            parametersIsValid = false;
            return parametersIsValid;
        }
        if (adListener == null) {
            msg = "XNSfxbseBe!beMjtufofs!jt!ovmm";
            DebugLog.common_e(msg = dexg.dexa(msg));
            onError(ErrorInfo.Code.WM_200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, false);
            parametersIsValid = false;
            return parametersIsValid;
        }
        parametersIsValid = true;
        return parametersIsValid;
    }

    @Override
    public RewordBean getExtraBean() {
        return null;
    }

    @Override
    public void destroy() {
        // The implementation is destroyed before the references are cleared, so later calls find
        // null and return defaults. If its destroy throws, both references stay set and the error
        // is reported.
        try {
            if (rewordInterface != null) {
                rewordInterface.destroy();
                rewordInterface = null;
            }
            adListener = null;
        } catch (Throwable e) {
            String msg = dexg.dexa("XNSfxbseBe!eftuspz!gbjm!") + e;
            DebugLog.common_weak(msg);
            onError(ErrorInfo.Code.WM_900016, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u62f2\u9a07\ua8d2\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
        }
    }
}

/*
 * Obtains an advertising identifier (OAID) and an IMEI and keeps them in static fields shared by
 * every caller. getOaid returns the cached OAID at once. When that value is not valid, it
 * schedules a pool task that reloads a stored value from preferences and then queries two channels
 * in turn: IdUtils ("MM") and the MSA SDK through MdidSdkHelper. A valid MSA result always
 * replaces resultOAID, while an MM result replaces it only when msaOAID is not valid, so MSA wins.
 * getImei reads two phone slots by reflection and caches the result.
 */
package com.talnobex.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.talnobex.adIdUtils.IdUtils;
import com.talnobex.dexg;
import com.talnobex.okhttp.utils.ThreadUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceIdentifierHelper {

    public static final String TAG = dexg.dexa("XN`JefoujgjfsIfmqfs");
    /**
     * Passed to isMSAAvailable, so the MSA channel is skipped whenever Class.forName cannot load
     * this name.
     */
    public static final String TARGET_CLASS_NAME = dexg.dexa("dpn/cvo/njjuneje/dpsf/NejeTelIfmqfs");

    // The time unit is second, set the request timeout
    public static final int TIME_OUT = 60;
    /**
     * Returned by getOaid. It is overwritten by the preferences reload and by updateResultOAID:
     * from MM with any non-empty value, from MSA only with a valid one.
     */
    public static String resultOAID = "";
    /**
     * Holds either a real id or one of the marker constants below, so isValidOaid(msaOAID) tells
     * whether the last MSA query succeeded.
     */
    public static String msaOAID = "";
    public static String mmOAID = "";
    /**
     * Never reset here. Calls 1 and 2 query, while call 3 sees 3 > MAX_QUERY_COUNT and returns
     * early, as does every later call.
     */
    public static int msaQueryNum = 0;
    // Upper bound of MSA query attempts
    public static final int MAX_QUERY_COUNT = 2;
    /**
     * Each flag is set before its channel queries and cleared afterwards; a call made while it is
     * set returns without querying.
     */
    public static boolean mmChannelIsQuerying = false;
    public static boolean msaChannelIsQuerying = false;

    /**
     * Markers stored in msaOAID when InitSdk returns a failure code.
     */
    public static final String OAID_FAIL_CERT_ERROR = dexg.dexa("dfsu.fssps");
    public static final String OAID_FAIL_CONFIGFILE_ERROR = dexg.dexa("dpogjh.fssps");
    public static final String OAID_FAIL_MANUFACTURER_NOSUPPORT = dexg.dexa("nbovgbduvsfs.opu.tvqqpsu");
    public static final String OAID_FAIL_SDK_CALL_ERROR = dexg.dexa("tel.dbmm.fssps");

    /**
     * Markers stored in msaOAID by the SDK callbacks or the switch below.
     */
    public static final String OAID_DEFAULT_LIMITED = dexg.dexa("jt.mjnjufe");
    public static final String OAID_DEFAULT_DEVICE_NOT_SUPPORT = dexg.dexa("efwjdf.opu.tvqqpsu");
    public static final String OAID_DEFAULT_EMPTY = dexg.dexa("jt.fnquz");
    public static final String OAID_DEFAULT_ID_SUPPLIER_IS_NULL = dexg.dexa("JeTvqqmjfs.jt.ovmm");
    public static final String OAID_DEFAULT_UNKNOWN = dexg.dexa("volopxo");

    /**
     * isValidOaid rejects every entry, so a marker stored in msaOAID is never taken as a real
     * OAID.
     */
    public static List<String> ERROR_LIST = Arrays.asList(
            OAID_FAIL_CERT_ERROR,
            OAID_FAIL_CONFIGFILE_ERROR,
            OAID_FAIL_MANUFACTURER_NOSUPPORT,
            OAID_FAIL_SDK_CALL_ERROR,

            OAID_DEFAULT_LIMITED,
            OAID_DEFAULT_DEVICE_NOT_SUPPORT,
            OAID_DEFAULT_EMPTY,
            OAID_DEFAULT_ID_SUPPLIER_IS_NULL,
            OAID_DEFAULT_UNKNOWN);

    public static String getOaid(Context context) {
        return fetchOAIDFromCache(context);
    }

    /**
     * Returns the cached OAID; when it is not valid, reloads it from preferences
     * and queries it again in the background.
     */
    public static String fetchOAIDFromCache(Context context) {
        // The reload runs on the thread pool, so this call returns the current, possibly empty
        // value; a refreshed value is seen only on a later call.
        if (!isValidOaid(resultOAID)) {
            fetchOAIDFromFile(context);
        } else {
            DebugLog.oaid_all(dexg.dexa("qbtt"));
        }
        return resultOAID;
    }

    public static void fetchOAIDFromFile(Context context) {
        // Captured before scheduling, so the logged cost includes time spent waiting in the pool
        // queue.
        final long elapsedRealTime = Utils.getElapsedRealTime();
        ThreadUtils.runOnThreadPool(() -> {
            // Replaces resultOAID unconditionally. The key is the one MM writes on success, so it
            // holds the last non-empty MM value.
            resultOAID = SharedPreferencesHelper.getInstance(context).getPreferencesString(dexg.dexa("nn`tq`l6"), true);
            DebugLog.oaid_all(dexg.dexa("gspn!tq!") + convertOAID(resultOAID) + Utils.getCostTime(elapsedRealTime));
            // The query runs on this pool thread, so the MSA wait of up to TIME_OUT seconds blocks
            // this worker, not the caller.
            asyncQueryOAID(context);
        });
    }

    public static void asyncQueryOAID(Context context) {
        DebugLog.oaid_all(dexg.dexa("gspn!rvfsz"));
        //Two ways to get OAID, one is MSA, the other is MM
        asyncQueryOAIDByMM(context);
        // Runs after MM, so a valid MSA result overrides the MM value set just before.
        asyncQueryOAIDByMSA(context);
    }

    public static void asyncQueryOAIDByMM(Context context) {
        if (mmChannelIsQuerying) {
            DebugLog.oaid_all(dexg.dexa("nn!jt!rvfszjoh"));
            return;
        }
        mmChannelIsQuerying = true;
        final long elapsedRealTime = Utils.getElapsedRealTime();
        // Synchronous call; the flag only guards against overlapping calls while it runs.
        mmOAID = IdUtils.getOaid(context);
        mmChannelIsQuerying = false;
        DebugLog.oaid_all(dexg.dexa("nn!rvfsz!epof!") + convertOAID(mmOAID) + Utils.getCostTime(elapsedRealTime));
        // An empty result leaves both resultOAID and the stored preference unchanged.
        if (!TextUtils.isEmpty(mmOAID)) {
            // msaOAID may still hold the result of an earlier MSA run, which keeps priority here.
            if (!isValidOaid(msaOAID)) {
                updateResultOAID(mmOAID, dexg.dexa("nn"));
            }
            // Persisted even when not adopted, so the next reload starts from it.
            SharedPreferencesHelper.getInstance(context).savePreferencesString(dexg.dexa("nn`tq`l6"), mmOAID, true);
        }
    }

    public static void asyncQueryOAIDByMSA(Context context) {
        if (!isMSAAvailable(TARGET_CLASS_NAME)) {
            DebugLog.oaid_w(dexg.dexa("ntb!mjcsbsz!opu!fyjtu"));
            return;
        } else {
            // Any Throwable while reading the SDK constant is caught, so the query continues and
            // the failure is only logged.
            try {
                DebugLog.oaid_w(dexg.dexa("ntb!wfstjpo!") + MdidSdkHelper.SDK_VERSION_CODE);
            } catch (Throwable e) {
                DebugLog.oaid_w(dexg.dexa("ntb!wfstjpo!") + e);
            }
        }
        if (msaChannelIsQuerying) {
            DebugLog.oaid_w(dexg.dexa("ntb!jt!rvfszjoh"));
            return;
        }
        // Incremented before the limit check, so rejected calls also count.
        msaQueryNum++;
        DebugLog.oaid_all(dexg.dexa("ntb!ep!rvfsz-ovn>") + msaQueryNum);
        if (msaQueryNum > MAX_QUERY_COUNT) {
            DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gsfrvfodz!mjnju"));
            return;
        }
        msaChannelIsQuerying = true;
        try {
            long startTime = Utils.getElapsedRealTime();
            // Released once by a callback or by a failing InitSdk code, so the await below never
            // waits on both.
            CountDownLatch latch = new CountDownLatch(1);
            int errCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                // A real id is kept only when isSupport is true, the supplier is non-null and it
                // reports support; a non-null supplier with isSupport false ends in the
                // device-not-support marker.
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    DebugLog.oaid_all(dexg.dexa("ntb!rvfsz!PoTvqqpsu)pme*"));
                    if (isSupport && idSupplier != null && idSupplier.isSupported()) {
                        msaOAID = idSupplier.getOAID();
                        if (isValidOaid(msaOAID)) {
                            updateResultOAID(msaOAID, dexg.dexa("ntb.pme"));
                            DebugLog.oaid_all(dexg.dexa("ntb!rvfsz!epof!") + convertOAID(msaOAID) + Utils.getCostTime(startTime));
                        } else {
                            msaOAID = OAID_DEFAULT_EMPTY;
                            DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-wbmvf!jt!fnquz"));
                        }
                    } else if (idSupplier == null) {
                        msaOAID = OAID_DEFAULT_ID_SUPPLIER_IS_NULL;
                        DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-JeTvqqmjfs!jt!ovmm"));
                    } else if (isSupport && idSupplier.isSupported()) {
                        msaOAID = OAID_DEFAULT_UNKNOWN;
                        DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-volopxo"));
                    } else {
                        msaOAID = OAID_DEFAULT_DEVICE_NOT_SUPPORT;
                        DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-efwjdf!opu!tvqqpsu"));
                    }
                    latch.countDown();
                }

                // Checks run in order: null supplier, unsupported, limited. A supported but
                // limited supplier therefore stores OAID_DEFAULT_LIMITED.
                public void onSupport(IdSupplier idSupplier) {
                    DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!PoTvqqpsu)ofx*"));
                    if (idSupplier != null && idSupplier.isSupported() && !idSupplier.isLimited()) {
                        msaOAID = idSupplier.getOAID();
                        if (isValidOaid(msaOAID)) {
                            updateResultOAID(msaOAID, dexg.dexa("ntb.ofx"));
                            DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!epof!") + convertOAID(msaOAID) + Utils.getCostTime(startTime));
                        } else {
                            msaOAID = OAID_DEFAULT_EMPTY;
                            DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-wbmvf!jt!fnquz"));
                        }
                    } else if (idSupplier == null) {
                        msaOAID = OAID_DEFAULT_ID_SUPPLIER_IS_NULL;
                        DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-JeTvqqmjfs!jt!ovmm"));
                    } else if (!idSupplier.isSupported()) {
                        msaOAID = OAID_DEFAULT_DEVICE_NOT_SUPPORT;
                        DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-efwjdf!opu!tvqqpsu"));
                    } else if (idSupplier.isLimited()) {
                        msaOAID = OAID_DEFAULT_LIMITED;
                        DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-jt!mjnjufe"));
                    } else {
                        msaOAID = OAID_DEFAULT_UNKNOWN;
                        DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-volopxo"));
                    }
                    latch.countDown();
                }
            });
            // InitSdk result codes; failures release the latch right away
            switch (errCode) {
                // This code and 1008614 only log and leave the latch to a callback; any unlisted
                // code does the same, so a missing callback means waiting the full TIME_OUT.
                case 1008610:
                    DebugLog.oaid_all(dexg.dexa("ntb!rvfsz!sftvmu!pl"));
                    break;
                case 1008611:
                    DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!nbovgbduvsfs!opu!tvqqpsu"));
                    msaOAID = OAID_FAIL_MANUFACTURER_NOSUPPORT;
                    latch.countDown();
                    break;
                case 1008612:
                    DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!efwjdf!opu!tvqqpsu"));
                    msaOAID = OAID_DEFAULT_DEVICE_NOT_SUPPORT;
                    latch.countDown();
                    break;
                case 1008613:
                    DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!dpogjh!gjmf!fssps"));
                    msaOAID = OAID_FAIL_CONFIGFILE_ERROR;
                    latch.countDown();
                    break;
                case 1008614:
                    DebugLog.oaid_all(dexg.dexa("ntb!rvfsz!sftvmu!efmbz"));
                    break;
                case 1008615:
                    DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!dbmm!fssps"));
                    msaOAID = OAID_FAIL_SDK_CALL_ERROR;
                    latch.countDown();
                    break;
                case 1008616:
                    DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!dfsu!fssps"));
                    msaOAID = OAID_FAIL_CERT_ERROR;
                    latch.countDown();
                    break;
                default:
                    break;
            }
            try {
                // Returns after a countDown or after TIME_OUT seconds; both cases continue the
                // same way and reach the finally block.
                latch.await(TIME_OUT, TimeUnit.SECONDS);
                DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!bxbju!ujnfpvu!ps!rvfsz!epof"));
            } catch (Throwable e) {
                DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-") + e);
            }
        } catch (Throwable e) {
            DebugLog.oaid_w(dexg.dexa("ntb!rvfsz!gbjm-") + e.getMessage());
        } finally {
            // Cleared once the query is done or has failed, so a later call may query again.
            msaChannelIsQuerying = false;
        }
    }

    /**
     * Overwrites with no validity check of its own, so each caller must filter first.
     */
    public static void updateResultOAID(String realOAID, String type) {
        DebugLog.oaid_all(dexg.dexa("vqebuf!gspn!") + type + dexg.dexa("-") + convertOAID(realOAID));
        resultOAID = realOAID;
    }

    /**
     * False for null, empty or any ERROR_LIST marker; any other string passes.
     */
    public static boolean isValidOaid(String oaid) {
        return !TextUtils.isEmpty(oaid) && !ERROR_LIST.contains(oaid);
    }

    /**
     * Cuts to the first 10 characters for logging: a 36-character id logs as 10, while null or a
     * shorter value is returned unchanged.
     */
    public static String convertOAID(String oaid) {
        if (oaid != null && oaid.length() > 10) {
            oaid = oaid.substring(0, 10);
        }
        return oaid;
    }

    /**
     * Check if the class name exists
     */
    public static boolean isMSAAvailable(String className) {
        // Catching Throwable makes loading errors, not only a missing class, count as not
        // available.
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Only a non-empty value short-circuits getImei; an empty cached value causes a new lookup.
     */
    public static String imei;

    public static String getImei(Context context) {
        ThreadUtils.isUIThread(dexg.dexa("XN`JefoujgjfsIfmqfs.hfuJnfj"));
        if (!TextUtils.isEmpty(imei)) {
            DebugLog.W(TAG,dexg.dexa( "JNFJ!JT!WBMJE!")+imei);
            return imei;
        }
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(dexg.dexa("qipof"));
        try {
            // Looks up the slot-index variant by reflection; if the method is missing or either
            // invoke throws, the catch below falls back to the single-id call.
            Method method = telephonyManager.getClass().getMethod(dexg.dexa("hfuJnfj"), int.class);
            String deviceId0 = (String) method.invoke(telephonyManager, 0);
            String deviceId1 = (String) method.invoke(telephonyManager, 1);
            // When both slots are set, the lexicographically smaller value is chosen, so the pick
            // does not depend on slot order. If slot 1 is empty, slot 0 is cached even when it is
            // also empty. If only slot 1 is set, slot 1 is cached.
            if (TextUtils.isEmpty(deviceId1))
                return imei = deviceId0;
            else if (TextUtils.isEmpty(deviceId0))
                return imei = deviceId1;
            else if (deviceId0.compareTo(deviceId1) <= 0)
                return imei = deviceId0;
            else
                return imei = deviceId1;
        } catch (Throwable e) {
            DebugLog.W(TAG,dexg.dexa("hfu!jnfj!gbjm-")+ e);
            try {
                // Cached and returned as is; if this call also throws, nothing is cached.
                return imei = telephonyManager.getDeviceId();
            } catch (Throwable e1) {
                DebugLog.W(TAG, dexg.dexa("hfu!jnfj!gbjm-")+ e1);
            }
        }
        // Reached only when both the reflective and the fallback lookups throw.
        return "";
    }
}

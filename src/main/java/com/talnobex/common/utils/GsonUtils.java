/*
 * Wraps one lazily created Gson behind a shared instance, converting objects to JSON and back. No
 * method throws to its caller. Bad input or a failed conversion gives an empty string from toJson
 * or null from either fromJson. Each method keeps its own static failure counter, so only its
 * first failure is logged and reported through ReportUtils.
 */
package com.talnobex.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.dexg;

public class GsonUtils {
    public static final String TAG = dexg.dexa("");
    /**
     * Volatile makes the double-checked locking in getInstance hand every thread a fully built
     * instance. The constructor is public, so separate instances can still be made.
     */
    public static volatile GsonUtils gsonUtils = null;
    public Gson gson;

    public GsonUtils() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static GsonUtils getInstance() {
        if (gsonUtils == null) {
            synchronized (GsonUtils.class) {
                if (gsonUtils == null) {
                    gsonUtils = new GsonUtils();
                }
            }
        }
        return gsonUtils;
    }

    /**
     * This counter is a plain static int, shared by all instances and updated without
     * synchronization.
     */
    public static int ERROR_TO_JSON_COUNT = 0;

    private void reportErrorInfo(String ex, Throwable e) {
        if (e != null) {
            // Appends the throwable's toString, which holds its class name and message, after the
            // given text.
            ex = ex + e;
        }
        ReportUtils.exReport(WMDexAdHelper.gapc(),
                ErrorInfo.Code.WM_900001, dexg.dexa(""), ex);
    }

    public String toJson(Object obj) {
        String json = "";
        try {
            if (obj == null) {
                DebugLog.release_e(TAG, dexg.dexa(""));
                return json;
            }
            if (gson == null) {
                gson = new Gson();
            }
            json = gson.toJson(obj);
        } catch (Throwable e) {
            ERROR_TO_JSON_COUNT++;
            // Only the first failure passes, since the counter is 1 then. From the second on,
            // failures are neither logged nor reported, and the method just returns "".
            if (ERROR_TO_JSON_COUNT < 2) {
                String exMsg = dexg.dexa("");
                DebugLog.release_e(TAG, exMsg + e);
                reportErrorInfo(exMsg, e);
            }
        }
        return json;
    }

    public static int ERROR_FROM_JSON_CLAZZ_COUNT = 0;
    public static int ERROR_FROM_JSON_TYPE_TOKEN_COUNT = 0;

    public <T> T fromJson(String json, Class<T> clazz) {
        T t;
        try {
            if (TextUtils.isEmpty(json)) {
                DebugLog.release_e(TAG, dexg.dexa(""));
                return null;
            }
            if (clazz == null) {
                DebugLog.release_e(TAG, dexg.dexa(""));
                return null;
            }
            if (gson == null) {
                gson = new Gson();
            }
            // A failure lands in the catch block, which sets t to null. Callers must therefore
            // handle null both for bad input and for unparseable JSON.
            t = gson.fromJson(json, clazz);
        } catch (Throwable e) {
            ERROR_FROM_JSON_CLAZZ_COUNT++;
            if (ERROR_FROM_JSON_CLAZZ_COUNT < 2) {
                String exMsg = dexg.dexa("");
                DebugLog.release_e(TAG, exMsg + e);
                reportErrorInfo(exMsg, e);
            }
            t = null;
        }
        return t;
    }

    public <T> T fromJson(String json, TypeToken typeToken) {
        T t;
        try {
            if (TextUtils.isEmpty(json)) {
                DebugLog.release_e(TAG, dexg.dexa(""));
                return null;
            }
            if (typeToken == null) {
                DebugLog.release_e(TAG, dexg.dexa(""));
                return null;
            }
            if (gson == null) {
                gson = new Gson();
            }
            // The raw TypeToken's Type drives Gson, and the result is cast to T without a check,
            // so a mismatched T only fails later at the caller's use site.
            t = gson.fromJson(json, typeToken.getType());
        } catch (Throwable e) {
            ERROR_FROM_JSON_TYPE_TOKEN_COUNT++;
            if (ERROR_FROM_JSON_TYPE_TOKEN_COUNT < 2) {
                String exMsg = dexg.dexa("");
                DebugLog.release_e(TAG, exMsg + e);
                reportErrorInfo(exMsg, e);
            }
            t = null;
        }
        return t;
    }
}

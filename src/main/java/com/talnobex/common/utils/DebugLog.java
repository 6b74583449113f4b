/*
 * Sends messages through android.util.Log. The fixed tags cover the common, plugin, OAID and
 * install areas; W, release_w and release_e take the caller's tag. The method name picks the
 * level: all is verbose, debug is debug, weak is info, w is warn, e is error.
 */
package com.talnobex.common.utils;

import android.util.Log;

/**
 * The SDK's log, one tag per area, written to android.util.Log.
 */
public class DebugLog {

    public static final String TAG_COMMON = "WM_COMMON";
    public static final String TAG_PLUGIN = "WM_PLUGIN";
    public static final String TAG_OAID = "WM_OAID";
    public static final String TAG_INST = "WM_INST";

    public static void common_all(String msg) {
        Log.v(TAG_COMMON, msg);
    }

    public static void common_debug(String msg) {
        Log.d(TAG_COMMON, msg);
    }

    /**
     * Joins both parts with a colon, so ("slot", "a1") logs "slot:a1".
     */
    public static void common_debug(String msg, String value) {
        Log.d(TAG_COMMON, msg + ":" + value);
    }

    public static void common_weak(String msg) {
        Log.i(TAG_COMMON, msg);
    }

    public static void common_w(String msg) {
        Log.w(TAG_COMMON, msg);
    }

    public static void common_e(String msg) {
        Log.e(TAG_COMMON, msg);
    }

    /**
     * Plugin loading messages go out at info level, failures through loadPlugin_e at error.
     */
    public static void loadPlugin(String msg) {
        Log.i(TAG_PLUGIN, msg);
    }

    public static void loadPlugin_e(String msg) {
        Log.e(TAG_PLUGIN, msg);
    }

    public static void oaid_all(String msg) {
        Log.v(TAG_OAID, msg);
    }

    public static void oaid_w(String msg) {
        Log.w(TAG_OAID, msg);
    }

    public static void inst_d(String msg) {
        Log.d(TAG_INST, msg);
    }

    public static void inst_w(String msg) {
        Log.w(TAG_INST, msg);
    }

    /**
     * W and release_w do the same thing: both log a warning under the caller's tag.
     */
    public static void W(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void release_w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void release_e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

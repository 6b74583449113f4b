/*
 * getOaid returns the global setting under SETTINGS_KEY_OAID, or an empty string when it is absent
 * or the read throws, so it never returns null.
 */
package com.talnobex.adIdUtils;

import android.content.Context;
import android.provider.Settings;

import com.talnobex.common.utils.DebugLog;

/**
 * Reads the OAID the system publishes in its global settings.
 */
public class IdUtils {

    public static final String SETTINGS_KEY_OAID = "pps_oaid";

    public static String getOaid(Context context) {
        try {
            String oaid = Settings.Global.getString(context.getContentResolver(), SETTINGS_KEY_OAID);
            return oaid != null ? oaid : "";
        } catch (Throwable t) {
            DebugLog.oaid_w("read oaid fail " + t);
            return "";
        }
    }
}

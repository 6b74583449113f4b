/*
 * Provides one shared helper that is bound to the application context and reads and writes strings
 * in SharedPreferences. ConfigType picks the file, DEFAULT or EXT. Reads give an empty string when
 * a key is missing. Writes use apply, so the in-memory value changes at once and the disk write
 * happens in the background.
 */
package com.talnobex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store. ConfigType picks the file; the boolean forms open the default file in
 * multi-process mode, so a value another process wrote is read fresh.
 */
public class SharedPreferencesHelper {

    public static final String PREFS_NAME = "wm_sdk_prefs";

    public enum ConfigType {
        /**
         * The file names are derived from the base name, so EXT opens "wm_sdk_prefs_ext".
         */
        DEFAULT(PREFS_NAME),
        EXT(PREFS_NAME + "_ext");

        public final String fileName;

        ConfigType(String fileName) {
            this.fileName = fileName;
        }
    }

    public static volatile SharedPreferencesHelper sharedPreferencesHelper = null;
    /**
     * Stores the application context when there is one, so the helper does not keep an activity
     * alive.
     */
    public final Context context;

    public SharedPreferencesHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Double-checked locking on a volatile field; the helper is rebuilt when the caller's
     * application context is not the one stored.
     */
    public static SharedPreferencesHelper getInstance(Context context) {
        if (sharedPreferencesHelper == null || sharedPreferencesHelper.context != context.getApplicationContext()) {
            synchronized (SharedPreferencesHelper.class) {
                if (sharedPreferencesHelper == null || sharedPreferencesHelper.context != context.getApplicationContext()) {
                    sharedPreferencesHelper = new SharedPreferencesHelper(context);
                }
            }
        }
        return sharedPreferencesHelper;
    }

    public SharedPreferences getPreferences(ConfigType configType, boolean multiProcess) {
        // MODE_MULTI_PROCESS makes Android reload the file when it is opened; MODE_PRIVATE keeps
        // the file for this app only.
        return context.getSharedPreferences(configType.fileName,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "".
     */
    public String getPreferencesString(String key) {
        return getPreferencesString(key, "");
    }

    public String getPreferencesString(String key, String defValue) {
        return getPreferences(ConfigType.DEFAULT, false).getString(key, defValue);
    }

    public String getPreferencesString(String key, boolean multiProcess) {
        return getPreferences(ConfigType.DEFAULT, multiProcess).getString(key, "");
    }

    /**
     * Writes to the DEFAULT file in private mode.
     */
    public void savePreferencesString(String key, String value) {
        savePreferencesString(ConfigType.DEFAULT, key, value);
    }

    public void savePreferencesString(String key, String value, boolean multiProcess) {
        // apply updates memory at once and writes to disk later, so a crash right after a write
        // can lose the write on disk.
        getPreferences(ConfigType.DEFAULT, multiProcess).edit().putString(key, value).apply();
    }

    public void savePreferencesString(ConfigType configType, String key, String value) {
        getPreferences(configType, false).edit().putString(key, value).apply();
    }
}

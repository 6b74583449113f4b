/*
 * Keeps the server's app config in a static field for reads in this process and writes it as JSON
 * to preferences. Memory and disk are updated by separate calls.
 */
package com.talnobex.common.utils;

import android.content.Context;

import com.talnobex.common.bean.AppConfigRespBean;
import com.talnobex.common.bean.Appconfig;

/**
 * Holds the app config the server last sent, in memory and in preferences.
 */
public class AppConfigUtil {

    public static final String KEY_APP_CONFIG = "wm_app_config";
    /**
     * Volatile, so the double-checked lock in getInstance builds only one instance.
     */
    public static volatile AppConfigUtil appConfigUtil = null;
    public static Appconfig appConfig;

    public static AppConfigUtil getInstance() {
        if (appConfigUtil == null) {
            synchronized (AppConfigUtil.class) {
                if (appConfigUtil == null) {
                    appConfigUtil = new AppConfigUtil();
                }
            }
        }
        return appConfigUtil;
    }

    /**
     * Updates only the in-memory copy; nothing is written to disk.
     */
    public static void updateAppConfig(Appconfig config) {
        appConfig = config;
    }

    /**
     * Stores only the appConfig part of the answer, as JSON under KEY_APP_CONFIG, and leaves the
     * static appConfig field as it was.
     */
    public void saveAppConfig(Context context, AppConfigRespBean appConfigRespBean) {
        SharedPreferencesHelper.getInstance(context).savePreferencesString(KEY_APP_CONFIG,
                GsonUtils.getInstance().toJson(appConfigRespBean.getAppConfig()));
    }
}

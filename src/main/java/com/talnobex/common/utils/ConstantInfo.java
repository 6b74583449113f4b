/*
 * Holds static settings: the token and key from init, the realm and track host URLs, folder names,
 * and the material filter lists. The URLs start at their defaults and change only through the
 * update methods. The two permission checks read PrivateInfoHelper using the context from
 * WMDexAdHelper.
 */
package com.talnobex.common.utils;

import android.content.Context;

import com.talnobex.appsdkdex.WMDexAdHelper;

import java.io.File;
import java.util.List;

/**
 * The SDK's global settings: the app's token and key, the hosts it talks to, and its folders.
 */
public class ConstantInfo {

    public static final String DEFAULT_REAL_NAME_URL = "https://sdk.talnobex.com/";
    public static final String DEFAULT_TRACK_HOST_URL = "https://track.talnobex.com/";
    public static final String LOGS_DIR_PATH = "wm_logs";

    public static String appToken;
    public static String appKey;
    /**
     * Starts at the default and changes only through updateRealNameUrl.
     */
    public static String realNameUrl = DEFAULT_REAL_NAME_URL;
    public static String trackHostUrl = DEFAULT_TRACK_HOST_URL;

    public static class Config {
        public static final String CONFIG_DIR_PATH = "wm_config";
        public static final String PATCH_DIR_PATH = "wm_patch";
        public static List<String> filterMaterialIdList;
        public static List<String> filterMaterialKeyWorldList;
    }

    public static String getAppToken() {
        return appToken;
    }

    public static void setAppToken(String token) {
        appToken = token;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getRealNameUrl() {
        return realNameUrl;
    }

    public static void updateRealNameUrl(String url) {
        realNameUrl = url;
    }

    public static String getTrackHostUrl() {
        return trackHostUrl;
    }

    public static void updateTrackHostUrl(String url) {
        trackHostUrl = url;
    }

    /**
     * With a null context this returns an empty path; otherwise it builds the absolute path of
     * wm_logs inside the app's files directory.
     */
    public static String getLogsDirPath(Context context) {
        if (context == null) {
            return "";
        }
        return new File(context.getFilesDir(), LOGS_DIR_PATH).getAbsolutePath();
    }

    /**
     * If init has not run, gapc is null, so nothing is read from preferences: getPrivateInfo
     * returns the cached info or a new BeanInfo, and a new BeanInfo gives true here.
     */
    public static boolean isCanUseBootId() {
        return PrivateInfoHelper.getPrivateInfo(WMDexAdHelper.gapc()).canUseBootId;
    }

    public static boolean isCanUsePhoneState() {
        return PrivateInfoHelper.getPrivateInfo(WMDexAdHelper.gapc()).canUsePhoneState;
    }
}

/*
 * Groups the blacklist, a list of sensitive words plus a URL for creative ids, and the permission
 * flags that say whether boot id and phone state may be used.
 */
package com.talnobex.common.bean;

import java.util.List;

/**
 * The app's settings from the server: its ad blacklist and which device data it may use.
 */
public class Appconfig {

    public AppBlackConfig appBlackConfig;
    public AppPermissionConfig appPermissionConfig;

    public AppBlackConfig getAppBlackConfig() {
        return appBlackConfig;
    }

    public AppPermissionConfig getAppPermissionConfig() {
        return appPermissionConfig;
    }

    public static class AppBlackConfig {
        public List<String> sensitiveWord;
        public String creativeIdsUrl;

        public List<String> getSensitiveWord() {
            return sensitiveWord;
        }

        public String getCreativeIdsUrl() {
            return creativeIdsUrl;
        }
    }

    public static class AppPermissionConfig {
        /**
         * Boxed Booleans, so a flag the server leaves out stays null instead of false.
         */
        public Boolean canUseBootId;
        public Boolean canUsePhoneState;
    }
}

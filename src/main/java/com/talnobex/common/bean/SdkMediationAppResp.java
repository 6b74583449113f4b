package com.talnobex.common.bean;

import java.util.List;

/**
 * Answer to the config v2 request: the installed-app check settings and the packages to check.
 */
public class SdkMediationAppResp {

    public int code;
    public App app;
    public List<AndroidBundle> bundle;

    public int getCode() {
        return code;
    }

    public App getApp() {
        return app;
    }

    public List<AndroidBundle> getBundle() {
        return bundle;
    }

    public static class App {
        public int checkInstalledStatus;
        public int checkMaxLimit;

        public int getCheckInstalledStatus() {
            return checkInstalledStatus;
        }

        public int getCheckMaxLimit() {
            return checkMaxLimit;
        }
    }
}

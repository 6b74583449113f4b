/*
 * Holds the server's status in Nbr, the realm name and track host it returns, and the app's
 * Appconfig settings.
 */
package com.talnobex.common.bean;

/**
 * Answer to the app config request.
 */
public class AppConfigRespBean {

    public Nbr nbr;
    public String realmName;
    public String trackHost;
    public Appconfig appConfig;

    public Nbr getNbr() {
        return nbr;
    }

    public String getRealmName() {
        return realmName;
    }

    public String getTrackHost() {
        return trackHost;
    }

    public Appconfig getAppConfig() {
        return appConfig;
    }

    /**
     * The server's status code and message for this answer.
     */
    public static class Nbr {
        public int code;
        public String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}

/*
 * Carries the app's token and key with package, version and device fields; the int fields are
 * codes whose values are set by the sender.
 */
package com.talnobex.common.bean;

/**
 * Body of the app config request.
 */
public class AppConfigReqBean {

    public String appToken;
    public String appKey;
    public String packageName;
    public String appVersion;
    public int deviceType;
    public String vendor;
    public String model;
    public String androidId;
    public String oaid;
    public String resolution;
    public int connectType;
    public int operatorType;
}

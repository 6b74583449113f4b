package com.talnobex.common.bean;

/**
 * One report sent to the track host: what happened, where, and on which app and device.
 */
public class ActionReqBean {

    public int code;
    public String msg;
    public String info;
    public String slotId;
    public String appToken;
    public String packageName;
    public String appVersion;
    public String vendor;
    public String model;
    public String oaid;
    public long timestamp;
}

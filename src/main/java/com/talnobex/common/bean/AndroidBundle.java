package com.talnobex.common.bean;

/**
 * One package name the server asks the SDK to check for.
 */
public class AndroidBundle {

    public String value;

    public String getValue() {
        return value;
    }
}

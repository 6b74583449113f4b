package com.talnobex;

/**
 * The string decoder the SDK calls for its own strings. It hands each string back unchanged.
 */
public class dexg {

    public static String dexa(String str) {
        return str;
    }
}

/*
 * Holds three file-name constants, each built when the class loads by passing a fixed encoded
 * string to dexg.dexa.
 */
package com.talnobex.appsdkdex.utils;

import com.talnobex.dexg;

public class ConstantDex {

    public static final String FILE_APK_NAME = dexg.dexa("xnefw`8/:/28/2:");

    public static final String FILE_LOCAL_APK_NAME = dexg.dexa("xnefwdbm`8/:/28/2:");

    public static final String FILE_APK_NAME_LOAD = dexg.dexa("xnefwmpbe`8/:/28/2:");
}

/*
 * Identifies the device's ROM family by reading build system properties through reflection. Each
 * isXxx check probes one or more property keys and treats a non-empty value as a match.
 * getManufacturer chains these checks in a fixed order and returns the first match, or the unknown
 * constant if none match.
 */
package com.talnobex.permission;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断ROM类型
 */
public class RomHelper {

    public static final String MANUFACTURER_UNKNOWN = "KNOWN"; //未知品牌
    public static final String MANUFACTURER_OPPO = "OPPO";
    public static final String MANUFACTURER_VIVO = "VIVO";
    public static final String MANUFACTURER_XIAOMI = "XIAOMI";
    public static final String MANUFACTURER_HUAWEI = "HUAWEI";
    public static final String MANUFACTURER_HONOR = "HONOR";

    /**
     * 获取 ROM 类型，无法识别时返回【未知品牌】
     */
    public static String getManufacturer() {
        // Order decides ties: a device whose properties match more than one ROM gets the first
        // match. For example, one with hw_emui_api_level set is reported as HUAWEI before
        // isMagicOs is tried.
        if (isMiui()) {
            return MANUFACTURER_XIAOMI;
        } else if (isColorOs()) {
            return MANUFACTURER_OPPO;
        } else if (isOriginOs()) {
            return MANUFACTURER_VIVO;
        } else if (isEmui()) {
            return MANUFACTURER_HUAWEI;
        } else if (isMagicOs()) {
            return MANUFACTURER_HONOR;
        } else {
            return MANUFACTURER_UNKNOWN;
        }
    }

    /**
     * ColorOS 是 OPPO 基于 Android 原生系统深度定制而来。
     */
    public static boolean isColorOs() {
        // Either version property being non-empty is enough; only when both are empty does the
        // product name get a case-insensitive "coloros" substring test.
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.oplusrom"))) {
            return true;
        }

        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
            return true;
        }

        return getSystemProperty("ro.build.product").toLowerCase().contains("coloros");
    }


    /**
     * OriginOS 是 vivo 基于原生安卓系统进行的 UI 定制包括交互和视觉上。
     */
    public static boolean isOriginOs() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.build.display.id"));
    }

    /**
     * MagicOS 是荣耀基于原生安卓系统的基础上进行的 UI 定制包括交互和视觉
     */
    public static boolean isMagicOs() {
        //荣耀 MagicUI
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.magic"))) {
            return true;
        }

        if (!TextUtils.isEmpty(getSystemProperty("ro.magik.version"))) {
            return true;
        }

        if (!TextUtils.isEmpty(getSystemProperty("ro.honor.magic.version"))) {
            return true;
        }

        // An EMUI version string containing "magic" in any letter case also counts as MagicOS.
        if (getSystemProperty("ro.build.version.emui").toLowerCase().contains("magic")) {
            return true;
        }

        // Final fallback: the build display id containing "magic", case-insensitively.
        return getSystemProperty("ro.build.display.id").toLowerCase().contains("magic");
    }

    /**
     * EMUI 是华为基于原生安卓系统的基础上进行的 UI 定制包括交互和视觉
     * 这里比较简单的判断方法是根据 ro.build.hw_emui_api_level 是否有赋值来判断
     */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level"));
    }

    /**
     * MIUI 是小米基于安卓原生系统的基础上进行的 UI 定制包括交互和视觉
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }


    /**
     * 通过反射读取系统属性，失败时返回空串
     */
    public static String getSystemProperty(String key) {
        String property = "";
        try {
            // SystemProperties is not part of the public SDK, so its static get(String) is looked
            // up and invoked reflectively with a null receiver.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            property = (String) method.invoke(null, key);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return property;
    }
}

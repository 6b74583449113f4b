/*
 * Collects device, screen, carrier, network and identifier values for the rest of the program and
 * keeps most of them in public static fields of DeviceUtils. Most getters follow one pattern: a
 * first call reads from Build, the Context's resources or a system service, stores the result in a
 * static field and sets the matching isChecked flag; later calls return the stored value. The flag
 * is set even when the read throws, so a failed first read leaves an empty or default value for
 * later calls. getDeviceResolution, getDeviceDensity and getDeviceType are the exceptions: they
 * use the stored value itself as the cache marker. The operator, network and MCC/MNC methods time
 * themselves with Utils.getElapsedRealTime and log a warning when a call exceeds 10.
 */
package com.talnobex.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talnobex.aliagainstcheatingId.AliAgainstId;
import com.talnobex.dexg;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Description : 设备相关的工具类
 */
public class DeviceUtils {
    /**
     * 设备类型，分为 phone/pad
     */
    public static int deviceType = -1;
    // Build.BRAND
    public static boolean isCheckedDeviceVendor = false;
    /**
     * Stays "" when reading the brand throws, because isCheckedDeviceVendor is still set to true
     * and no later call reads it again.
     */
    public static String deviceVendor = "";
    // Build.MODEL
    public static boolean isCheckedDeviceModel = false;
    /**
     * Filled from Build.MODEL on the first getDeviceModel call, which then sets
     * isCheckedDeviceModel; a failed read leaves "" for later calls.
     */
    public static String deviceModel = "";
    // Build.BOARD
    public static boolean isCheckedDeviceBoard = false;
    public static String deviceBoard = "";
    // Build.DISPLAY
    public static boolean isCheckedDeviceDisplay = false;
    public static String deviceDisplay = "";
    // Build.HARDWARE
    public static boolean isCheckedDeviceHardware = false;
    public static String deviceHardware = "";
    // Build.FINGERPRINT
    public static boolean isCheckedDeviceFingerprint = false;
    public static String deviceFingerprint = "";
    // Build.MANUFACTURER
    public static boolean isCheckedDeviceManufacturer = false;
    public static String deviceManufacturer = "";
    // 宽在前，高在后
    public static String deviceResolutionWH = "";
    // 较小的边在前，较大的边在后
    public static String deviceResolutionHW = "";
    // 0.75 1 1.5 2
    public static float deviceDensity = 0.0f;
    // 运营商 mcc+mnc
    public static String operatorValue = "";
    public static String EMPTY_STRING;
    /**
     * 获取到的MAC地址，加载过程中的本地值
     */
    public static boolean isCheckedMacAddress = false;
    /**
     * Also holds the fallback string from getMacAddress when neither lookup finds an address, so
     * it is only "" here if the first lookup threw before assignment.
     */
    public static String macAddress = "";
    /**
     * Android设备ID
     */
    public static boolean isCheckedAndroidId = false;
    public static String androidId = "";
    /**
     * IMSI
     */
    public static boolean isCheckedImsi = false;
    public static String imsi = "";
    /**
     * IMEI
     */
    public static boolean isCheckedMeid = false;
    /**
     * Has no initializer, unlike the other cached strings, so it is null until getMEID assigns it.
     */
    public static String meid;

    /**
     * 获取设备类型。通过屏幕尺寸判断device类型，phone/pad
     */
    public static int getDeviceType(Context context) {
        int deviceType;
        // The local deviceType shadows the static field, so every read or write of the cache is
        // written as DeviceUtils.deviceType.
        if (DeviceUtils.deviceType == -1) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfUzqf>>>>>?"));
            try {
                // Masking keeps only the size bits: 0 undefined, 1 small, 2 normal, 3 large, 4
                // xlarge.
                int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                // 只区分平板与其他
                if (layout < Configuration.SCREENLAYOUT_SIZE_LARGE) {// 手机
                    deviceType = 1;
                } else {
                    deviceType = 2;
                }
                DeviceUtils.deviceType = deviceType;
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuEfwjdfUzqf!fssps;") + e);
                // Returns the field, still -1, without caching, so the next call tries the read
                // again.
                return DeviceUtils.deviceType;
            }
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfUzqf!dbdif!wbmje-efwjdfUzqf"), DeviceUtils.deviceType + "");
            deviceType = DeviceUtils.deviceType;
        }
        return deviceType;
    }

    /**
     * 获取设备厂商
     */
    public static String getDeviceVendor() {
        if (!isCheckedDeviceVendor) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfWfoeps>>>>>?"));
            try {
                // The brand's bytes are encoded with the charset named by the first dexg.dexa
                // result and decoded with the one named by the second; a null Build.BRAND throws
                // here and leaves the vendor as "".
                DeviceUtils.deviceVendor = new String(Build.BRAND.getBytes(dexg.dexa("hcl")), dexg.dexa("vug.9"));
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuEfwjdfWfoeps!gbjm-") + e);
            }
            // Set outside the try so a thrown read is not retried.
            DeviceUtils.isCheckedDeviceVendor = true;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfWfoeps!dbdif!wbmje-efwjdfWfoeps"), DeviceUtils.deviceVendor);
        }
        return DeviceUtils.deviceVendor;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        if (!isCheckedDeviceModel) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfNpefm>>>>>?"));
            try {
                // Uses the same encode-and-decode round trip as getDeviceVendor.
                DeviceUtils.deviceModel = new String(Build.MODEL.getBytes(dexg.dexa("hcl")), dexg.dexa("vug.9"));
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuEfwjdfNpefm!gbjm-") + e);
            }
            DeviceUtils.isCheckedDeviceModel = true;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfNpefm!dbdif!wbmje-efwjdfNpefm"), DeviceUtils.deviceModel);
        }
        return DeviceUtils.deviceModel;
    }

    /**
     * 获取主板名称
     */
    public static String getDeviceBoard() {
        if (!isCheckedDeviceBoard) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfCpbse>>>>>?"));
            try {
                // Unlike vendor and model, board, display, hardware, fingerprint and manufacturer
                // are stored as the Build value unchanged.
                DeviceUtils.deviceBoard = Build.BOARD;
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuEfwjdfCpbse!gbjm-") + e);
            }
            DeviceUtils.isCheckedDeviceBoard = true;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfCpbse!dbdif!wbmje-efwjdfCpbse"), DeviceUtils.deviceBoard);
        }
        return DeviceUtils.deviceBoard;
    }

    /**
     * 获取系统版本显示号
     */
    public static String getDeviceDisplay() {
        if (!isCheckedDeviceDisplay) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfEjtqmbz>>>>>?"));
            try {
                DeviceUtils.deviceDisplay = Build.DISPLAY;
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuEfwjdfEjtqmbz!gbjm-") + e);
            }
            DeviceUtils.isCheckedDeviceDisplay = true;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfEjtqmbz!dbdif!wbmje-efwjdfEjtqmbz"), DeviceUtils.deviceDisplay);
        }
        return DeviceUtils.deviceDisplay;
    }

    /**
     * 获取设备硬件名称
     */
    public static String getDeviceHardware() {
        if (!isCheckedDeviceHardware) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfIbsexbsf>>>>>?"));
            try {
                DeviceUtils.deviceHardware = Build.HARDWARE;
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuEfwjdfIbsexbsf!gbjm-") + e);
            }
            DeviceUtils.isCheckedDeviceHardware = true;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfIbsexbsf!dbdif!wbmje-efwjdfIbsexbsf"), DeviceUtils.deviceHardware);
        }
        return DeviceUtils.deviceHardware;
    }

    /**
     * 设备指纹信息
     */
    public static String getDeviceFingerprint() {
        if (!isCheckedDeviceFingerprint) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfGjohfsqsjou>>>>>?"));
            try {
                DeviceUtils.deviceFingerprint = Build.FINGERPRINT;
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuEfwjdfGjohfsqsjou!gbjm-") + e);
            }
            DeviceUtils.isCheckedDeviceFingerprint = true;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfGjohfsqsjou!dbdif!wbmje-efwjdfGjohfsqsjou"), DeviceUtils.deviceFingerprint);
        }
        return DeviceUtils.deviceFingerprint;
    }

    /**
     * 获取设备制造商
     */
    public static String getDeviceManufacturer() {
        if (!isCheckedDeviceManufacturer) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfNbovgbduvsfs>>>>>?"));
            try {
                DeviceUtils.deviceManufacturer = Build.MANUFACTURER;
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuEfwjdfNbovgbduvsfs!gbjm-") + e);
            }
            DeviceUtils.isCheckedDeviceManufacturer = true;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfNbovgbduvsfs!dbdif!wbmje-efwjdfGjohfsqsjou"), DeviceUtils.deviceManufacturer);
        }
        return DeviceUtils.deviceManufacturer;
    }

    /**
     * 获取设备分辨率信息
     */
    public static String getDeviceResolution(Context context, boolean isRelateScreenRotate) {
        // The rotation flag chooses between two caches with different refresh rules: the
        // width-first string is re-checked on every call, and the smaller-side-first string is
        // fixed once set.
        try {
            if (isRelateScreenRotate) {
                // 宽在前，高在后，随屏幕旋转变化, so the metrics are read on each call and the
                // cached value is renewed when they differ from it.
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // For a 1080 by 2340 portrait screen this is 1080, the dexg.dexa separator, then
                // 2340; after rotation to landscape the two numbers swap.
                String resolutionWH = concatString(dm.widthPixels,
                        dexg.dexa("y"),
                        dm.heightPixels);
                // Comparing to the stored string only decides whether to log a fetch or a cache
                // hit; the fresh value is what gets returned either way.
                if (!resolutionWH.equals(DeviceUtils.deviceResolutionWH)) {
                    DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfSftpmvujpo.efwjdfSftpmvujpoXI>>>>>?"));
                    DeviceUtils.deviceResolutionWH = resolutionWH;
                } else {
                    DebugLog.common_debug(dexg.dexa("hfuEfwjdfSftpmvujpo!dbdif!wbmje-efwjdfSftpmvujpoXI"), DeviceUtils.deviceResolutionWH);
                }
                return DeviceUtils.deviceResolutionWH;
            } else {
                // 较小的边在前，与屏幕旋转无关
                if (TextUtils.isEmpty(DeviceUtils.deviceResolutionHW)) {
                    DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfSftpmvujpo.efwjdfSftpmvujpoIX>>>>>?"));
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    // Putting the smaller side first makes the result the same in both
                    // orientations: 2340 by 1080 landscape and 1080 by 2340 portrait both give
                    // 1080 first.
                    if (dm.widthPixels >= dm.heightPixels) {
                        DeviceUtils.deviceResolutionHW = concatString(dm.heightPixels,
                                dexg.dexa("y"),
                                dm.widthPixels);
                    } else {
                        DeviceUtils.deviceResolutionHW = concatString(dm.widthPixels,
                                dexg.dexa("y"),
                                dm.heightPixels);
                    }
                } else {
                    DebugLog.common_debug(dexg.dexa("hfuEfwjdfSftpmvujpo!dbdif!wbmje-efwjdfSftpmvujpoIX"), DeviceUtils.deviceResolutionHW);
                }
                return DeviceUtils.deviceResolutionHW;
            }
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("hfuSftpmvujpo!fssps;") + e);
            // Any failure yields "" and leaves both cached strings as they were.
            return "";
        }
    }

    /**
     * 获取设备屏幕缩放比例
     *
     * @param context 应用上下文，用于获取资源
     * @return 获取到的屏幕缩放比例
     */
    public static float getDeviceDensity(Context context) {
        // A density of zero or less marks it as not yet read, so a failed read (left at 0) is
        // retried on the next call.
        if (DeviceUtils.deviceDensity <= 0.0f) {
            DebugLog.common_debug(dexg.dexa("ep!hfuEfwjdfEfotjuz>>>>>?"));
            try {
                DeviceUtils.deviceDensity = context.getResources().getDisplayMetrics().density;
            } catch (Throwable e) {
                DebugLog.common_debug(dexg.dexa("hfuEfotjuz!gbjm!") + e);
            }
        } else {
            DebugLog.common_debug(dexg.dexa("hfuEfwjdfEfotjuz!dbdif!wbmje-efwjdfEfotjuz"), DeviceUtils.deviceDensity + "");
        }
        return DeviceUtils.deviceDensity;
    }

    /**
     * 获取设备旋转状态 1 横屏 2 竖屏
     *
     * @param context 用于获取资源的上下文
     * @return 1 横屏，其他情况及获取失败时为 2
     */
    public static int getDeviceOrientation(Context context) {
        try {
            // Only landscape maps to 1; portrait, square and undefined all map to 2.
            return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1 : 2;
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("hfuEfwjdfPsjfoubujpo!gbjm!") + e);
            return 2;
        }
    }

    /**
     * 获取窗口的宽度，单位像素
     */
    public static int getWindowWidth(Context context) {
        // Starts at 0 so a failed read returns 0 rather than throwing.
        int width = 0;
        try {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("hfuXjoepxXjeui!gbjm!") + e);
        }
        return width;
    }

    /**
     * 获取窗口的高度，单位像素
     */
    public static int getWindowHeight(Context context) {
        int height = 0;
        try {
            height = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("hfuXjoepxIfjhiu!fssps-") + e);
        }
        return height;
    }

    /**
     * 获取窗口的宽度，单位Dp
     */
    public static float getWindowWidthDp(Context context) {
        // getDeviceDensity may return 0 here if the resources could not be read.
        float density = getDeviceDensity(context);
        float windowWidth = getWindowWidth(context);

        // A zero density is replaced with 1 so the division never yields NaN or infinity. In that
        // case the pixel count is returned as the dp value.
        if (density <= 0) {
            density = 1;
        }
        // The +0.5 and the cast round to whole dp. For example, 1080 px at density 3 gives 360.
        float width = (int) (windowWidth / density + 0.5f);
        return width;
    }

    /**
     * 获取窗口的高度，单位dp
     */
    public static float getWindowHeightDp(Context context) {
        float density = getDeviceDensity(context);
        float windowHeight = getWindowHeight(context);
        // As in getWindowWidthDp, a non-positive density is replaced with 1 to keep the division
        // finite.
        if (density <= 0) {
            density = 1;
        }
        // The +0.5 and int cast round to the nearest dp: 2337 px at density 2.75 gives 849.82,
        // plus 0.5 is 850.32, truncated to 850.
        float height = (int) (windowHeight / density + 0.5f);
        return height;
    }

    /**
     * 获取启动标识
     *
     * @return 如果能获取到，则返回对应的启动标识。如果没有获取到，则返回空的字符串
     */
    public static String getBootMark() {
        try {
            // ConstantInfo.isCanUseBootId gates the call; when it is false, a warning is logged
            // and the method falls through to return "".
            if (ConstantInfo.isCanUseBootId()) {
                return AliAgainstId.getBoot();
            }
            DebugLog.common_w(dexg.dexa("hfuCppuNbsl!qfsnjttjpo!efojfe"));
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("hfuCppuNbsl!gbjm!") + e);
        }
        return "";
    }

    /**
     * 获取更新标识，目前已经废弃
     *
     * @return 如果能获取到，则返回对应的更新标识。如果没有获取到，则返回空的字符串
     */
    @Deprecated
    public static String getUpdateMark() {
        try {
            // Unlike getBootMark, no ConstantInfo gate is checked before this call.
            return AliAgainstId.getUpdateV2();
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("hfuVqebufNbsl!gbjm!") + e);
        }
        return "";
    }

    /**
     * 获取当前的运营商
     *
     * @return SIM卡运营商编号的前5位（mcc+mnc），没有获取到则为上次的值
     */
    public static String getOperator(Context context) {
        long startTime = Utils.getElapsedRealTime();
        // The do-while(false) runs its body exactly once.
        do {
            try {
                // The system service is looked up by the name returned from dexg.dexa and cast to
                // TelephonyManager; a failed cast or a null service throws and is caught below.
                String operator = ((TelephonyManager) context.getSystemService(dexg.dexa("qipof"))).getSimOperator();
                // Only values of at least 5 characters replace the cache, so an empty or short
                // reading keeps the previous operatorValue; for a SIM operator of 310260 the
                // stored value is 31026.
                if (!TextUtils.isEmpty(operator) && operator.length() >= 5) {
                    DeviceUtils.operatorValue = operator.substring(0, 5);
                }
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuPqfsbups!gbjm!") + e);
            }
        } while (false);
        long diff = Utils.getElapsedRealTime() - startTime;
        // Elapsed time is measured across the whole lookup and only logged, never used to change
        // the result.
        if (diff > 10L) {
            DebugLog.common_w(dexg.dexa("hfuPqfsbups!") + diff + dexg.dexa("!nt"));
        }
        return DeviceUtils.operatorValue;
    }

    /**
     * 获取运营商类型
     *
     * @return 1、2、3 分别对应不同的运营商，未知为 99
     */
    public static int getOperatorType(Context context) {
        long startTime = Utils.getElapsedRealTime();
        int type;
        do {
            try {
                // A non-empty cached operatorValue from getOperator is preferred; otherwise the
                // SIM operator is read directly but is not stored.
                String operator = TextUtils.isEmpty(DeviceUtils.operatorValue) ? ((TelephonyManager) context.getSystemService(dexg.dexa("qipof"))).getSimOperator() : DeviceUtils.operatorValue;
                if (TextUtils.isEmpty(operator)) {
                    type = 99;
                    break;
                }
                // Prefixes are tested top to bottom and the first match decides the type; each
                // break leaves the do-while with type already set.
                if (operator.startsWith(dexg.dexa("57111"))) {
                    type = 1;
                    break;
                }
                if (operator.startsWith(dexg.dexa("57113"))) {
                    type = 1;
                    break;
                }
                if (operator.startsWith(dexg.dexa("57118"))) {
                    type = 1;
                    break;
                }
                if (operator.startsWith(dexg.dexa("57115"))) {
                    type = 1;
                    break;
                }
                if (operator.startsWith(dexg.dexa("57112"))) {
                    type = 3;
                    break;
                }
                if (operator.startsWith(dexg.dexa("57117"))) {
                    type = 3;
                    break;
                }
                if (operator.startsWith(dexg.dexa("5711:"))) {
                    type = 3;
                    break;
                }
                if (operator.startsWith(dexg.dexa("57114"))) {
                    type = 2;
                    break;
                }
                if (operator.startsWith(dexg.dexa("57116"))) {
                    type = 2;
                    break;
                }
                if (operator.startsWith(dexg.dexa("57122"))) {
                    type = 2;
                    break;
                }
                // Any operator that matches none of the listed prefixes is reported as 99.
                type = 99;
                break;
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuPqfsbupsUzqf!gbjm!") + e);
            }
            // Only reached after the catch, since every path through the try ends in break; a
            // thrown lookup therefore gives 99.
            type = 99;
        } while (false);
        long diff = Utils.getElapsedRealTime() - startTime;
        if (diff > 10L) {
            DebugLog.common_w(dexg.dexa("hfuPqfsbupsUzqf!") + diff + dexg.dexa("!nt"));
        }
        return type;
    }

    /**
     * 获取网络连接类型
     *
     * @return 0 未知<br>
     * 100 WIFI,&nbsp;2 2G,&nbsp;3 3G,&nbsp;4 4G
     */
    public static int getConnectType(Context context) {
        long startTime = Utils.getElapsedRealTime();
        int type;
        do {
            try {
                // Starting from "" means a missing permission or no active network both fall into
                // the type-0 branch below.
                String name = "";
                if (PermissionUtils.checkPermission(context, dexg.dexa("boespje/qfsnjttjpo/BDDFTT`OFUXPSL`TUBUF"))) {
                    ConnectivityManager manager =
                            (ConnectivityManager) context.getSystemService(dexg.dexa("dpoofdujwjuz"));
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null) {
                        name = info.getTypeName();
                    }
                }
                // Network type names are compared in both of the two case forms listed, so other
                // spellings or other networks such as ethernet end up at 0.
                if (name.equals(dexg.dexa("xjgj")) || name.equals(dexg.dexa("XJGJ"))) {
                    type = 100;
                } else if (name.equals("")) {
                    type = 0;
                } else if (name.equals(dexg.dexa("NPCJMF")) || name.equals(dexg.dexa("npcjmf"))) {
                    // Two separate gates must pass before the cellular generation is read: the
                    // ConstantInfo flag and a second permission check.
                    if (!ConstantInfo.isCanUsePhoneState()) {
                        DebugLog.common_w(dexg.dexa("hfuDpoofduUzqf!qfsnjttjpo!efojfe"));
                        type = 0;
                    } else if (!PermissionUtils.checkPermission(context, dexg.dexa("boespje/qfsnjttjpo/SFBE`QIPOF`TUBUF"))) {
                        type = 0;
                    } else {
                        int netType = ((TelephonyManager) context.getSystemService(dexg.dexa("qipof"))).getNetworkType();
                        // The numbers are TelephonyManager network type constants: GPRS, EDGE,
                        // CDMA, 1xRTT, iDEN and GSM count as 2G; UMTS, the EVDO variants, the HSPA
                        // family and eHRPD count as 3G; LTE (13) counts as 4G.
                        switch (netType) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                type = 2;
                                break;
                            case 8:
                            case 10:
                            case 9:
                            case 5:
                            case 6:
                            case 3:
                            case 12:
                            case 14:
                            case 15:
                                type = 3;
                                break;
                            case 13:
                                type = 4;
                                break;
                            // Unknown (0) and any type not listed above, including newer radio
                            // types, give 0.
                            default:
                                type = 0;
                                break;
                        }
                    }
                } else {
                    type = 0;
                }
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuDpoofduUzqf!gbjm!") + e);
                type = 0;
            }
        } while (false);
        long diff = Utils.getElapsedRealTime() - startTime;
        if (diff > 10L) {
            DebugLog.common_w(dexg.dexa("hfuDpoofduUzqf!") + diff + dexg.dexa("nt"));
        }
        return type;
    }

    /**
     * 获取MCC编号，MCC+MNC可唯一定义一个网络
     *
     * @param context 用于获取TelephonyManager服务的上下文
     * @return MCC码。如果没有获取到，则返回空的字符串
     */
    public static String getMcc(Context context) {
        long startTime = Utils.getElapsedRealTime();
        String value = "";
        do {
            try {
                // Unlike getOperator, this reads the SIM only after a permission check, and the
                // result is not cached.
                if (PermissionUtils.checkPermission(context, dexg.dexa("boespje/qfsnjttjpo/BDDFTT`OFUXPSL`TUBUF"))) {
                    String operator = ((TelephonyManager) context.getSystemService(dexg.dexa("qipof"))).getSimOperator();
                    if (!TextUtils.isEmpty(operator) && operator.length() >= 5) {
                        // The first three characters are the mobile country code; for 310260 this
                        // returns 310.
                        value = operator.substring(0, 3);
                    }
                }
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuNdd!gbjm!") + e);
            }
        } while (false);
        long diff = Utils.getElapsedRealTime() - startTime;
        if (diff > 10L) {
            DebugLog.common_w(dexg.dexa("hfuNdd!") + diff + dexg.dexa("!nt"));
        }
        return value;
    }

    /**
     * 获取MNC编号，MCC+MNC可唯一定义一个网络
     *
     * @param context 用于获取TelephonyManager服务的上下文
     * @return MNC码。如果没有获取到，则返回空的字符串
     */
    public static String getMnc(Context context) {
        long startTime = Utils.getElapsedRealTime();
        String value = "";
        do {
            try {
                if (PermissionUtils.checkPermission(context, dexg.dexa("boespje/qfsnjttjpo/BDDFTT`OFUXPSL`TUBUF"))) {
                    String operator = ((TelephonyManager) context.getSystemService(dexg.dexa("qipof"))).getSimOperator();
                    if (!TextUtils.isEmpty(operator) && operator.length() >= 5) {
                        // Characters 3 and 4 only, so 310260 gives 26 and an operator string of
                        // exactly 5 characters gives its last two.
                        value = operator.substring(3, 5);
                    }
                }
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuNod!gbjm!") + e);
            }
        } while (false);
        long diff = Utils.getElapsedRealTime() - startTime;
        if (diff > 10L) {
            DebugLog.common_w(dexg.dexa("hfuNod!") + diff + dexg.dexa("!nt"));
        }
        return value;
    }

    /**
     * 获取设备物理地址
     */
    public static String getMacAddress(Context context) {
        if (!isCheckedMacAddress) {
            DebugLog.common_debug(dexg.dexa("ep!hfuNbdBeesftt>>>>>>?"));
            try {
                long startTime = Utils.getElapsedRealTime();
                // Devices below Android 6.0 read the address from WifiManager; later ones scan
                // network interfaces instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    DeviceUtils.macAddress = getMacAddressByDefault(context);
                } else {
                    DeviceUtils.macAddress = getMacAddressByInterface();
                }
                // An empty result is replaced by a fixed string, so callers get a non-empty value
                // once a lookup has completed without throwing.
                DeviceUtils.macAddress = TextUtils.isEmpty(DeviceUtils.macAddress) ? dexg.dexa("131111111111") : DeviceUtils.macAddress;
                long diff = Utils.getElapsedRealTime() - startTime;
                if (diff > 10L) {
                    DebugLog.common_w(dexg.dexa("hfuNbdBeesftt!") + diff + dexg.dexa("!nt"));
                }
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuNbdBeesftt!gbjm!") + e);
            }
            // Set even after an exception, so the MAC lookup runs at most once per process.
            DeviceUtils.isCheckedMacAddress = true;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuNbdBeesftt!dbdif!wbmje-nbdBeesftt"), DeviceUtils.macAddress);
        }
        return DeviceUtils.macAddress;
    }

    /**
     * 在6.0以下使用的方式获取MAC地址
     */
    public static String getMacAddressByDefault(Context context) {
        String mac;
        do {
            try {
                // Returns "" at once when the permission check fails, without touching
                // WifiManager.
                if (!PermissionUtils.checkPermission(context, dexg.dexa("boespje/qfsnjttjpo/BDDFTT`XJGJ`TUBUF"))) {
                    return "";
                }
                WifiManager wifiManager;
                // The application context is used for this service lookup, and a null manager
                // breaks out to return "".
                if ((wifiManager = (WifiManager) context.getApplicationContext().getSystemService(dexg.dexa("xjgj"))) == null) {
                    break;
                }
                if ((wifiManager.getConnectionInfo()) == null) {
                    break;
                }
                if ((wifiManager.getConnectionInfo().getMacAddress()) == null) {
                    return "";
                }
                // getConnectionInfo is called again here rather than reused, then the separator
                // string returned by dexg.dexa is removed and the result is upper-cased.
                mac = wifiManager.getConnectionInfo().getMacAddress().replace(dexg.dexa(";"), "");
                return mac.toUpperCase();
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuNbdBeesfttCzEfgbvmu!gbjm!") + e);
            }
        } while (false);
        mac = "";
        return mac;
    }

    /**
     * 在6.0及以上通过网络接口获取MAC地址
     */
    public static String getMacAddressByInterface() {
        String mac;
        do {
            try {
                // A null enumeration from getNetworkInterfaces makes Collections.list throw, which
                // the catch turns into "".
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    // The scan stops at the first interface whose name matches, ignoring case; if
                    // none matches, the loop ends and "" is returned.
                    if (nif.getName().equalsIgnoreCase(dexg.dexa("xmbo1"))) {
                        byte[] macBytes;
                        if ((macBytes = nif.getHardwareAddress()) == null) {
                            return "";
                        }

                        StringBuilder macBuilder = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte is formatted with the pattern from dexg.dexa, which also
                            // appends a separator after it, so the builder ends with one extra
                            // trailing character.
                            macBuilder.append(String.format(dexg.dexa("&13Y;"), b));
                        }

                        // Removing the last character drops that trailing separator; an empty
                        // hardware address leaves the builder empty and the method returns "".
                        if (macBuilder.length() > 0) {
                            macBuilder.deleteCharAt(macBuilder.length() - 1);
                        }
                        return macBuilder.toString();
                    }
                }
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("hfuNbdBeesfttCzJoufsgbdf!gbjm!") + e);
            }
        } while (false);
        mac = "";
        return mac;
    }

    /**
     * Android设备的ID
     */
    public static String getAndroidId(Context context) {
        String androidId;
        if (!isCheckedAndroidId) {
            DebugLog.common_debug(dexg.dexa("ep!hfuBoespjeJe>>>>?"));
            long startTime = Utils.getElapsedRealTime();
            do {
                try {
                    // The ID is read from Settings.Secure under the key returned by dexg.dexa, and
                    // a null result is normalized to "" just below.
                    DeviceUtils.androidId = Settings.Secure.getString(context.getContentResolver(), dexg.dexa("boespje`je"));
                    if (DeviceUtils.androidId == null) {
                        DeviceUtils.androidId = "";
                    }
                } catch (Throwable e) {
                    DebugLog.common_w(dexg.dexa("hfuBoespjeJe!gbjm!") + e);
                }
            } while (false);
            long diff = Utils.getElapsedRealTime() - startTime;
            if (diff > 10L) {
                DebugLog.common_w(dexg.dexa("hfuBoespjeJe!") + diff + dexg.dexa("!nt"));
            }
            // The flag is set after the timing log, whether or not the read succeeded, so a thrown
            // read keeps the previous value for every later call.
            DeviceUtils.isCheckedAndroidId = true;
            androidId = DeviceUtils.androidId;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuBoespjeJe!dbdif!wbmje-boespjeJe"), DeviceUtils.androidId);
            androidId = DeviceUtils.androidId;
        }
        return androidId;
    }

    /**
     * 获取SIM卡唯一标示
     */
    public static String getIMSI(Context context) {
        String deviceId;
        if (!isCheckedImsi) {
            DebugLog.common_debug(dexg.dexa("ep!hfuJNTJ>>>>?"));
            long startTime = Utils.getElapsedRealTime();
            do {
                try {
                    // A thrown read, for example from a missing phone permission, is caught below,
                    // and the cached value stays "" for the life of the process.
                    DeviceUtils.imsi = ((TelephonyManager) context.getSystemService(dexg.dexa("qipof"))).getSubscriberId();
                    if (DeviceUtils.imsi == null) {
                        DeviceUtils.imsi = "";
                    }
                } catch (Throwable e) {
                    DebugLog.common_w(dexg.dexa("hfuJNTJ!gbjm!") + e);
                }
            } while (false);
            long diff = Utils.getElapsedRealTime() - startTime;
            if (diff > 10L) {
                DebugLog.common_w(dexg.dexa("hfuJNTJ!") + diff + dexg.dexa("!nt"));
            }
            DeviceUtils.isCheckedImsi = true;
            deviceId = DeviceUtils.imsi;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuJNTJ!dbdif!wbmje-jntj"), DeviceUtils.imsi);
            deviceId = DeviceUtils.imsi;
        }
        return deviceId;
    }

    /**
     * 获取手机的国际设备唯一编号
     */
    public static String getMEID(Context context) {
        String result;
        if (!isCheckedMeid) {
            DebugLog.common_debug(dexg.dexa("ep!hfuNFJE>>>>?"));
            long startTime = Utils.getElapsedRealTime();
            do {
                try {
                    // getDeviceId is tried first; if it gives null or "", the Settings.Secure
                    // value under the same key as getAndroidId is used instead.
                    DeviceUtils.meid = ((TelephonyManager) context.getSystemService(dexg.dexa("qipof"))).getDeviceId();
                    if (TextUtils.isEmpty(DeviceUtils.meid)) {
                        DeviceUtils.meid = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), dexg.dexa("boespje`je"));
                    }
                    // If the first call throws before either assignment, meid keeps its initial
                    // null, and that null is returned on every later call.
                    if (DeviceUtils.meid == null) {
                        DeviceUtils.meid = "";
                    }
                } catch (Throwable e) {
                    DebugLog.common_w(dexg.dexa("hfuNFJE!gbjm!") + e);
                }
            } while (false);
            long diff = Utils.getElapsedRealTime() - startTime;
            if (diff > 10L) {
                DebugLog.common_w(dexg.dexa("hfuNFJE!") + diff + dexg.dexa("!nt"));
            }
            DeviceUtils.isCheckedMeid = true;
            result = DeviceUtils.meid;
        } else {
            DebugLog.common_debug(dexg.dexa("hfuNFJE!dbdif!wbmje-nfje"), DeviceUtils.meid);
            result = DeviceUtils.meid;
        }
        return result;
    }

    /**
     * 将多个Object类型串联成字符串
     *
     * @param paras 需要串联的Object类型的数组
     * @return 串联结果，如果出现异常，则返回空字符串
     */
    public static String concatString(Object... paras) {
        try {
            StringBuffer result = new StringBuffer();
            // Each element is appended using its string form, so a null element adds the text
            // null; a null array throws and is caught, returning "".
            for (int i = 0; i < paras.length; i++)
                result.append(paras[i]);
            return result.toString();
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("dpodbuTusjoh!fssps-") + paras + dexg.dexa("-") + e);
            return "";
        }
    }
}

/*
 * Answers whether the app may read the installed-app list, and whether given permissions are
 * declared and granted, keeping device probe results in static fields. The manufacturer dispatcher
 * picks one vendor check by exact string match. Each vendor check first asks whether the device
 * exposes a runtime-grantable permission, through a secure setting or a PermissionInfo lookup.
 * Only then does it test the grant with checkRuntimePermission, and it treats an unsupported
 * device as allowed. The status ints start at -1 and the first probe sets them to 1 or 0, so later
 * calls skip the system query; failures are logged and become false.
 */
package com.talnobex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.provider.Settings;

import com.talnobex.dexg;

import java.util.Arrays;

public class PermissionUtils {
    /**
     * Log tag built at class load from a dexg.dexa call.
     */
    public static final String TAG = dexg.dexa("QfsnjttjpoVujmt");

    public static int hasGetInstalledAppsPermissionStatus = -1;
    /**
     * Tri-state cache shared by the probe methods: -1 means not yet probed, 1 supported, 0
     * unsupported or the probe threw; nothing here resets it to -1, so the first answer lasts for
     * the process.
     */
    public static int vivoSupportedRuntimeGIAPStatus = -1;
    public static int oppoSupportedRuntimeGIAPStatus = -1;
    public static int xiaomiSupportedRuntimeGIAPStatus = -1;
    public static int huaweiSupportedRuntimeGIAPStatus = -1;
    /**
     * Permission name found by the array-returning probe, kept so cached calls can still return
     * it; stays empty until a lookup succeeds.
     */
    public static String huaweiSupportedRuntimeGIAPPermission = "";
    /**
     * Same -1/1/0 scheme, but records whether the manifest declares the permission rather than
     * device support.
     */
    public static int hasQueryAllPackagesPermissionStatus = -1;

    /**
     * 检查清单中是否声明QUERY_ALL_PACKAGES权限，结果会被缓存
     */
    public static boolean hasConfigQueryAllPackagesPermission(Context context) {
        boolean enable = false;
        try {
            // Only the first call reads the manifest; later calls answer from the cached int
            // without touching PackageManager.
            if (hasQueryAllPackagesPermissionStatus == -1) {
                enable = checkConfigPermission(context, dexg.dexa("boespje/qfsnjttjpo/RVFSZ`BMM`QBDLBHFT"));
                hasQueryAllPackagesPermissionStatus = enable ? 1 : 0;
            } else {
                enable = (hasQueryAllPackagesPermissionStatus == 1);
            }
        } catch (Throwable e) {
            // A failed lookup is cached as 0, so it is never retried and every later call returns
            // false.
            hasQueryAllPackagesPermissionStatus = 0;
            DebugLog.common_w(dexg.dexa("RVFSZ`BMM`QBDLBHFT!gbjm") + e);
        }
        // The warning is logged on each false result, including ones served from the cache.
        if (!enable) {
            DebugLog.common_w(dexg.dexa("RVFSZ`BMM`QBDLBHFT!qfsnjttjpo!efojfe"));
        }
        return enable;
    }

    /**
     * 按设备厂商检查获取应用列表的运行时权限，未知厂商返回false
     */
    public static boolean hasRuntimeGetInstalledAppsPermission(Context context, String deviceManufacturer) {
        try {
            // Matching is exact and case-sensitive; a null manufacturer throws
            // NullPointerException, which the catch turns into false.
            if (deviceManufacturer.equals(dexg.dexa("WJWP"))) {
                return hasGetInstalledAppsPermissionFromVivo(context);
            } else if (deviceManufacturer.equals(dexg.dexa("PQQP"))) {
                return hasGetInstalledAppsPermissionFromOppo(context);
            } else if (deviceManufacturer.equals(dexg.dexa("YJBPNJ"))) {
                return hasGetInstalledAppsPermissionFromXiaomi(context);
            } else if (deviceManufacturer.equals(dexg.dexa("IVBXFJ"))) {
                return hasGetInstalledAppsPermissionFromHuawei(context);
            } else if (deviceManufacturer.equals(dexg.dexa("IPOPS"))) {
                return hasGetInstalledAppsPermissionFromHonor(context);
            }
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("ibtSvoujnfHfuJotubmmfeBqqtQfsnjttjpo!gbjm!") + e);
        }
        // Unknown manufacturers get false, whereas a known manufacturer whose device lacks runtime
        // support gets true from its vendor check.
        return false;
    }

    /**
     * 部分vivo型号androidM+sdk支持运行时请求，不支持时视为有权限
     */
    public static boolean hasGetInstalledAppsPermissionFromVivo(Context context) {
        // Starts as allowed: if the device does not gate this permission at runtime, there is
        // nothing to deny.
        boolean enable = true;
        // The grant is tested only when the device reports support, so a missing permission on
        // older firmware never reads as denied.
        if (isSupportRuntimeGIAPByVivo(context)) {
            if (!checkRuntimePermission(context, dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"))) {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * oppo部分型号androidM+sdk支持运行时请求，检查
     */
    public static boolean hasGetInstalledAppsPermissionFromOppo(Context context) {
        boolean enable = true;
        // Same flow as the other vendor checks: support probe first, grant test second.
        if (isSupportRuntimeGIAPByOppo(context)) {
            if (!checkRuntimePermission(context, dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"))) {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * 小米部分型号androidM+sdk支持运行时请求，检查
     */
    public static boolean hasGetInstalledAppsPermissionFromXiaomi(Context context) {
        boolean enable = true;
        if (isSupportRuntimeGIAPByXiaomi(context)) {
            if (!checkRuntimePermission(context, dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"))) {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * 华为部分型号androidM+sdk支持运行时请求，检查
     */
    public static boolean hasGetInstalledAppsPermissionFromHuawei(Context context) {
        boolean enable = true;
        // The array comes from the probe so the grant test uses whichever of its two candidate
        // names the device defines.
        Object[] objects = isSupportRuntimeGIAPByHuawei(context);
        // A cached answer carries the permission name found on the first call.
        if (objects != null && objects.length == 2) {
            boolean support = (Boolean) objects[0];
            if (support) {
                String permission = (String) objects[1];
                // If the probe matched nothing, permission is empty, but support is then false, so
                // this call is skipped.
                if (!checkRuntimePermission(context, permission)) {
                    enable = false;
                }
            }
        }
        return enable;
    }

    /**
     * 荣耀部分型号androidM+sdk支持运行时请求，检查
     */
    public static boolean hasGetInstalledAppsPermissionFromHonor(Context context) {
        boolean enable = true;
        if (isSupportRuntimeGIAPByHonor(context)) {
            if (!checkRuntimePermission(context, dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"))) {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * 获取是否 androidM+sdk 支持运行时权限判断，vivo获取应用列表权限
     */
    public static boolean isSupportRuntimeGIAPByVivo(Context context) {
        boolean supportProgress = false;
        try {
            if (vivoSupportedRuntimeGIAPStatus == -1) {
                // Reads an integer secure setting with default 0, so an absent key means
                // unsupported; for example, a stored 1 gives count 1 and support true, while 0 or
                // a missing key gives false.
                int count = Settings.Secure.getInt(context.getContentResolver(), dexg.dexa("pfn`jotubmmfe`bqqt`svoujnf`qfsnjttjpo`fobcmf"), 0);
                supportProgress = count > 0;

                vivoSupportedRuntimeGIAPStatus = supportProgress ? 1 : 0;
            } else {
                supportProgress = vivoSupportedRuntimeGIAPStatus == 1;
            }
        } catch (Throwable e) {
            supportProgress = false;
            vivoSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)wjwp*!") + e);
        }
        if (!supportProgress) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)wjwp*"));
        }
        return supportProgress;
    }

    /**
     * 获取是否 androidM+sdk 支持运行时权限判断，oppo获取应用列表权限
     */
    public static boolean isSupportRuntimeGIAPByOppo(Context context) {
        boolean supportProgress = false;
        try {
            if (oppoSupportedRuntimeGIAPStatus == -1) {
                // getPermissionInfo throws NameNotFoundException when no package defines the
                // permission; the catch below records that as 0.
                PermissionInfo permissionInfo = context.getPackageManager().getPermissionInfo(dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"), 0);
                if (permissionInfo != null) {
                    supportProgress = true;
                    oppoSupportedRuntimeGIAPStatus = 1;
                } else {
                    oppoSupportedRuntimeGIAPStatus = 0;
                }
            } else {
                supportProgress = oppoSupportedRuntimeGIAPStatus == 1;
            }
        } catch (Throwable e) {
            supportProgress = false;
            oppoSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)pqqp*!") + e);
        }
        if (!supportProgress) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)pqqp*"));
        }
        return supportProgress;
    }

    /**
     * 获取是否 androidM+sdk 支持运行时权限判断，xiaomi获取应用列表权限
     */
    public static boolean isSupportRuntimeGIAPByXiaomi(Context context) {
        boolean supportProgress = false;
        try {
            if (xiaomiSupportedRuntimeGIAPStatus == -1) {
                PermissionInfo permissionInfo = context.getPackageManager().getPermissionInfo(dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"), 0);
                // Besides the permission existing, the package that defines it must equal a fixed
                // name, so a same-named permission from another package counts as unsupported.
                if (permissionInfo != null && permissionInfo.packageName.equals(dexg.dexa("dpn/mcf/tfdvsjuz/njvj"))) {
                    supportProgress = true;
                    xiaomiSupportedRuntimeGIAPStatus = 1;
                } else {
                    xiaomiSupportedRuntimeGIAPStatus = 0;
                }
            } else {
                supportProgress = xiaomiSupportedRuntimeGIAPStatus == 1;
            }
        } catch (Throwable e) {
            supportProgress = false;
            xiaomiSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)yjbpnj*!") + e);
        }
        if (!supportProgress) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)yjbpnj*"));
        }
        return supportProgress;
    }

    /**
     * 获取是否 androidM+sdk 支持运行时权限判断，huawei获取应用列表权限
     *
     * @return {是否支持, 找到的权限名}
     */
    public static Object[] isSupportRuntimeGIAPByHuawei(Context context) {
        String permission = "";
        boolean supportProgress = false;
        try {
            if (huaweiSupportedRuntimeGIAPStatus == -1) {
                // Candidates are tried in order and the first defined one wins, e.g. if the first
                // throws NameNotFoundException and the second resolves, permission becomes the
                // second name and status becomes 1.
                String[] permissions = {dexg.dexa("dpn/ivbxfj/qfsnjttjpo/JOTUBMMFE`BQQT"), dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT")};
                PackageManager packageManager = context.getPackageManager();
                PermissionInfo permissionInfo = null;
                for (String permiss : permissions) {
                    // Each lookup has its own catch so one undefined name does not stop the loop;
                    // permissionInfo keeps null from earlier failures.
                    try {
                        permissionInfo = packageManager.getPermissionInfo(permiss, 0);
                        if (permissionInfo != null) {
                            permission = permiss;
                            huaweiSupportedRuntimeGIAPPermission = permiss;
                            break;
                        }
                    } catch (Throwable e) {
                        // 该权限不存在，尝试下一个
                    }
                }

                if (permissionInfo != null) {
                    supportProgress = true;
                    huaweiSupportedRuntimeGIAPStatus = 1;
                } else {
                    huaweiSupportedRuntimeGIAPStatus = 0;
                }
            } else {
                supportProgress = huaweiSupportedRuntimeGIAPStatus == 1;
                // Cached path: returns the remembered name instead of querying again.
                permission = huaweiSupportedRuntimeGIAPPermission;
            }
        } catch (Throwable e) {
            supportProgress = false;
            huaweiSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)ivbxfj*!") + e);
        }
        if (!supportProgress) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)ivbxfj*"));
        }
        // Always two elements, a Boolean and a String, which is what
        // hasGetInstalledAppsPermissionFromHuawei checks before casting. The String stays empty
        // when nothing matched; calls answered from the cache get the name that was found.
        return new Object[]{supportProgress, permission};
    }

    /**
     * 获取是否 androidM+sdk 支持运行时权限判断，honor获取应用列表权限
     */
    public static boolean isSupportRuntimeGIAPByHonor(Context context) {
        boolean supportProgress = false;
        try {
            // Lookup and caching follow the same pattern as the single-permission probes above:
            // the first call queries PackageManager and later calls read the cached int.
            if (oppoSupportedRuntimeGIAPStatus == -1) {
                PermissionInfo permissionInfo = context.getPackageManager().getPermissionInfo(dexg.dexa("dpn/boespje/qfsnjttjpo/HFU`JOTUBMMFE`BQQT"), 0);
                if (permissionInfo != null) {
                    supportProgress = true;
                    oppoSupportedRuntimeGIAPStatus = 1;
                } else {
                    oppoSupportedRuntimeGIAPStatus = 0;
                }
            } else {
                supportProgress = oppoSupportedRuntimeGIAPStatus == 1;
            }
        } catch (Throwable e) {
            supportProgress = false;
            oppoSupportedRuntimeGIAPStatus = 0;
            DebugLog.common_w(dexg.dexa("hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo!tubuvt!gbjm)ipops*!") + e);
        }
        if (!supportProgress) {
            DebugLog.common_w(dexg.dexa("votvqqpsufe!hfu!jotubmmfe!bqqt!svoujnf!qfsnjttjpo)ipops*"));
        }
        return supportProgress;
    }

    /**
     * 检查配置和动态申请权限
     *
     * @see PermissionUtils#checkConfigPermission(Context, String)
     * @see PermissionUtils#checkRuntimePermission(Context, String)
     */
    @Deprecated
    public static boolean checkPermission(Context context, String permission) {
        // True only when the manifest declares the permission and it is also granted; either step
        // failing yields false.
        if (checkConfigPermission(context, permission)) {
            if (!checkRuntimePermission(context, permission)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 配置清单中开启权限
     */
    public static boolean checkConfigPermission(Context context, String permission) {
        boolean enable = false;
        try {
            // Reads this app's own package info with GET_PERMISSIONS so requestedPermissions is
            // filled in.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            //获取清单中声明的所有权限
            String[] permissionList = info.requestedPermissions;
            // requestedPermissions is null when the manifest requests nothing; Arrays.asList then
            // throws NullPointerException, which the catch turns into false.
            enable = Arrays.asList(permissionList).contains(permission);
            if (!enable) {
                DebugLog.common_w(permission + dexg.dexa("!qfsnjttjpo!efojfe"));
            }
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("difdlDpogjhQfsnjttjpo!gbjm!") + e);
        }
        return enable;
    }

    /**
     * 检查运行时权限是否已授予，低于Android M时视为已授予
     */
    public static boolean checkRuntimePermission(Context context, String permission) {
        boolean enable = false;
        // checkSelfPermission exists only from API 23; below that, permissions are granted at
        // install, so the result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                enable = true;
            }
            if (!enable) {
                DebugLog.common_w(permission + dexg.dexa("!svoujnf!qfsnjttjpo!efojfe"));
            }
        } else {
            DebugLog.common_w(permission + dexg.dexa("!svoujnf!qfsnjttjpo!bmmpxfe)cfmpx!7/1*"));
            enable = true;
        }
        return enable;
    }

    /**
     * 上报错误信息
     */
    public static void reportErrorInfo(Context context, String msg, Throwable throwable) {
        // msg must be non-null, because new StringBuilder(null String) throws
        // NullPointerException.
        StringBuilder report = new StringBuilder(msg);
        String exp = "";
        if (throwable != null) {
            exp = throwable.toString();
        }
        // The exception text is appended with no separator, e.g. msg "load " and an IOException
        // give "load java.io.IOException"; a null throwable appends nothing.
        report.append(exp);
        // Sent under a fixed error code with a fixed label from dexg.dexa; only the detail text
        // varies between calls.
        ReportUtils.exReport(context, ErrorInfo.Code.WM_900025, dexg.dexa("\u6ed5\u8569\u82f7\u7042\u7901\u7826\u6972\u9d66"), report.toString());
    }
}

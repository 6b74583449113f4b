/*
 * Static helpers for an Android component: dp/px conversion, process and foreground checks,
 * installed-package queries, copying a bundled asset out to a file, user-agent lookup with
 * caching, safe number parsing and a 64-bit hash over a string map. Several values are cached in
 * static fields (userAgent, packageName, appName, appVersionName, exportSuccess). Each starts
 * empty or false and is filled by the first successful lookup, after which later calls return the
 * stored value without asking the system again. Most failures are caught as Throwable, logged
 * through DebugLog and forwarded to ReportUtils.exReport through reportErrorInfo, and the method
 * then returns a fallback such as 0, "", false, null or an empty set. Timing works in two steps:
 * take a stamp with getElapsedRealTime, then pass it to getCostTime to append the elapsed
 * milliseconds to a log message.
 */
package com.talnobex.common.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talnobex.common.bean.AndroidBundle;
import com.talnobex.dexg;
import com.talnobex.okhttp.utils.ThreadUtils;
import com.talnobex.okhttp.utils.AesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

/**
 * All members are static, so the cached fields below are shared by every caller in the process.
 */
public class Utils {
    /**
     * Log tag passed to DebugLog.W, release_e and release_w throughout this class.
     */
    public static final String TAG = dexg.dexa("");
    /**
     * Chunk size in bytes for the asset copy loop in exportDexFile; each read moves at most this
     * many bytes.
     */
    public static final int BUFFER_SIZE = 4096;

    /**
     * Last-resort user agent when neither preferences nor the system property supply one;
     * getUserAgent treats a cached value equal to this as unresolved and looks again on the next
     * call.
     */
    public static final String WM_DEFAULT_USER_AGENT = dexg.dexa("");

    public static final Charset UTF8 = StandardCharsets.UTF_8;
    /**
     * Becomes true only after exportDexFile copies the whole asset and records its name; once
     * true, later calls skip the copy and return true, and nothing in this class sets it back.
     */
    public static boolean exportSuccess = false;

    /**
     * Written by getUserAgent on the caller's thread and later by asyncGetUserAgentByWebSetting
     * from the pool thread or the UI thread, so a read may return either the fallback or the
     * refreshed value.
     */
    public static String userAgent = "";
    /**
     * Null until the first getPackageName call stores the context's package name.
     */
    public static String packageName;

    public static String appName = "";
    public static String appVersionName = "";

    /**
     * 根据手机的分辨率将 px(像素) 的单位转成 dip
     */
    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds to nearest: 100px at density 2.75 gives 36.36 +
        // 0.5 = 36.86, so 36. A density of 0 or less cannot be divided by, so the pixel value is
        // returned truncated and unchanged.
        final float scale = DeviceUtils.getDeviceDensity(context);
        if (scale <= 0) {
            DebugLog.release_e(TAG, dexg.dexa(""));
            return (int) pxValue;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率将dip(像素) 的单位转成 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = DeviceUtils.getDeviceDensity(context);
        if (scale <= 0) {
            DebugLog.release_e(TAG, dexg.dexa(""));
            return (int) dpValue;
        }
        // Same rounding in the other direction: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(int dp) {
        // Reads density from the system resources, so no Context is needed; unlike the overload
        // above it has no guard against a zero density.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static String getProcessName(Context context) {
        // Returns null when the process list is null, and "" when no entry has this pid or the
        // matching entry has a null name.
        ActivityManager am = (ActivityManager) context.getSystemService(dexg.dexa(""));
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process.pid == android.os.Process.myPid()) {
                String processName = process.processName;
                if (processName != null) {
                    return processName;
                }
            }
        }
        return "";
    }

    public static boolean isAppInstalledByPkgName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws when the package is absent, and any Throwable here is read as
            // not installed and logged.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Throwable e) {
            installed = false;
            DebugLog.W(TAG, dexg.dexa("") + packageName
                    + dexg.dexa("") + e);
        }
        return installed;
    }

    public static List<String> getFilesAllName(String path) {
        List<String> files = new ArrayList<String>();
        try {
            File file = new File(path);
            // listFiles gives null when the path does not exist or is not a directory, so the
            // caller gets null there. It gets an empty list for an empty directory, and a possibly
            // partial list if an exception stops the loop. Only direct children are listed.
            File[] tempList = file.listFiles();

            if(tempList == null){
                return null;
            }

            for (int i = 0; i < tempList.length; i++) {
                files.add(tempList[i].getAbsolutePath());
            }
        } catch (Throwable e) {
            DebugLog.W(TAG, dexg.dexa("") + path + dexg.dexa("") + e);
            reportErrorInfo(null, dexg.dexa("") + path
                    + dexg.dexa(""), e);
        }

        return files;
    }

    public static String getPackageNameFromApk(Context context, String filePath) {
        try {
            PackageInfo info = getApkPackageInfo(context, filePath);
            // getApkPackageInfo returns null for an archive it cannot parse, and that case yields
            // "" like the exception path.
            if (info == null) {
                return "";
            }
            ApplicationInfo appInfo = info.applicationInfo;
            return appInfo.packageName;
        } catch (Throwable e) {
            DebugLog.W(TAG, dexg.dexa("") + filePath + dexg.dexa("") + e);
            reportErrorInfo(context, dexg.dexa("") + filePath
                    + dexg.dexa(""), e);
        }
        return "";
    }

    /**
     * Static synchronized, so it shares the class lock with getApkPackageInfo; together with
     * exportSuccess this lets only one thread copy at a time and copies at most once after a
     * success.
     */
    public static synchronized boolean exportDexFile(Context context, String toPath, String apkFileName) {
        if (!exportSuccess) {
            String dexFileName = dexg.dexa("");
            // The asset name comes from dexg.dexa. An empty asset name, toPath or apkFileName each
            // reports WM_200006 and returns the current false value without touching the disk.
            if (TextUtils.isEmpty(dexFileName)) {
                DebugLog.loadPlugin_e(dexg.dexa(""));
                ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa(""), dexg.dexa(""));
                return exportSuccess;
            }

            if (TextUtils.isEmpty(toPath)) {
                DebugLog.loadPlugin_e(dexg.dexa(""));
                ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa(""), dexg.dexa(""));
                return exportSuccess;
            }

            if (TextUtils.isEmpty(apkFileName)) {
                DebugLog.loadPlugin_e(dexg.dexa(""));
                ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa(""), dexg.dexa(""));
                return exportSuccess;
            }

            long ts = getElapsedRealTime();
            InputStream assetStream = null;
            FileOutputStream fos = null;
            try {
                File toDir = new File(toPath);
                if (!toDir.exists()) {
                    // The mkdirs result is ignored; if the directory still cannot be made, opening
                    // the output stream throws and the catch below reports it.
                    toDir.mkdirs();
                }
                File dexFile = new File(toPath, apkFileName);
                // Made writable before the stream opens, so a read-only copy left by an earlier
                // export can be overwritten on API 34+ targets.
                setFileWrite(dexFile, context);
                assetStream = context.getAssets().open(dexFileName);
                fos = new FileOutputStream(dexFile);
                // Marked read-only right after the stream opens; the open stream keeps its write
                // access because file permissions are checked when a file is opened, so the copy
                // below still completes.
                setFileReadOnly(dexFile, context);
                int len = 0;
                byte buf[] = new byte[BUFFER_SIZE];
                while ((len = assetStream.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    fos.flush();
                }
                // Remember the name of the exported dex asset
                SharedPreferencesHelper.getInstance(context).savePreferencesString(
                        dexg.dexa(""), dexFileName);
                // Set only after the full copy and the preference save; any exception leaves it
                // false, so the next call retries and overwrites a partial file.
                exportSuccess = true;
                DebugLog.loadPlugin(dexg.dexa("") + getCostTime(ts));
            } catch (Throwable e) {
                String errorInfo = Log.getStackTraceString(e);
                DebugLog.loadPlugin_e(dexg.dexa("") + errorInfo);
                ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa(""), dexg.dexa("") + errorInfo);
            } finally {
                // Each stream is closed on its own, so a failure to close one does not skip the
                // other; close errors are dropped.
                if (assetStream != null) {
                    try {
                        assetStream.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return exportSuccess;
    }

    public static synchronized PackageInfo getApkPackageInfo(Context context, String filePath) {
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo parses an APK file on disk rather than an installed package,
            // and returns null when the file cannot be parsed.
            info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        } catch (Throwable e) {
            DebugLog.common_w(dexg.dexa("") + e);
            reportErrorInfo(null, dexg.dexa(""), e);
        }
        return info;
    }

    public static String getTimeZone() {
        String timeZone = "";
        try {
            // Short standard-time name of the default zone (daylight argument false); on failure
            // "" is returned.
            timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (Throwable e) {
            DebugLog.W(TAG, dexg.dexa("") + e);
            reportErrorInfo(null, dexg.dexa(""), e);
        }
        return timeZone;
    }

    public static Set<String> queryVisibleInstalledAppList(Context context) {
        Set<String> installedApps = new HashSet<>();
        long ts = getElapsedRealTime();
        try {
            // Builds an intent whose action and category come from dexg.dexa and collects the
            // package of every activity that resolves it. Only apps with such an activity that are
            // visible to this app are counted.
            Intent mainIntent = new Intent(dexg.dexa(""), null);
            mainIntent.addCategory(dexg.dexa(""));

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolves = pm.queryIntentActivities(mainIntent, 0);
            for (ResolveInfo info : resolves) {
                String packageName = info.activityInfo.packageName;
                // A package with several matching activities appears once; the set also dedupes on
                // its own.
                if (installedApps.contains(packageName)) {
                    continue;
                }
                installedApps.add(packageName);
            }
        } catch (Throwable e) {
            DebugLog.inst_w(dexg.dexa("") + e);
            reportErrorInfo(null, dexg.dexa(""), e);
        }

        DebugLog.inst_d(dexg.dexa("") + getCostTime(ts));
        // Always returns a set, which is partial or empty if the query threw partway.
        return installedApps;
    }

    /**
     * @see #queryVisibleInstalledAppList(Context)
     */
    public static Set<String> queryAllInstalledAppList(Context context) {
        long ts = getElapsedRealTime();
        Set<String> installedApps = new HashSet<>();
        try {
            final PackageManager packageManager = context.getPackageManager();
            // Flag 0 asks for basic ApplicationInfo only; the result covers only the packages the
            // system lets this app see.
            List<ApplicationInfo> packageInfos = packageManager.getInstalledApplications(0);
            for (ApplicationInfo applicationInfo : packageInfos) {
                String packageName = applicationInfo.packageName;
                if (installedApps.contains(packageName)) {
                    continue;
                }
                installedApps.add(packageName);
            }
        } catch (Throwable e) {
            DebugLog.inst_w(dexg.dexa("") + e);
            reportErrorInfo(null, dexg.dexa(""), e);
        }
        DebugLog.inst_d(dexg.dexa("") + getCostTime(ts));
        return installedApps;
    }

    /**
     * Checks a known list of package names one by one instead of enumerating installed apps.
     * Unlike the two queries above, a failure here is only logged, not reported.
     */
    public static Set<String> queryInstalledAppListByCheckList(Context context, List<AndroidBundle> checkList, Map<String, String> checkMap) {
        Set<String> instAppsSet = new HashSet<>();
        long ts = getElapsedRealTime();

        try {
            // 优先从配置checkList中检测
            if (checkList != null && !checkList.isEmpty()) {
                for (AndroidBundle abean : checkList) {
                    String pkg = abean.getValue();
                    if (checkAppInstalledByPkgName(context, pkg)) {
                        if (instAppsSet.contains(pkg)) {
                            continue;
                        }
                        instAppsSet.add(pkg);
                    }
                }
            } else if (checkMap != null && !checkMap.isEmpty()) {
                // 再从预置checkMap检测
                Set<Map.Entry<String, String>> entries = checkMap.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    String pkg = entry.getValue();
                    if (checkAppInstalledByPkgName(context, pkg)) {
                        if (instAppsSet.contains(pkg)) {
                            continue;
                        }
                        instAppsSet.add(pkg);
                    }
                }
            } else {
                // checkList、checkMap均没有
                DebugLog.inst_w(dexg.dexa(""));
            }
        } catch (Throwable e) {
            DebugLog.inst_w(dexg.dexa("") + e);
        }

        DebugLog.inst_w(dexg.dexa("") + getCostTime(ts));
        return instAppsSet;
    }

    public static boolean checkAppInstalledByPkgName(Context context, String pkgName) {
        PackageInfo packageInfo;
        // Null or empty names return false before calling the PackageManager.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 1 is the value of PackageManager.GET_ACTIVITIES; any exception, including
            // package not found, becomes false.
            packageInfo = packageManager.getPackageInfo(pkgName, 1);
        } catch (Throwable e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Resolution order: the in-memory value unless it is empty or the default, then the preference
     * cache, then a system property named by dexg.dexa, then WM_DEFAULT_USER_AGENT. Every path
     * past the first starts an async refresh, so the value returned now may be replaced by a later
     * call.
     */
    public static String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent) && !userAgent.equals(WM_DEFAULT_USER_AGENT)) {
            DebugLog.common_debug(dexg.dexa(""), userAgent);
            return userAgent;
        } else {
            String userAgentCache = SharedPreferencesHelper.getInstance(context).getPreferencesString(
                    dexg.dexa(""), ""
            );
            if (!TextUtils.isEmpty(userAgentCache)) {
                userAgent = userAgentCache;
            } else {
                String defaultUserAgent = System.getProperty(dexg.dexa(""));
                if (!TextUtils.isEmpty(defaultUserAgent)) {
                    userAgent = defaultUserAgent;
                } else {
                    userAgent = WM_DEFAULT_USER_AGENT;
                }
            }

            asyncGetUserAgentByWebSetting(context);
            return userAgent;
        }
    }

    public static void asyncGetUserAgentByWebSetting(final Context context) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                try {
                    // 获取userAgent字符串
                    String webUserAgent = "";
                    // WebSettings.getDefaultUserAgent exists from API 17 and needs no WebView, so
                    // it can run on the pool thread.
                    if (Build.VERSION.SDK_INT >= 17) {
                        long ts = getElapsedRealTime();
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                        if (!TextUtils.isEmpty(webUserAgent)) {
                            StringBuffer sb = new StringBuffer();
                            int length = webUserAgent.length();
                            for (int i = 0; i < length; i++) {
                                char c = webUserAgent.charAt(i);
                                // Keeps printable ASCII 0x20 through 0x7E as is and rewrites any
                                // other character with a format string from dexg.dexa, so the
                                // cached value holds only printable ASCII.
                                if (c > 0x1F && c < 0x7F) {
                                    sb.append(c);
                                } else {
                                    sb.append(String.format(dexg.dexa(""), Integer.valueOf(c)));
                                }
                            }
                            userAgent = sb.toString();
                            DebugLog.common_weak(dexg.dexa("") + getCostTime(ts));

                            // The cleaned string is persisted so the next process start finds it
                            // in preferences before any WebView work.
                            saveUserAgentToLocal(context, sb.toString());
                        }
                    } else {
                        // WebSettings.getDefaultUserAgent(context) 在 API 17 以下不可用，在主线程创建 WebView 获取 userAgent
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                WebView webview = null;
                                try {
                                    long ts = getElapsedRealTime();
                                    webview = new WebView(context);
                                    String webUserAgent = webview.getSettings().getUserAgentString();
                                    if (!TextUtils.isEmpty(webUserAgent)) {
                                        userAgent = webUserAgent;
                                        DebugLog.common_weak(dexg.dexa("") + getCostTime(ts));
                                        // The preference write goes back to the pool to keep disk
                                        // work off the UI thread; the raw string is saved without
                                        // the character filtering done above.
                                        ThreadUtils.runOnThreadPool(new Runnable() {
                                            @Override
                                            public void run() {
                                                saveUserAgentToLocal(context, webUserAgent);
                                            }
                                        });
                                    }
                                } catch (Throwable e) {
                                    DebugLog.common_w(dexg.dexa("") + Log.getStackTraceString(e));
                                } finally {
                                    if (webview != null) {
                                        // Destroyed in finally whether or not reading the agent
                                        // string threw.
                                        webview.destroy();
                                    }
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    DebugLog.common_w(dexg.dexa("") + Log.getStackTraceString(e));
                }
            }
        });
    }

    public static void saveUserAgentToLocal(Context context, String userAgent) {
        SharedPreferencesHelper.getInstance(context).savePreferencesString(
                dexg.dexa(""), userAgent
        );
    }

    /**
     * Acts only when both the device and the app's targetSdkVersion are API 34 or higher;
     * otherwise it returns without changing the file. A false result from setReadOnly is logged,
     * not reported.
     */
    public static void setFileReadOnly(File file,Context context) {
        try {
            if(Build.VERSION.SDK_INT < 34){
                return;
            }

            if(context == null){
                return;
            }

            if(context.getApplicationInfo() == null){
                return;
            }

            if(context.getApplicationInfo().targetSdkVersion < 34){
                return;
            }

            if(!file.setReadOnly()){
                DebugLog.release_w(TAG,dexg.dexa("")+file.getName());
            }
        }catch (Throwable e){
            DebugLog.release_w(TAG,dexg.dexa("")+e);
        }
    }

    /**
     * Mirror of setFileReadOnly with the same API 34 gates, plus a null-file check; the result of
     * setWritable is ignored.
     */
    public static void setFileWrite(File file,Context context) {
        try {
            ThreadUtils.isUIThread(dexg.dexa(""));
            if(file == null){
                return;
            }

            if(Build.VERSION.SDK_INT < 34){
                return;
            }

            if(context == null){
                return;
            }

            if(context.getApplicationInfo() == null){
                return;
            }

            if(context.getApplicationInfo().targetSdkVersion < 34){
                return;
            }
            file.setWritable(true);
        }catch (Throwable e){
            DebugLog.release_w(TAG,dexg.dexa("")+e);
        }
    }

    /**
     * 比较某个时间与当前时间的日期(月中的第几天)是否不同
     * @param time
     * @param tag
     */
    public static boolean isNextDay(long time, String tag) {
        // Only the day of the month is compared, not the full date. A stamp from the 5th of last
        // month against today the 5th gives false, while 23:59 yesterday against 00:01 today gives
        // true.
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());
        int nowDay = nowCal.get(Calendar.DATE);

        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(time);
        int timeDay = timeCal.get(Calendar.DATE);
        if (nowDay != timeDay) {
            DebugLog.common_weak(tag + dexg.dexa(""));
            return true;
        }
        return false;
    }

    public static void reportErrorInfo(Context context, String tag, Throwable ex) {
        // Uses WM_900024 and a response text from dexg.dexa as defaults; context may be null and
        // is passed through unchanged.
        reportErrorInfo(context, tag, ErrorInfo.Code.WM_900024, dexg.dexa(""), ex);
    }

    public static void reportErrorInfo(Context context, String tag,int code, String response, Throwable ex) {
        String exString = "";
        if (ex != null) {
            exString = ex.toString();
        }
        // The reported message is the tag followed by the exception's toString, or just the tag
        // when ex is null.
        ReportUtils.exReport(context, code, response, new StringBuilder(tag).append(exString).toString());
    }

    public static long generateRoll64FromMap(Map<String, String> map){
        long ts = getElapsedRealTime();
        // Null or empty input gives 0 without hashing.
        if(map == null || map.isEmpty()){
            return 0L;
        }
        long h = 0x9747b28cL;
        // Copying into a TreeMap visits keys in sorted order, so two maps with equal contents hash
        // the same whatever their own iteration order.
        Map<String, String> sortedMap = new TreeMap<>(map);
        for(Iterator<Map.Entry<String, String>> it = sortedMap.entrySet().iterator(); it.hasNext(); ){
            Map.Entry<String, String> entry = it.next();
            // Key then value per entry: {"a":"b"} and {"b":"a"} feed bytes in different orders, so
            // they give different results.
            h = mix(h, entry.getKey());
            h = mix(h, entry.getValue());
        }
        DebugLog.common_w(dexg.dexa("")+map.size()+dexg.dexa("")+getCostTime(ts));
        return h;
    }

    public static long mix(long h, String text){
        // Null is hashed as "", so null and "" leave h unchanged and cannot be told apart.
        if(text == null){
            text = "";
        }
        byte[] bytes = text.getBytes(UTF8);
        for(int i = 0, n = bytes.length; i < n; i++){
            // Masking with 0xff keeps the non-ASCII bytes of UTF-8 text in the range 128 to 255
            // instead of sign-extending them to negative longs.
            h ^= (((long)bytes[i]) & 0xff);
            // The multiply wraps modulo 2^64, and the following shift folds the high 32 bits into
            // the low ones so each byte affects the whole word.
            h *= 0x9e3779b97f4a7c15L;
            h ^= h >>> 32;
        }
        return h;
    }



    /**
     * Returns the number of milliseconds since this device was booted, including
     * deep sleep. This clock is guaranteed to be a monotonic clock for your application.
     * This 'elapsedRealTime()' can be used to calculate the time difference between events.
     */
    public static long getElapsedRealTime(){
        return SystemClock.elapsedRealtime();
    }

    public static String getCostTime(long ts){
        // Prefix text from dexg.dexa followed by milliseconds since ts, where ts must come from
        // getElapsedRealTime.
        StringBuffer str = new StringBuffer(dexg.dexa(""));
        str.append(getElapsedRealTime() - ts);
        return str.toString();
    }

    public static String buildRequestId(String managerId) {
        try {
            // Plaintext is a random UUID with the current epoch millis appended, encrypted with
            // the app token and managerId through AesUtil; any failure returns "".
            return AesUtil.encrypt(UUID.randomUUID().toString() + System.currentTimeMillis() + "", ConstantInfo.getAppToken(), managerId);
        } catch (Throwable e) {
            DebugLog.release_e(TAG, dexg.dexa("")
                    + managerId + dexg.dexa("") + e);
            return "";
        }
    }


    public static String getPackageName(Context context){
        // Caches the context's package name on first use; later calls ignore the context they are
        // given.
        if (TextUtils.isEmpty(packageName)) {
            DebugLog.common_debug(dexg.dexa(""));
            packageName = context.getPackageName();
        } else {
            DebugLog.common_debug(dexg.dexa(""), packageName);
        }
        return packageName;
    }

    @SuppressWarnings("deprecation")
    public static void setClip(Context context, String txt) {
        // A null context is ignored; the service name and clip label come from dexg.dexa.
        if (context == null) return;
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(dexg.dexa(""));
        cmb.setPrimaryClip(ClipData.newPlainText(dexg.dexa(""), txt));
    }

    public static String getAppName(Context context){
        if (TextUtils.isEmpty(appName)) {
            DebugLog.common_debug(dexg.dexa(""));
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                int labelRes = packageInfo.applicationInfo.labelRes;
                // A labelRes of 0 means no label resource, so appName stays "" and every later
                // call repeats the lookup.
                if (labelRes != 0) {
                    appName = context.getResources().getString(labelRes) + "";
                }
            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("") + e);
                reportErrorInfo(context, dexg.dexa(""), e);
            }
        } else {
            DebugLog.common_debug(dexg.dexa(""), appName);
        }
        return appName;

    }

    public static String getVersionName(Context context){
        if (TextUtils.isEmpty(appVersionName)) {
            DebugLog.common_debug(dexg.dexa(""));
            long ts = getElapsedRealTime();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    // versionName can be null; TextUtils.isEmpty treats null as empty, so the
                    // lookup is repeated on the next call.
                    appVersionName = info.versionName;
                }

            } catch (Throwable e) {
                DebugLog.common_w(dexg.dexa("") + e);
                reportErrorInfo(context, dexg.dexa(""), e);
            }
            long exeCost = getElapsedRealTime() - ts;
            // Lookups slower than 10 ms are logged as warnings with the elapsed time.
            if (exeCost > 10) {
                DebugLog.common_w(dexg.dexa("") + exeCost + dexg.dexa(""));
            }
        } else {
            DebugLog.common_debug(dexg.dexa(""), appVersionName);
        }
        return appVersionName;
    }

    /**
     * 判断应用是否处于前台运行(基于 getRunningAppProcesses)
     * @param appContext ApplicationContext
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isForeground1(Context appContext) {
        boolean isApplicationForeground = false;
        try {
            ActivityManager am = (ActivityManager) appContext.getSystemService(dexg.dexa(""));

            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

            // A null process list throws inside the try and ends as false with a WM_900025 report;
            // the loop does not break early after a match.
            for(ActivityManager.RunningAppProcessInfo appPI : appProcesses)
            {
                if(appPI.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    // Compares against this app's main process name, so only that process being
                    // foreground counts.
                    if(appPI.processName.equals(appContext.getApplicationInfo().processName))
                    {
                        isApplicationForeground = true;
                    }
                }
            }
        } catch (Throwable e) {
            DebugLog.release_e(TAG, dexg.dexa("") + e);
            reportErrorInfo(appContext, dexg.dexa(""), ErrorInfo.Code.WM_900025,
                    dexg.dexa(""), e);
        }
        return isApplicationForeground;
    }

    /**
     * 基于 ActivityManager.getRunningTasks(int) 判断应用是否处于前台
     */
    @SuppressWarnings("deprecation")
    public static boolean isForeground2(Context appContext) {
        boolean isApplicationForeground = false;
        try
        {
            ActivityManager am = (ActivityManager) appContext.getSystemService(dexg.dexa(""));
            // Only the top task is requested; an empty list means not foreground.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks.isEmpty())
            {
                return isApplicationForeground;
            }
            String topTaskActivityPackageName =  tasks.get(0).topActivity.getPackageName();

            if(topTaskActivityPackageName.equals(appContext.getPackageName()))
            {
                isApplicationForeground = true;
            }

        } catch (Throwable e) {
            DebugLog.release_e(TAG, dexg.dexa("")+e);
            reportErrorInfo(appContext, dexg.dexa(""), ErrorInfo.Code.WM_900025,
                    dexg.dexa(""), e);
        }
        return isApplicationForeground;
    }

    /**
     * check the application run in foreground or background
     */
    public static boolean isRunningForeground(Context appContext) {
        // API 21 and up use the process-importance check, older devices the running-tasks check.
        ThreadUtils.isUIThread(dexg.dexa(""));

        // Use Android 5.0 api getRunningAppProcesses
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return isForeground1(appContext);
        } else {
            return isForeground2(appContext);
        }

    }

    public static int parseInt(String intNumber) {
        int intValue = 0;
        try {
            // Null or empty input stays 0 without reporting; text like "12a" throws, is reported
            // with WM_900001, and also gives 0.
            if (!TextUtils.isEmpty(intNumber)) {
                intValue = Integer.parseInt(intNumber);
            }
        } catch (Throwable e) {
            DebugLog.release_w(TAG, dexg.dexa("")+intNumber+dexg.dexa("")+e);
            reportErrorInfo(null, dexg.dexa("")+intNumber+dexg.dexa(""),
                    ErrorInfo.Code.WM_900001, dexg.dexa(""), e);
        }
       return intValue;
    }

    public static double parseDouble(String doubleNumber) {
        double doubleValue = 0;
        try {
            // Same contract as parseInt: null, empty or unparseable input gives 0.0.
            if (!TextUtils.isEmpty(doubleNumber)) {
                doubleValue = Double.parseDouble(doubleNumber);
            }
        } catch (Throwable e) {
            DebugLog.release_w(TAG, dexg.dexa("")+doubleNumber+dexg.dexa("")+e);
            reportErrorInfo(null, dexg.dexa("")+doubleNumber+dexg.dexa(""),
                    ErrorInfo.Code.WM_900001, dexg.dexa(""), e);
        }
        return doubleValue;
    }

    /**
     * 获取状态栏高度 + 偏移量（DP）
     * @param context
     * @param paddingDpTop 偏移量，dp，可以放负数
     */
    public static int getStatusBarHeightOffset(Context context,int paddingDpTop) {
        try {
            //获取status_bar_height资源的ID
            Resources res  = context.getResources();
            // Looks up a dimension resource by name, type and package, all three from dexg.dexa; a
            // result of 0 means not found.
            int resId = res.getIdentifier(dexg.dexa(""), dexg.dexa(""), dexg.dexa(""));
            if (resId > 0) {
                //根据资源ID获取响应的尺寸值
                int statusBarHeight = res.getDimensionPixelSize(resId);
                // Example: a 63px bar with paddingDpTop 4 at density 2.75 gives 63 + 11 = 74.
                return statusBarHeight + dpToPx(context,paddingDpTop);
            }
            // 通过反射获取status_bar_height资源的ID
            Class<?> c = Class.forName(dexg.dexa(""));
            // Fallback instantiates a class named by dexg.dexa, reads one public field and parses
            // its string form as the resource id.
            Object obj = c.newInstance();
            Field field = c.getField(dexg.dexa(""));
            int x = Integer.parseInt(field.get(obj).toString());
            int statusBarHeight = res.getDimensionPixelSize(x);
            if (statusBarHeight > 0) {
                return statusBarHeight + dpToPx(context,paddingDpTop);
            }
        } catch (Throwable e) {
            DebugLog.W(TAG,dexg.dexa("")+e);
            reportErrorInfo(context,dexg.dexa(""),e);
        }
        // Reached when both lookups fail or the reflected height is 0; the result is a flat 48dp
        // and paddingDpTop is not added.
        return dpToPx(context, 48);
    }

    /**
     * dp转px
     * @param context
     * @param dipValue
     */
    public static int dpToPx(Context context, float dipValue) {
        // applyDimension returns a float and the cast truncates: 10dp at density 2.75 gives 27
        // here, where dip2px rounds to 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

}

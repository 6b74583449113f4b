/*
 * Keeps the ad plug-in file current and supplies small config-file helpers. checkPlugin exports
 * the bundled plug-in when the stored version is missing or maxVersion does not pick it. The
 * update path runs checkRemoteVersion, then handleVersionResponse, then isNewerVersion, then
 * downloadPlugin, then saveDownloadedPlugin, which uses verifyCrc. saveDownloadedPlugin moves the
 * checked file into the plug-in folder, stores its version and calls PluginLoader.reset. Versions
 * are kept under two shared-preference keys and ranked by maxVersion. Failures are caught and
 * logged, and most are sent through ReportUtils.exReport rather than thrown.
 */
package com.talnobex;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.DebugLog;
import com.talnobex.common.utils.ErrorInfo;
import com.talnobex.common.utils.ReportUtils;
import com.talnobex.common.utils.SharedPreferencesHelper;
import com.talnobex.common.utils.Utils;
import com.talnobex.okhttp.OkHttp;
import com.talnobex.okhttp.callback.FileCallback;
import com.talnobex.okhttp.callback.StringCallback;
import com.talnobex.okhttp.model.Response;
import com.talnobex.okhttp.utils.AesUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import org.json.JSONObject;

public class PluginHelper {
    public static final String NAME = dexg.dexa("cmbdlmjtu");
    /**
     * Chunk size for the reads in verifyCrc; it changes only how many bytes each read pulls, not
     * the checksum.
     */
    public static final int BUFFER_SIZE = 4096;

    /**
     * 按需导出内置插件，返回是否成功
     */
    public static boolean checkPlugin(Context context) {
        // Returns true unless the export fails or something throws. A missing bundled version is
        // reported but still leaves the result true, because nothing was attempted.
        long startTime = Utils.getElapsedRealTime();
        boolean result = true;
        DebugLog.loadPlugin(dexg.dexa("qmh!fyq"));

        try {
            boolean exportPlugin = false;
            String pluginVersion = dexg.dexa("8/28/2:");
            String localVersion = getPluginVersion(context);

            if (TextUtils.isEmpty(pluginVersion)) {
                exportPlugin = false;
                DebugLog.loadPlugin_e(dexg.dexa("qsfqmh!wfstjpo!jowbmje"));

                ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa("TEL\u625e\u6a0c\u6357\u6972\u9d66"), dexg.dexa("fyqpsuQmvhjo!gbjm-CvjmeDpogjh/TEL`QMVHJO`WFSTJPO!jt!ovmm"));
            } else if (TextUtils.isEmpty(localVersion)) {
                // No stored version means nothing has been recorded yet, so the bundled file has
                // to be written out.
                exportPlugin = true;
                DebugLog.loadPlugin(dexg.dexa("dqmh!wfstjpo!jowbmje"));
            } else if (localVersion.equals(maxVersion(pluginVersion, localVersion))) {
                // maxVersion returns pluginVersion on a tie, so export is skipped only when the
                // stored version is higher or is the very same string. Example: stored pieces 2,1
                // against bundled 1,9 keep the stored file.
                exportPlugin = false;
                DebugLog.loadPlugin(dexg.dexa("tbnf!wfstjpo"));
            } else {
                exportPlugin = true;
                DebugLog.loadPlugin(dexg.dexa("ejggfsfou!wfstjpo"));
            }

            if (exportPlugin) {
                // result takes exportDexFile's outcome, written into the plug-in folder; when no
                // export is needed it stays true.
                result = Utils.exportDexFile(context, getPluginDir(context), dexg.dexa("xnefwdbm`8/:/28/2:"));
            }
        } catch (Throwable t) {
            // Any throwable from the version lookup or the export ends up here, is reported, and
            // makes the result false.
            String error = Log.getStackTraceString(t);
            DebugLog.loadPlugin_e(dexg.dexa("qmh!fyq!gbjm!") + error);

            ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa("TEL\u625e\u6a0c\u6357\u6972\u9d66"), dexg.dexa("fyqpsuQmvhjo!gbjm-") + error);
            result = false;
        }
        DebugLog.loadPlugin(dexg.dexa("qmh!fyq!") + Utils.getCostTime(startTime) + dexg.dexa("-") + result);
        return result;
    }

    /**
     * 得到本地版本
     */
    public static String getPluginVersion(Context context) {
        // Stays empty when nothing is stored, when the stored value becomes empty after the marker
        // is stripped, or on failure. checkPlugin treats empty as a reason to export, and
        // checkRemoteVersion treats it as a reason to stop.
        String version = "";
        try {
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
            // The base version is read from one preference key; the downloaded update's version
            // lives under a second key that saveDownloadedPlugin writes.
            String localVersion = sharedPreferencesHelper.getPreferencesString(dexg.dexa("nn`tq`l23"));
            // A fixed marker substring is removed wherever it appears before the value is ranked.
            if (!TextUtils.isEmpty(localVersion) && localVersion.contains(dexg.dexa("xn"))) {
                localVersion = localVersion.replace(dexg.dexa("xn"), "");
            }
            if (TextUtils.isEmpty(localVersion)) {
                DebugLog.loadPlugin(dexg.dexa("mqmh!wfstjpo!jowbmje!"));
            } else {
                // With a base present, the higher of base and update wins, so an update ranked
                // below the base is ignored. An update version is never returned without a base,
                // because this branch needs one.
                String updateVersion = sharedPreferencesHelper.getPreferencesString(dexg.dexa("nn`tq`l24"));
                if (TextUtils.isEmpty(updateVersion)) {
                    DebugLog.loadPlugin(dexg.dexa("iqmh!wfstjpo!jowbmje!"));
                    version = localVersion;
                } else {
                    version = maxVersion(localVersion, updateVersion);
                }
            }
        } catch (Throwable t) {
            DebugLog.loadPlugin_e(dexg.dexa("gfudi!dqmh!wfstjpo!gbjm!") + Log.getStackTraceString(t));

            ReportUtils.exReport(context, ErrorInfo.Code.WM_999967, dexg.dexa("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"), dexg.dexa("hfuDvssfouQmvhjoWfstjpo!gbjm-") + Log.getStackTraceString(t));
        }
        return version;
    }


    /**
     * 下载替补帧更新包
     */
    public static void downloadPlugin(final Context context, String autoUpdate, final String version, final long crc) {
        // An empty autoUpdate does nothing and reports nothing. FileCallback saves into the
        // plug-in folder under a download name that differs from the final name. The live file is
        // replaced only after saveDownloadedPlugin has checked the CRC.
        try {
            if (!TextUtils.isEmpty(autoUpdate)) {
                DebugLog.loadPlugin(dexg.dexa("qmh!epxompbe!"));
                final String savePath = getPluginDir(context);
                OkHttp.get(autoUpdate).execute(new FileCallback(savePath, dexg.dexa("xnefwmpbe`8/:/28/2:")) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // A null response or an unsuccessful status is treated as a failure, and
                        // the file is not touched.
                        if (response != null && response.isSuccessful()) {
                            saveDownloadedPlugin(context, response, version, savePath, crc);
                        } else {
                            String error = response != null ? response.toString() : "";
                            DebugLog.loadPlugin_e(dexg.dexa("qmh!epxompbe!gbjm!") + error);

                            ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("epxompbeQmvhjo!sftqpotf!gbjm-") + error);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        String error = response != null && response.getException() != null ? response.getException().toString() : "";
                        DebugLog.loadPlugin_e(dexg.dexa("qmh!epxompbe!gbjm!") + error);

                        ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("epxompbeQmvhjo!poFssps-") + error);
                    }
                });
            }
        } catch (Throwable t) {
            String error = Log.getStackTraceString(t);
            DebugLog.loadPlugin_e(dexg.dexa("qmh!epxompbe!gbjm!") + error);

            ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("epxompbeQmvhjo!gbjm-") + error);
        }
    }

    /**
     * 保存下载替补帧
     */
    public static void saveDownloadedPlugin(Context context, Response<File> response, String version, String savePath, long crc) {
        // body is the saved download; version and crc come from the server reply that started the
        // download.
        try {
            File body = response.body();
            DebugLog.loadPlugin(dexg.dexa("qmh!epxompbe!epof!"));

            // A CRC mismatch throws the download away: it is made writable so delete can remove
            // it, and both stored versions stay as they were.
            if (!verifyCrc(context, body.getAbsolutePath(), crc)) {
                Utils.setFileWrite(body, context);
                body.delete();
            } else {
                File file = new File(savePath, dexg.dexa("xnefw`8/:/28/2:"));
                // Earlier saves leave the plug-in file read-only, so it is made writable before it
                // is deleted; the download is then renamed onto its name.
                if (file.exists()) {
                    DebugLog.loadPlugin(dexg.dexa("qmh!pwfsxsjuf!"));
                    // 覆盖原文件前需要写权限
                    Utils.setFileWrite(file, context);
                    file.delete();
                    // 只有读
                    Utils.setFileReadOnly(file, context);
                }
                body.renameTo(file);
                // 只有读
                Utils.setFileReadOnly(file, context);
                SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
                // getPluginVersion ranks this key against the base version, so the new version
                // counts from this point on.
                sharedPreferencesHelper.savePreferencesString(dexg.dexa("nn`tq`l24"), version);
                // Clearing the cached loader makes the next PluginLoader.load build a fresh class
                // loader from the plug-in folder instead of reusing the old one.
                PluginLoader.reset();
            }
        } catch (Throwable t) {
            String error = Log.getStackTraceString(t);
            DebugLog.loadPlugin_e(dexg.dexa("gbjmfe!up!qspdftt!vqebuf!") + error);
            ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("gbjmfe!up!qspdftt!vqebuf!") + error);
        }
    }

    /**
     * 验证校验值
     */
    public static boolean verifyCrc(Context context, String filePath, long crc) {
        // Streams the whole file through a CheckedInputStream, so CRC32 sees every byte without
        // the file being held in memory. Returns true only when the sum equals crc. A missing or
        // unreadable file is reported and gives false. CRC32 values run from 0 to 2^32-1, so a
        // negative crc never matches.
        FileInputStream in = null;
        CheckedInputStream cis = null;
        try {
            DebugLog.loadPlugin(dexg.dexa("qmh!wfsjgz"));

            in = new FileInputStream(filePath);
            CRC32 crc32 = new CRC32();
            cis = new CheckedInputStream(in, crc32);
            byte[] buffer = new byte[BUFFER_SIZE];
            // 读完整个文件以计算校验值
            while (cis.read(buffer) != -1) {

            }
            if (crc32.getValue() != crc) {
                DebugLog.loadPlugin_e(dexg.dexa("qmh!wfsjgz!gbjm"));
                return false;
            } else {
                return true;
            }
        } catch (Throwable t) {
            String error = Log.getStackTraceString(t);
            DebugLog.loadPlugin_e(dexg.dexa("qmh!wfsjgz!gbjm") + error);

            ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("difdlQmvhjoDsdWbmvf!gbjm-") + error);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
            if (cis != null) {
                try {
                    cis.close();
                } catch (IOException e) {

                }
            }
        }
        return false;
    }

    /**
     * 获得替补帧更新包路径
     */
    public static String getPluginDir(Context context) {
        // Returns the absolute path of the plug-in folder under the app's files dir, creating it
        // with its parents when it is missing. Gives an empty string when creation fails or
        // anything throws, and downloadPlugin uses the returned value as its save folder.
        try {
            File filesDirFile = context.getFilesDir();
            File dir = new File(filesDirFile, ConstantInfo.Config.PATCH_DIR_PATH);
            if (!dir.exists()) {
                if (dir.mkdirs()) {
                    return dir.getAbsolutePath();
                } else {
                    DebugLog.loadPlugin_e(dexg.dexa("gbjmfe!up!dsfbuf!nvmujtubhf!tvcejsfdupsjft\""));
                    return "";
                }
            } else {
                return dir.getAbsolutePath();
            }
        } catch (Throwable th) {
            String error = dexg.dexa("hfuQmvhjoGjmfQbui!gbjm!") + Log.getStackTraceString(th);
            DebugLog.loadPlugin_e(error);

            ReportUtils.exReport(context, ErrorInfo.Code.WM_999967, dexg.dexa("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"), error);
        }
        return "";
    }

    /**
     * 请求替补帧是否需要更新并返回下载地址
     */
    public static void checkRemoteVersion(final Context context, String appToken, String appKey) {
        // A stored plug-in version is required: without one the check is reported and stops, and
        // no request is sent.
        try {
            DebugLog.loadPlugin(dexg.dexa("qmh!difdl!"));
            final String currentVersion = getPluginVersion(context);
            if (TextUtils.isEmpty(currentVersion)) {
                DebugLog.loadPlugin_e(dexg.dexa("dqmh!wfstjpo!jowbmje"));
                ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("difdlQmvhjoWfstjpo!gbjm-dvssfouQmvhjoWfstjpo!jt!ovmm"));
            } else {
                // The sign is AesUtil.md5Decode over appKey followed by appToken, in that order;
                // swapping the two changes the sign.
                String requestSign = AesUtil.md5Decode(appKey + appToken);
                String pluginRequestUrl = ConstantInfo.getRealNameUrl() + dexg.dexa("tel0hfuBqlJogp/bqj");
                // Four query parameters are added and encoded by Uri.Builder: a fixed SDK version
                // value, the current plug-in version, the token and the sign.
                OkHttp.get(Uri.parse(pluginRequestUrl).buildUpon()
                        .appendQueryParameter(dexg.dexa("telWfstjpo"), dexg.dexa("8/:/28/2:"))
                        .appendQueryParameter(dexg.dexa("bqlWfstjpo"), currentVersion)
                        .appendQueryParameter(dexg.dexa("uplfo"), appToken)
                        .appendQueryParameter(dexg.dexa("tjho"), requestSign)
                        .build().toString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.isSuccessful()) {
                            // The version that was sent is passed on, so the comparison uses the
                            // same value the server saw.
                            handleVersionResponse(context, response, currentVersion);
                        } else {
                            String error = response != null ? response.toString() : "";
                            DebugLog.loadPlugin_e(dexg.dexa("qmh!sftq!gbjm!") + error);
                            ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("difdlQmvhjoWfstjpo!sftqpotf!gbjm-") + error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        String error = response != null && response.getException() != null ? response.getException().toString() : "";
                        DebugLog.loadPlugin_e(dexg.dexa("qmh!sftq!gbjm!") + error);
                        ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("difdlQmvhjoWfstjpo!poFssps-") + error);
                    }
                });
            }
        } catch (Throwable t) {
            String error = Log.getStackTraceString(t);
            DebugLog.loadPlugin_e(dexg.dexa("qmh!sftq!gbjm!") + error);

            ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("difdlQmvhjoWfstjpo!gbjm-") + error);
        }
    }

    /**
     * 处理请求替补帧更新接口结果
     */
    public static void handleVersionResponse(Context context, Response<String> response, String currentVersion) {
        // An empty body is ignored without a report. Only a result code of 0 goes on. getInt,
        // getString and getLong throw when a field is missing or cannot be converted; that throw
        // is caught and reported, so one bad field stops the whole update.
        try {
            String resStr = response.body();
            if (!TextUtils.isEmpty(resStr)) {
                JSONObject jsonObject = new JSONObject(resStr);
                int code = jsonObject.getInt(dexg.dexa("sfu"));
                DebugLog.loadPlugin(dexg.dexa("qmh!sftq!") + code);
                if (code == 0) {
                    String version = jsonObject.getString(dexg.dexa("wfstjpo"));
                    DebugLog.loadPlugin(dexg.dexa("qmh!sftq!") + version);

                    String autoUpdate = jsonObject.getString(dexg.dexa("epxompbeVsm"));
                    long crc = jsonObject.getLong(dexg.dexa("difdlTvn"));
                    // An empty version ends quietly; otherwise the download starts only when
                    // isNewerVersion ranks the server's version above the current one. The url and
                    // crc are read before this check, so they must be present even when no
                    // download follows.
                    if (!TextUtils.isEmpty(version)) {
                        if (isNewerVersion(context, version, currentVersion)) {
                            downloadPlugin(context, autoUpdate, version, crc);
                        } else {
                            DebugLog.loadPlugin(dexg.dexa("qmh!sftq!op!ebub"));
                        }
                    }
                }
            }
        } catch (Throwable th) {
            DebugLog.loadPlugin_e(dexg.dexa("qmh!sftq!gbjm!") + th);
            ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("epDifdlQmvhjoWfstjpoSftqpotf!gbjm-") + Log.getStackTraceString(th));
        }
    }

    /**
     * 比较远程版本与本地版本返回是否需要更新
     */
    public static boolean isNewerVersion(Context context, String newVersion, String currentVersion) {
        // True when maxVersion does not return currentVersion. Because maxVersion returns its
        // first argument on a tie, a newVersion equal in value but carrying an extra zero piece
        // also counts as newer, while identical strings give false.
        try {
            return !maxVersion(newVersion, currentVersion).equals(currentVersion);
        } catch (Throwable th) {
            DebugLog.loadPlugin_e(dexg.dexa("qmh!difdl!gbjm") + th);

            ReportUtils.exReport(context, ErrorInfo.Code.WM_200015, dexg.dexa("TEL\u625e\u6a0c\u6357\u7413\u5f37\u7735\u75f1\u6972\u9d66"), dexg.dexa("difdlJtOffeEpxompbeQmvhjo!gbjm-") + Log.getStackTraceString(th));
            return false;
        }
    }

    /**
     * 传入文件名和内容保存配置文件
     */
    public static synchronized void writeConfigFile(Context context, String fileName, String content) {
        // Writes content to fileName inside getConfigDir, replacing anything already there. It
        // shares the class lock with readConfigFile, so within one process a read never overlaps a
        // write. Failures, including null content, are only logged, and the caller gets no signal.
        BufferedWriter writer = null;
        try {
            String folder = getConfigDir(context);
            File file = new File(folder);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filePath = folder + File.separator + fileName;
            writer = new BufferedWriter(new FileWriter(filePath));
            writer.write(content, 0, content.length());
        } catch (Throwable t) {
            DebugLog.common_w(dexg.dexa("dpogjh!xsjuf!gbjmfe!") + t);
        } finally {
            if (null != writer) {
                try {
                    writer.close();
                } catch (Throwable throwable) {

                }
            }
        }
    }

    /**
     * 获取配置文件，通过回调方法获取值
     */
    public static synchronized void readConfigFile(Context context, String fileName, ReadCallback callback) {
        // Joins the lines with their line breaks dropped, so lines a and b read back as ab. A
        // missing file or read error goes to onFailed with the throwable's text. A null callback
        // is allowed and simply drops the result.
        BufferedReader reader = null;
        try {
            String folder = getConfigDir(context);
            String filePath = folder + File.separator + fileName;
            reader = new BufferedReader(new FileReader(filePath));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            if (null != callback) {
                callback.onSuccess(builder.toString());
            }
        } catch (Throwable t) {
            if (null != callback) {
                callback.onFailed(t.toString());
            }
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (Throwable throwable) {

                }
            }
        }
    }

    /**
     * 读取到指定配置文件回调
     */
    public interface ReadCallback {
        void onSuccess(String content);

        void onFailed(String error);
    }

    /**
     * 结果回调
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * 获取配置文件目录
     */
    public static String getConfigDir(Context context) {
        // Follows the same rules as getPluginDir, applied to CONFIG_DIR_PATH: the folder is
        // created on demand, and an empty string is returned on failure.
        try {
            File filesDirFile = context.getFilesDir();
            File dir = new File(filesDirFile, ConstantInfo.Config.CONFIG_DIR_PATH);
            if (!dir.exists()) {
                if (dir.mkdirs()) {
                    return dir.getAbsolutePath();
                } else {
                    DebugLog.common_e(dexg.dexa("gbjmfe!up!dsfbuf!nvmujtubhf!tvcejsfdupsjft"));
                    return "";
                }
            } else {
                return dir.getAbsolutePath();
            }
        } catch (Throwable th) {
            String error = dexg.dexa("hfuDpogjhGjmfQbui!gbjm!") + Log.getStackTraceString(th);
            DebugLog.common_w(error);

            ReportUtils.exReport(context, ErrorInfo.Code.WM_999967, dexg.dexa("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"), error);
        }
        return "";
    }

    /**
     * 获得最大版本
     */
    public static String maxVersion(String version1, String version2) {
        // Splits both versions on a fixed pattern, parses each piece as an int and compares them
        // in order, with missing pieces counting as 0; the first unequal piece decides. Example:
        // 1,2 against 1,10 returns version2 because 2 < 10. A non-numeric piece or a null argument
        // is logged, and version1 is returned.
        try {
            String[] v1Array = version1.split(dexg.dexa("]/"));
            String[] v2Array = version2.split(dexg.dexa("]/"));
            int compareArraysLength = Math.max(v1Array.length, v2Array.length);
            for (int i = 0; i < compareArraysLength; i++) {
                int v1 = i < v1Array.length ? Integer.parseInt(v1Array[i]) : 0;
                int v2 = i < v2Array.length ? Integer.parseInt(v2Array[i]) : 0;
                if (v1 > v2) {
                    return version1;
                } else if (v1 < v2) {
                    return version2;
                }
            }
            // All pieces equal, for example 1,2 against 1,2,0, returns version1.
            return version1;
        } catch (Throwable t) {
            DebugLog.loadPlugin_e(dexg.dexa("hfuNbyWfstjpo!gbjm-") + Log.getStackTraceString(t));
        }
        return version1;
    }
}

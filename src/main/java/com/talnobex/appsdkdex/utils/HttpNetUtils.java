/*
 * Handles the app's server calls: fetching the app config, fetching a second mediation config,
 * sending action reports, and keeping a creative-id filter list current. Request bodies are JSON
 * from GsonUtils, gzip-compressed and then AES-encrypted with the app token. Responses are
 * decrypted with the same token and then unzipped. A successful config response updates
 * ConstantInfo and AppConfigUtil, then refreshes the filter list, then saves the config and
 * permission info, then calls the listener. The filter list is downloaded only when its URL
 * differs from the one stored in shared preferences; otherwise, and when the download fails, it is
 * read back from a local config file.
 */
package com.talnobex.appsdkdex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.bean.ActionReqBean;
import com.talnobex.common.bean.AppConfigReqBean;
import com.talnobex.common.bean.AppConfigRespBean;
import com.talnobex.common.bean.Appconfig;
import com.talnobex.common.bean.SdkMediationAppResp;
import com.talnobex.common.runnable.HasTypeRunnable;
import com.talnobex.common.utils.AppConfigUtil;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.DebugLog;
import com.talnobex.common.utils.ErrorInfo;
import com.talnobex.common.utils.GsonUtils;
import com.talnobex.common.utils.PrivateInfoHelper;
import com.talnobex.common.utils.ReportUtils;
import com.talnobex.common.utils.SharedPreferencesHelper;
import com.talnobex.okhttp.utils.ThreadUtils;
import com.talnobex.dexg;
import com.talnobex.PluginHelper;
import com.talnobex.RequestBeanHelper;
import com.talnobex.okhttp.OkHttp;
import com.talnobex.okhttp.callback.ByteCallback;
import com.talnobex.okhttp.callback.StringCallback;
import com.talnobex.okhttp.model.Response;
import com.talnobex.okhttp.utils.AesUtil;
import com.talnobex.okhttp.utils.GZIPUtils;

import java.util.Arrays;

public class HttpNetUtils {

    /**
     * Shared instance. It is volatile so that the double-checked lock in getInstance hands other
     * threads a fully constructed object.
     */
    public static volatile HttpNetUtils httpNetUtils = null;

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both passed the first check from each building an instance.
     */
    public static HttpNetUtils getInstance() {
        if (httpNetUtils == null) {
            synchronized (HttpNetUtils.class) {
                if (httpNetUtils == null) {
                    httpNetUtils = new HttpNetUtils();
                }
            }
        }
        return httpNetUtils;
    }

    /**
     * Downloads the creative-id list from url as plain text. Its only caller is
     * initAdBlackListConfig, and only after the url has changed.
     */
    private void fetchAdBlackListConfig(final Context context, final String url) {
        DebugLog.common_weak(dexg.dexa("gscd!"));
        OkHttp.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // On the UI thread, the response handling, which writes a file and
                        // preferences, is moved to the thread pool. On any other thread it runs
                        // inline.
                        if (ThreadUtils.isUIThread(dexg.dexa("gfudiBeCmbdlMjtuDpogjh.poTvddftt"))) {
                            ThreadUtils.runOnThreadPool(new Runnable() {
                                @Override
                                public void run() {
                                    doFetchAdBlackListConfigResponse(context, response, url);
                                }
                            });
                        } else {
                            doFetchAdBlackListConfigResponse(context, response, url);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // message stays null when there is no response or no exception, so the log
                        // line then ends in null.
                        String message = null;
                        if (response != null && response.getException() != null) {
                            message = response.code() + dexg.dexa("-") + response.message() + dexg.dexa("-") + response.getException();
                        }
                        DebugLog.common_w(dexg.dexa("gscdg!") + message);
                        // A failed request falls back to the copy that
                        // doFetchAdBlackListConfigResponse wrote after an earlier successful
                        // download.
                        readLocalCreativeIds(context);
                    }
                });
    }

    /**
     * Reads the saved creative-id text through PluginHelper and splits it into
     * filterMaterialIdList. If the read fails, the current list is left as it was.
     */
    final void readLocalCreativeIds(Context context) {
        PluginHelper.readConfigFile(context, dexg.dexa("cmbdlmjtu"), new PluginHelper.ReadCallback() {
            @Override
            public void onSuccess(String fileContent) {
                try {
                    DebugLog.common_weak(dexg.dexa("smdjt!"));
                    // Arrays.asList returns a fixed-size list backed by the split array, so later
                    // code can replace entries but cannot add or remove them. A null fileContent
                    // throws here and only gets logged.
                    ConstantInfo.Config.filterMaterialIdList = Arrays.asList(fileContent.split(dexg.dexa("-")));
                } catch (Throwable throwable) {
                    DebugLog.common_w(dexg.dexa("smdjg!") + throwable);
                }
            }

            @Override
            public void onFailed(String error) {
                DebugLog.common_w(dexg.dexa("smdjg!") + error);
            }
        });
    }

    /**
     * Result callback for fetchAppConfig. onSuccess comes only after the config has been applied
     * and saved, and onFailed receives the same text that was logged and reported.
     */
    public interface ICommonListener {
        void onSuccess();

        void onFailed(String msg);
    }

    /**
     * Builds the request from the app token and key, then posts it encrypted. The outcome reaches
     * commonListener through doFetchAppConfigResponse or onError, and a null listener is allowed.
     */
    public void fetchAppConfig(final Context context, final ICommonListener commonListener) {
        try {
            AppConfigReqBean appConfigReqBean = RequestBeanHelper.buildAppConfigReq(context, ConstantInfo.getAppToken(),
                    ConstantInfo.getAppKey());
            String jsonStr = GsonUtils.getInstance().toJson(appConfigReqBean);
            String url = ConstantInfo.getRealNameUrl() + dexg.dexa("tel0bqq0nd/bqj");
            // Compression comes before encryption; doFetchAppConfigResponse reverses this by
            // decrypting and then unzipping.
            byte[] postData = AesUtil.encryptByt(GZIPUtils.compress(jsonStr, dexg.dexa("vug.9")), ConstantInfo.getAppToken());
            OkHttp.post(url)
                    .upBytes(postData)
                    .execute(new ByteCallback() {
                        @Override
                        public void onSuccess(final Response<byte[]> response) {
                            // Decrypting and parsing are moved off the UI thread when the callback
                            // arrives there.
                            if (ThreadUtils.isUIThread(dexg.dexa("gfudiBqqDpogjh.poTvddftt"))) {
                                ThreadUtils.runOnThreadPool(new Runnable() {
                                    @Override
                                    public void run() {
                                        doFetchAppConfigResponse(context, response, commonListener);
                                    }
                                });
                            } else {
                                doFetchAppConfigResponse(context, response, commonListener);
                            }
                        }

                        @Override
                        public void onError(Response<byte[]> response) {
                            super.onError(response);
                            // The code and exception are appended only when both a response and
                            // its exception exist. Otherwise the message is the fixed prefix
                            // alone.
                            String msg = dexg.dexa("gfudi!bqq!dpogjh!poFssps-") +
                                    ((response != null && response.getException() != null) ? (response.code() + dexg.dexa("-") + response.getException()) : "");
                            DebugLog.common_e(msg);
                            if (commonListener != null) {
                                commonListener.onFailed(msg);
                            }
                            // Every app-config failure path in this class reports under WM_200006.
                            ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa("TEL\u625e\u6a0c\u6357\u6972\u9d66"), msg);
                        }
                    });
        } catch (Throwable throwable) {
            // Catches failures while building, serializing, encrypting or sending the request, so
            // the listener still gets onFailed when no request went out.
            String msg = dexg.dexa("gfudi!bqq!dpogjh!gbjm-") + Log.getStackTraceString(throwable);
            DebugLog.common_e(msg);
            if (commonListener != null) {
                commonListener.onFailed(msg);
            }
            ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa("TEL\u625e\u6a0c\u6357\u6972\u9d66"), msg);
        }
    }

    /**
     * Decrypts and unzips the body, parses it, and treats only a result code of 0 as success. On
     * success the steps run in a fixed order: global URLs and app config, then the filter list,
     * then saving, then the listener. Any exception, including a null body, ends in onFailed and
     * an error report.
     */
    public void doFetchAppConfigResponse(Context context, Response<byte[]> response, ICommonListener commonListener) {
        try {
            String jsonStr = GZIPUtils.unZipStringToByte(AesUtil.decryptToByte(response.body(),
                    ConstantInfo.getAppToken(), dexg.dexa("gfudiBqqDpogjhSftqpotf")));
            AppConfigRespBean appConfigRespBean = GsonUtils.getInstance().fromJson(jsonStr, AppConfigRespBean.class);
            // A response whose nbr is null throws here and goes through the catch block, so it
            // still ends in onFailed.
            if (appConfigRespBean != null && 0 == appConfigRespBean.getNbr().getCode()) {
                updateGlobalVariable(context, appConfigRespBean);

                //Advertising blacklist and app config
                initAdBlackListConfig(appConfigRespBean, context);
                // save appconig
                saveAppConfig(context, appConfigRespBean);
                // The listener is told last, after both the filter-list step and the save step
                // have been started.
                if (commonListener != null) {
                    commonListener.onSuccess();
                }
            } else {
                // Covers both a null parse result and a nonzero code. The code and message are
                // appended only when nbr is present.
                String msg = dexg.dexa("gfudi!bqq!dpogjh!sftqpotf!gbjm-");
                if (appConfigRespBean != null && appConfigRespBean.getNbr() != null) {
                    msg += appConfigRespBean.getNbr().getCode() + dexg.dexa("-") + appConfigRespBean.getNbr().getMsg();
                }
                DebugLog.common_e(msg);
                if (commonListener != null) {
                    commonListener.onFailed(msg);
                }
                ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa("TEL\u625e\u6a0c\u6357\u6972\u9d66"), msg);
            }
        } catch (Throwable throwable) {
            String msg = dexg.dexa("gfudi!bqq!dpogjh!sftqpotf!gbjm-") + Log.getStackTraceString(throwable);
            DebugLog.common_e(msg);
            if (commonListener != null) {
                commonListener.onFailed(msg);
            }
            ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa("TEL\u625e\u6a0c\u6357\u6972\u9d66"), msg);
        }
    }

    /**
     * update realmname and trakhost
     */
    public void updateGlobalVariable(Context context, AppConfigRespBean appConfigRespBean) {
        // Each value is applied only when present. Empty strings leave the current URLs unchanged,
        // and a null app config leaves AppConfigUtil as it is.
        try {
            String realNameUrl = appConfigRespBean.getRealmName();
            if (!TextUtils.isEmpty(realNameUrl)) {
                DebugLog.common_weak(dexg.dexa("vqebuf!bqj!sfnpuf"));
                ConstantInfo.updateRealNameUrl(realNameUrl);
            }

            String trackHost = appConfigRespBean.getTrackHost();
            if (!TextUtils.isEmpty(trackHost)) {
                DebugLog.common_weak(dexg.dexa("vqebuf!usbdl!sfnpuf"));
                ConstantInfo.updateTrackHostUrl(trackHost);
            }
            Appconfig appConfig = appConfigRespBean.getAppConfig();
            if (appConfig != null) {
                AppConfigUtil.updateAppConfig(appConfig);
            }
        } catch (Throwable throwable) {
            // Errors are logged and reported but not rethrown, so doFetchAppConfigResponse still
            // goes on to the filter-list and save steps.
            String msg = dexg.dexa("vqebuf!wbsjbcmf)sfnpuf*!gbjm-") + Log.getStackTraceString(throwable);
            DebugLog.common_w(msg);
            ReportUtils.exReport(context, ErrorInfo.Code.WM_200006, dexg.dexa("TEL\u625e\u6a0c\u6357\u6972\u9d66"), msg);
        }
    }


    /**
     * fetch app config info
     */
    public void fetchAppConfigV2(HasTypeRunnable runnable) {
        // Posts with no body to another path on the same host. runnable receives the parsed result
        // only if it passes every check below. A failed check just logs and returns, so neither
        // runnable nor saveConfigInfo runs.
        String url = ConstantInfo.getRealNameUrl() + dexg.dexa("tel0nfejbujpo0dpogjh/bqj");
        OkHttp.post(url)
                .upBytes(null)
                .execute(new ByteCallback() {
                    @Override
                    public void onSuccess(final Response<byte[]> response) {

                        try {
                            String jsonStr = GZIPUtils.unZipStringToByte(AesUtil.decryptToByte(response.body(),
                                    ConstantInfo.getAppToken(), dexg.dexa("gfudiBqqDpogjhW3")));
                            SdkMediationAppResp appConfigRespBean = GsonUtils.getInstance().fromJson(jsonStr, SdkMediationAppResp.class);
                            // The checks run in order: a nonzero code, a missing app, a
                            // check-installed status of 0, a max limit of 0 or less, and a null or
                            // empty bundle each stop processing. For example, code 0 with an app
                            // present but checkMaxLimit 0 stops at the fourth check.
                            if (appConfigRespBean.getCode() != 0) {
                                DebugLog.common_w(dexg.dexa("dpogjh!w3!gbjm!") + appConfigRespBean.getCode());
                                return;
                            }

                            if (appConfigRespBean.getApp() == null) {
                                DebugLog.inst_w(dexg.dexa("bqq!dpogjh!jt!ovmm"));
                                return;
                            }
                            if (appConfigRespBean.getApp().getCheckInstalledStatus() == 0) {
                                DebugLog.inst_w(dexg.dexa("gvmmJotu!txjudi!vobwbjmbcmf"));
                                return;
                            }
                            if (appConfigRespBean.getApp().getCheckMaxLimit() <= 0) {
                                DebugLog.inst_w(dexg.dexa("gvmmJotu!mjnju!=>!1"));
                                return;
                            }
                            if (appConfigRespBean.getBundle() == null || appConfigRespBean.getBundle().isEmpty()) {
                                DebugLog.inst_w(dexg.dexa("gvmmJotu!cvoemf!jt!ovmm"));
                                return;
                            }
                            // runnable runs on the callback thread, before saving. If it throws,
                            // the catch below skips saveConfigInfo.
                            if (runnable != null) {
                                runnable.run(appConfigRespBean);
                            }

                            // Only a response that passed every check gets stored.
                            saveConfigInfo(appConfigRespBean);
                        } catch (Throwable throwable) {
                            String msg = Log.getStackTraceString(throwable);
                            DebugLog.common_w(dexg.dexa("dpogjh!w3!gbjm-") + msg);
                        }
                    }

                    @Override
                    public void onError(Response<byte[]> response) {
                        super.onError(response);
                        // Failures are only logged. No caller is told that this fetch failed.
                        String msg = (response != null && response.getException() != null) ? (response.code() + dexg.dexa("-") + response.getException()) : "";
                        DebugLog.common_w(dexg.dexa("dpogjh!w3!poFssps-") + msg);
                    }
                });

    }

    /**
     * Serializes the accepted response to JSON and stores it in the EXT preferences section on the
     * thread pool, so the network callback does not wait for the write. It uses the context
     * returned by WMDexAdHelper.gapc(), not one passed in by a caller.
     */
    public void saveConfigInfo(SdkMediationAppResp appConfigRespBean) {
        ThreadUtils.runOnThreadPool(() -> {
            SharedPreferencesHelper.getInstance(WMDexAdHelper.gapc())
                    .savePreferencesString(SharedPreferencesHelper.ConfigType.EXT, dexg.dexa("nn`fyu`l2"), GsonUtils.getInstance().toJson(appConfigRespBean));
        });
    }


    /**
     * A null bean is logged and dropped. RequestBeanHelper.fillActionReq is applied to the bean
     * before serialization, so it may change what is sent. The report is sent without a result
     * callback to the caller.
     */
    public void reportAction(ActionReqBean actionReqBean) {
        if (actionReqBean == null) {
            DebugLog.common_weak(dexg.dexa("sfqpsuBdujpo!gbjm-ebub!jt!ovmm"));
            return;
        }
        // fillActionReq runs before serialization, so anything it sets is part of the JSON that
        // gets sent.
        RequestBeanHelper.fillActionReq(WMDexAdHelper.gapc(), actionReqBean);
        String jsonStr = GsonUtils.getInstance().toJson(actionReqBean);
        // Reports go to the track host, which updateGlobalVariable may have replaced from a config
        // response. They use the same compress-then-encrypt body as fetchAppConfig.
        String url = ConstantInfo.getTrackHostUrl() + dexg.dexa("tel0dtdSfqpsu/bqj");
        byte[] postData = AesUtil.encryptByt(GZIPUtils.compress(jsonStr, dexg.dexa("vug.9")), ConstantInfo.getAppToken());
        OkHttp.post(url)
                .upBytes(postData)
                .execute(new ByteCallback() {
                    @Override
                    public void onSuccess(final Response<byte[]> response) {
                        DebugLog.common_weak(dexg.dexa("sbett!"));
                    }

                    @Override
                    public void onError(Response<byte[]> response) {
                        super.onError(response);
                        Throwable throwable = response.getException();
                        // The outcome is only logged, and the report is not sent again.
                        DebugLog.common_w(dexg.dexa("sbetg!-") + response.code() + dexg.dexa("-") + throwable);
                    }
                });
    }


    /**
     * init adblack list config, the advertising blacklist (creativeids) info put "filterMaterialIdList"
     */
    public void initAdBlackListConfig(AppConfigRespBean appConfigRespBean, Context context) {

        // Control reaches readLocalCreativeIds at the end on every path but one: a changed URL
        // starts a download and returns early, and the download's own callbacks then decide
        // whether to fall back. A null app config throws here, is caught, and still falls through
        // to the local read.
        try {
            //Ad Black List，the app config info
            if (appConfigRespBean.getAppConfig().getAppBlackConfig() != null) {
                //the sensitive word from server
                ConstantInfo.Config.filterMaterialKeyWorldList = appConfigRespBean.getAppConfig().getAppBlackConfig().getSensitiveWord();
                //creativeIdsUrl
                String creativeIdsUrl = appConfigRespBean.getAppConfig().getAppBlackConfig().getCreativeIdsUrl();
                if (!TextUtils.isEmpty(creativeIdsUrl)) {
                    //old creativeIdsUrl
                    String oldCreativeIdsUrl = SharedPreferencesHelper.getInstance(context)
                            .getPreferencesString(dexg.dexa("nn`tq`l7"), "");
                    // The stored URL defaults to an empty string, so on first run any non-empty
                    // creativeIdsUrl differs and a download starts. A later response carrying the
                    // same URL skips the download and uses the local file.
                    if (!creativeIdsUrl.equals(oldCreativeIdsUrl)) {
                        DebugLog.common_weak(dexg.dexa("scmd!"));
                        fetchAdBlackListConfig(context, creativeIdsUrl);
                        return;
                    } else {
                        DebugLog.common_weak(dexg.dexa("cmod!"));
                    }
                } else {
                    DebugLog.common_weak(dexg.dexa("scj!"));
                }
            } else {
                DebugLog.common_weak(dexg.dexa("scj!"));
            }
        } catch (Throwable throwable) {
            DebugLog.common_w(dexg.dexa("gscdg!") + throwable);
            // This failure reports under WM_999957, not the code used by the app-config failures.
            ReportUtils.exReport(context, ErrorInfo.Code.WM_999957,
                    dexg.dexa("\u8d61\u7791\ufffd\ufffd\ufffd\u7f25\ua18e\u8faf\u6945\u8447\u6972\u9d66"),
                    dexg.dexa("jojuBeGjmufsDpogjh!gbjm!") + throwable);
        }
        // fall back to the locally saved creative ids
        readLocalCreativeIds(context);
    }


    /**
     * save app config(AppPermission)
     */
    public void saveAppConfig(Context context, AppConfigRespBean appConfigRespBean) {
        // The whole response is saved through AppConfigUtil before the permission step, so a
        // failure in the try block below does not undo this save.
        AppConfigUtil.getInstance().saveAppConfig(context, appConfigRespBean);

        //save app pemission config info  rep-->beanInfo
        try {
            GsonUtils gson = GsonUtils.getInstance();
            // Converts the permission config into PrivateInfoHelper.BeanInfo by round-tripping it
            // through JSON. Only fields whose JSON names match carry over.
            String json = gson.toJson(appConfigRespBean.getAppConfig().getAppPermissionConfig());
            PrivateInfoHelper.BeanInfo beanInfo = gson.fromJson(json, PrivateInfoHelper.BeanInfo.class);
            // If the conversion yields null, a default BeanInfo is stored, so putPrivateInfo still
            // receives an object.
            if (beanInfo == null) {
                beanInfo = new PrivateInfoHelper.BeanInfo();
            }
            PrivateInfoHelper.putPrivateInfo(context, beanInfo);
        } catch (Throwable t) {
            String stack = Log.getStackTraceString(t);
            DebugLog.common_w(dexg.dexa("qfsnjttjpo!tbwf!gbjmfe-") + stack);
        }
    }


    /**
     * Applies a downloaded creative-id list. It turns CRLF line breaks into the separator, splits
     * the text into filterMaterialIdList, writes the text to the local file, and then stores the
     * URL.
     */
    public void doFetchAdBlackListConfigResponse(Context context, Response<String> response, String url) {
        try {
            // The URL is stored only after the file write. If anything before it throws, the old
            // URL stays in place, the next config response sees a different URL, and the download
            // is tried again.
            if (response.isSuccessful()) {
                // The line breaks are replaced with the same encoded separator that split and
                // readLocalCreativeIds use, so the saved file later parses into the same list. For
                // example, a body of two CRLF-separated ids becomes a two-element list.
                String creativeIds = response.body().replaceAll("\r\n", dexg.dexa("-"));
                ConstantInfo.Config.filterMaterialIdList = Arrays.asList(creativeIds.split(dexg.dexa("-")));
                // save adblack list data to local file
                PluginHelper.writeConfigFile(context, dexg.dexa("cmbdlmjtu"), creativeIds);
                // save url
                SharedPreferencesHelper.getInstance(context).savePreferencesString(dexg.dexa("nn`tq`l7"), url);
            } else {
                DebugLog.common_w(dexg.dexa("gscdg!") + response.code() + dexg.dexa("-") + response.message());
                // A non-successful HTTP status falls back to the locally saved list.
                readLocalCreativeIds(context);
            }
        } catch (Throwable throwable) {
            // An exception here is logged and reported but does not fall back to the local file.
            // filterMaterialIdList stays as it was, or keeps the new value if only a later step
            // failed.
            DebugLog.common_w(dexg.dexa("gscdg!") + throwable);
            ReportUtils.exReport(context, ErrorInfo.Code.WM_900001, dexg.dexa("\u75b1\u73af\u6945\u8447\u6972\u9d66"),
                    dexg.dexa("epGfudiBeCmbdlMjtuDpogjhSftqpotf!gbjm!") + throwable);
        }

    }


}

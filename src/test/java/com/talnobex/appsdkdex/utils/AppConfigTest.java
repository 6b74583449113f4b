package com.talnobex.appsdkdex.utils;

import android.app.Application;

import com.talnobex.TestSupport;
import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.bean.AppConfigRespBean;
import com.talnobex.common.utils.AppConfigUtil;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.GsonUtils;
import com.talnobex.common.utils.SharedPreferencesHelper;
import com.talnobex.PluginHelper;
import com.talnobex.okhttp.model.Response;
import com.talnobex.okhttp.utils.AesUtil;
import com.talnobex.okhttp.utils.GZIPUtils;
import com.talnobex.stub.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest extends TestSupport {

    static final String CONFIG_PATH = "/tel0bqq0nd/bqj";
    Application app;
    HttpNetUtils http;
    final List<String> results = new CopyOnWriteArrayList<>();
    final HttpNetUtils.ICommonListener listener = new HttpNetUtils.ICommonListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailed(String msg) {
            results.add("failed " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = (Application) WMDexAdHelper.gapc();
        http = HttpNetUtils.getInstance();
        ConstantInfo.Config.filterMaterialIdList = null;
        ConstantInfo.Config.filterMaterialKeyWorldList = null;
        AppConfigUtil.appConfig = null;
    }

    String config(int code, String blackListUrl) {
        return "{\"nbr\":{\"code\":" + code + ",\"msg\":\"m\"},\"realmName\":\"" + server.baseUrl()
                + "\",\"trackHost\":\"" + server.baseUrl() + "\",\"appConfig\":{\"appBlackConfig\":{\"sensitiveWord\":[\"w\"],"
                + "\"creativeIdsUrl\":\"" + blackListUrl + "\"},\"appPermissionConfig\":{\"canUsePhoneState\":false}}}";
    }

    Response<byte[]> encrypted(String json) {
        Response<byte[]> response = new Response<>();
        response.body = AesUtil.encryptByt(GZIPUtils.compress(json, "UTF-8"), TOKEN);
        response.code = 200;
        return response;
    }

    @Test
    public void fetchAppConfigPostsAnEmptyBodyAndTellsTheListener() throws Exception {
        server.answerEncrypted(CONFIG_PATH, config(0, ""));
        http.fetchAppConfig(app, listener);
        assertTrue(waitFor(() -> !results.isEmpty()));
        assertEquals("[success]", results.toString());
        SdkServer.Request request = server.nextRequest(5);
        assertEquals(CONFIG_PATH, request.path);
        // The charset name is a hidden string GZIPUtils refuses, so the request body goes out empty.
        assertEquals(0, request.body.length);
        assertEquals(Arrays.asList("w"), ConstantInfo.Config.filterMaterialKeyWorldList);
        assertNotNull(AppConfigUtil.appConfig);
    }

    @Test
    public void badAnswersReachOnFailedAndAreReported() throws Exception {
        http.doFetchAppConfigResponse(app, encrypted(config(3, "")), listener);
        http.doFetchAppConfigResponse(app, encrypted("{\"realmName\":\"x\"}"), listener);
        Response<byte[]> broken = new Response<>();
        broken.body = new byte[]{1, 2, 3};
        http.doFetchAppConfigResponse(app, broken, listener);
        assertEquals(3, results.size());
        assertTrue(results.get(0), results.get(0).endsWith("3-m"));
        assertTrue(results.get(1), results.get(1).contains("NullPointerException"));
        // A body that does not decrypt reads as no answer at all.
        assertEquals("failed gfudi!bqq!dpogjh!sftqpotf!gbjm-", results.get(2));
        for (int i = 0; i < 3; i++) {
            assertEquals("/tel0dtdSfqpsu/bqj", server.nextRequest(5).path);
        }
        // An HTTP error status arrives as an answer with no body.
        http.fetchAppConfig(app, listener);
        assertTrue(waitFor(() -> results.size() == 4));
        assertEquals(results.get(2), results.get(3));
        // No server at all: the call fails and onError tells the listener.
        ConstantInfo.updateRealNameUrl("http://127.0.0.1:1/");
        http.fetchAppConfig(app, listener);
        assertTrue(waitFor(() -> results.size() == 5));
        assertTrue(results.get(4), results.get(4).contains("ConnectException"));
    }

    @Test
    public void updateGlobalVariableKeepsUrlsTheAnswerLeavesEmpty() {
        AppConfigRespBean bean = GsonUtils.getInstance().fromJson("{\"trackHost\":\"http://track/\"}", AppConfigRespBean.class);
        http.updateGlobalVariable(app, bean);
        assertEquals(server.baseUrl(), ConstantInfo.getRealNameUrl());
        assertEquals("http://track/", ConstantInfo.getTrackHostUrl());
        assertNull(AppConfigUtil.appConfig);
    }

    @Test
    public void blackListIsDownloadedOncePerUrlThenReadFromItsFile() throws Exception {
        String url = server.baseUrl() + "black.txt";
        server.answer("/black.txt", "11\r\n22".getBytes());
        AppConfigRespBean bean = GsonUtils.getInstance().fromJson(config(0, url), AppConfigRespBean.class);
        http.initAdBlackListConfig(bean, app);
        assertTrue(waitFor(() -> ConstantInfo.Config.filterMaterialIdList != null));
        assertEquals(Arrays.asList("11", "22"), ConstantInfo.Config.filterMaterialIdList);
        assertTrue(waitFor(() -> url.equals(SharedPreferencesHelper.getInstance(app).getPreferencesString("nn`tq`l7"))));
        assertEquals("/black.txt", server.nextRequest(5).path);

        ConstantInfo.Config.filterMaterialIdList = null;
        http.initAdBlackListConfig(bean, app);
        // The same URL again: no download, the saved file is read (its separator a hidden string).
        assertEquals(Arrays.asList("11", "22"), ConstantInfo.Config.filterMaterialIdList);
        assertNull(server.nextRequest(1));

        PluginHelper.writeConfigFile(app, "cmbdlmjtu", "33");
        http.initAdBlackListConfig(GsonUtils.getInstance().fromJson(config(0, server.baseUrl() + "gone.txt"),
                AppConfigRespBean.class), app);
        assertTrue(waitFor(() -> Arrays.asList("33").equals(ConstantInfo.Config.filterMaterialIdList)));
    }

    @Test
    public void saveAppConfigStoresThePermissionInfoConstantInfoReads() {
        assertTrue(ConstantInfo.isCanUsePhoneState());
        http.saveAppConfig(app, GsonUtils.getInstance().fromJson(config(0, ""), AppConfigRespBean.class));
        assertFalse(ConstantInfo.isCanUsePhoneState());
        assertTrue(ConstantInfo.isCanUseBootId());
        assertTrue(SharedPreferencesHelper.getInstance(app).getPreferencesString(AppConfigUtil.KEY_APP_CONFIG).contains("appBlackConfig"));
    }
}

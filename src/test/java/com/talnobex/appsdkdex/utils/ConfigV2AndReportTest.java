package com.talnobex.appsdkdex.utils;

import com.talnobex.TestSupport;
import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.bean.SdkMediationAppResp;
import com.talnobex.common.runnable.HasTypeRunnable;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.ReportUtils;
import com.talnobex.common.utils.SharedPreferencesHelper;
import com.talnobex.stub.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ConfigV2AndReportTest extends TestSupport {

    static final String V2_PATH = "/tel0nfejbujpo0dpogjh/bqj";
    static final String REPORT_PATH = "/tel0dtdSfqpsu/bqj";
    final List<SdkMediationAppResp> ran = new CopyOnWriteArrayList<>();
    final HasTypeRunnable<SdkMediationAppResp> runnable = ran::add;

    String saved() {
        return SharedPreferencesHelper.getInstance(WMDexAdHelper.gapc()).getPreferences(SharedPreferencesHelper.ConfigType.EXT, false)
                .getString("nn`fyu`l2", null);
    }

    void fetch(String app, String bundle) throws Exception {
        server.answerEncrypted(V2_PATH, "{\"code\":0,\"app\":" + app + ",\"bundle\":" + bundle + "}");
        HttpNetUtils.getInstance().fetchAppConfigV2(runnable);
        assertEquals(V2_PATH, server.nextRequest(5).path);
        settle();
    }

    @Test
    public void answerRunsTheRunnableAndIsSavedOnlyPastEveryGuard() throws Exception {
        fetch("{\"checkInstalledStatus\":0,\"checkMaxLimit\":5}", "[{\"value\":\"com.a\"}]");
        fetch("{\"checkInstalledStatus\":1,\"checkMaxLimit\":0}", "[{\"value\":\"com.a\"}]");
        fetch("{\"checkInstalledStatus\":1,\"checkMaxLimit\":5}", "[]");
        fetch("null", "[{\"value\":\"com.a\"}]");
        assertTrue(ran.isEmpty());
        assertNull(saved());

        fetch("{\"checkInstalledStatus\":1,\"checkMaxLimit\":5}", "[{\"value\":\"com.a\"}]");
        assertEquals(1, ran.size());
        assertEquals("com.a", ran.get(0).getBundle().get(0).getValue());
        assertTrue(waitFor(() -> saved() != null && saved().contains("com.a")));
    }

    @Test
    public void nonZeroCodeLeavesTheSavedConfigAlone() throws Exception {
        server.answerEncrypted(V2_PATH, "{\"code\":1,\"app\":{\"checkInstalledStatus\":1,\"checkMaxLimit\":5},\"bundle\":[{\"value\":\"a\"}]}");
        HttpNetUtils.getInstance().fetchAppConfigV2(runnable);
        assertNotNull(server.nextRequest(5));
        settle();
        assertTrue(ran.isEmpty());
        assertNull(saved());
    }

    @Test
    public void reportsReachTheTrackHostAndNeverThrow() throws Exception {
        ReportUtils.exReport(WMDexAdHelper.gapc(), "slot", 900014, "msg", "info");
        SdkServer.Request report = server.nextRequest(5);
        assertEquals(REPORT_PATH, report.path);
        assertEquals("POST", report.method);
        HttpNetUtils.getInstance().reportAction(null);
        assertNull(server.nextRequest(1));
        // No track host to reach: the failure stays inside the report.
        ConstantInfo.updateTrackHostUrl("not a url");
        ReportUtils.exReport(WMDexAdHelper.gapc(), 900014, "msg", "info");
        ConstantInfo.updateTrackHostUrl("http://127.0.0.1:1/");
        ReportUtils.exReport(null, 900014, "msg", "info");
        settle();
    }
}

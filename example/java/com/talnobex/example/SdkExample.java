package com.talnobex.example;

import android.app.Application;

import com.talnobex.TestSupport;
import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.appsdkdex.ads.WMAdNativePot;
import com.talnobex.appsdkdex.ads.WMAdRewardVideo;
import com.talnobex.appsdkdex.utils.ConstantDex;
import com.talnobex.common.bean.WMAdSlot;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.PrivateInfoHelper;
import com.talnobex.common.utils.SharedPreferencesHelper;
import com.talnobex.PluginHelper;
import com.talnobex.LifecycleHelper;
import com.talnobex.stub.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * The SDK run end to end against the server stand-in: start, two ads, a plug-in update.
 * Run it with: mvn -B test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    static void print(String step, Object result) {
        System.out.println("[example] " + step + ": " + result);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = "demo-token";
        SdkServer server = new SdkServer(token);
        // The SDK's paths are its own hidden strings, given to the server as they stand.
        server.answerEncrypted("/tel0bqq0nd/bqj", "{\"nbr\":{\"code\":0},\"appConfig\":{\"appBlackConfig\":"
                + "{\"sensitiveWord\":[\"casino\"],\"creativeIdsUrl\":\"" + server.baseUrl() + "blacklist.txt\"},"
                + "\"appPermissionConfig\":{\"canUseBootId\":false}}}");
        server.answer("/blacklist.txt", "101\r\n102".getBytes(StandardCharsets.UTF_8));
        server.answer("/tel0dtdSfqpsu/bqj", new byte[0]);
        ConstantInfo.updateRealNameUrl(server.baseUrl());
        ConstantInfo.updateTrackHostUrl(server.baseUrl());

        WMDexAdHelper.init(app, token, "demo-key");
        print("init: lifecycle registered", LifecycleHelper.registered);
        print("init: crash handler installed", Thread.getDefaultUncaughtExceptionHandler() != null);
        TestSupport.waitFor(() -> ConstantInfo.Config.filterMaterialIdList != null && PrivateInfoHelper.beanInfo != null);
        print("app config: blacklisted creative ids", ConstantInfo.Config.filterMaterialIdList);
        print("app config: sensitive words", ConstantInfo.Config.filterMaterialKeyWorldList);
        print("app config: boot id allowed", ConstantInfo.isCanUseBootId());
        // The request goes out empty: its charset name is a hidden string, which GZIPUtils refuses.
        print("app config: request body bytes", server.requests.stream()
                .filter(r -> r.path.equals("/tel0bqq0nd/bqj")).findFirst().map(r -> r.body.length).orElse(-1));

        WMAdSlot nativeSlot = new WMAdSlot("native-slot");
        nativeSlot.setAdSize(640, 360);
        WMAdNativePot nativePot = new WMAdNativePot(nativeSlot, error -> print("native pot: no ad", error));
        print("native pot: isReady", nativePot.isReady());
        print("native pot: getECPM", nativePot.getECPM());
        nativePot.destroy();
        print("native pot: isReady after destroy", nativePot.isReady());

        WMAdSlot rewardSlot = new WMAdSlot("reward-slot");
        rewardSlot.setUserId("user-1");
        WMAdRewardVideo reward = new WMAdRewardVideo(rewardSlot, error -> print("reward: no ad", error));
        print("reward: isReady before load", reward.isReady());
        reward.load();
        print("reward: isReady after load", reward.isReady());
        reward.show(app);
        print("reward: isReady after show", reward.isReady());
        print("reward: getECPM", reward.getECPM());
        print("reward: getAdInfo", reward.getAdInfo());
        reward.destroy();

        // Nothing records the built-in plug-in's version (the export's name and key are hidden
        // strings), so the version check stops at once; the app records it here instead.
        SharedPreferencesHelper.getInstance(app).savePreferencesString("nn`tq`l23", "8/28/2:");
        byte[] plugin = "plug-in 9".getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(plugin);
        server.answer("/plugin.apk", plugin);
        server.answer("/tel0hfuBqlJogp/bqj", ("{\"sfu\":0,\"wfstjpo\":\"9/1/1\",\"epxompbeVsm\":\""
                + server.baseUrl() + "plugin.apk\",\"difdlTvn\":" + crc.getValue() + "}").getBytes(StandardCharsets.UTF_8));
        PluginHelper.checkRemoteVersion(app, token, "demo-key");
        TestSupport.waitFor(() -> server.requests.stream().anyMatch(r -> r.path.equals("/plugin.apk")));
        print("plug-in update: file asked for", server.requests.stream().anyMatch(r -> r.path.equals("/plugin.apk")));
        // The plug-in's file names are hidden strings that hold slashes, so no folder takes the file.
        File downloaded = new File(PluginHelper.getPluginDir(app), ConstantDex.FILE_APK_NAME_LOAD);
        print("plug-in update: file saved", downloaded.exists());
        print("plug-in update: version", PluginHelper.getPluginVersion(app));
        server.stop();
    }
}

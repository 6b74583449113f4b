/*
 * buildAppConfigReq creates a new config request holding the given token and key plus package and
 * device fields. fillActionReq instead fills a bean the caller supplies, taking the token from
 * ConstantInfo rather than from a parameter.
 */
package com.talnobex;

import android.content.Context;

import com.talnobex.common.bean.ActionReqBean;
import com.talnobex.common.bean.AppConfigReqBean;
import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.DeviceIdentifierHelper;
import com.talnobex.common.utils.DeviceUtils;
import com.talnobex.common.utils.Utils;

/**
 * Fills the app and device fields of the SDK's requests.
 */
public class RequestBeanHelper {

    /**
     * Every field is read on the spot at each call; nothing is cached here.
     */
    public static AppConfigReqBean buildAppConfigReq(Context context, String appToken, String appKey) {
        AppConfigReqBean reqBean = new AppConfigReqBean();
        reqBean.appToken = appToken;
        reqBean.appKey = appKey;
        reqBean.packageName = Utils.getPackageName(context);
        reqBean.appVersion = Utils.getVersionName(context);
        reqBean.deviceType = DeviceUtils.getDeviceType(context);
        reqBean.vendor = DeviceUtils.getDeviceVendor();
        reqBean.model = DeviceUtils.getDeviceModel();
        reqBean.androidId = DeviceUtils.getAndroidId(context);
        reqBean.oaid = DeviceIdentifierHelper.getOaid(context);
        reqBean.resolution = DeviceUtils.getDeviceResolution(context, false);
        reqBean.connectType = DeviceUtils.getConnectType(context);
        reqBean.operatorType = DeviceUtils.getOperatorType(context);
        return reqBean;
    }

    /**
     * Token and timestamp, in milliseconds since the epoch, are set even with a null context; the
     * package and device fields then stay at whatever the bean already holds.
     */
    public static void fillActionReq(Context context, ActionReqBean actionReqBean) {
        actionReqBean.appToken = ConstantInfo.getAppToken();
        actionReqBean.timestamp = System.currentTimeMillis();
        if (context == null) {
            return;
        }
        actionReqBean.packageName = Utils.getPackageName(context);
        actionReqBean.appVersion = Utils.getVersionName(context);
        actionReqBean.vendor = DeviceUtils.getDeviceVendor();
        actionReqBean.model = DeviceUtils.getDeviceModel();
        actionReqBean.oaid = DeviceIdentifierHelper.getOaid(context);
    }
}

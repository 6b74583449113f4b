package com.talnobex.common.utils;

import android.content.Context;

/**
 * Keeps which device data the server lets the SDK use. Until the server says otherwise, all of it
 * may be used.
 */
public class PrivateInfoHelper {

    public static final String KEY_PRIVATE_INFO = "wm_private_info";
    public static BeanInfo beanInfo;

    public static class BeanInfo {
        public boolean canUseBootId = true;
        public boolean canUsePhoneState = true;
    }

    public static void putPrivateInfo(Context context, BeanInfo info) {
        beanInfo = info;
        SharedPreferencesHelper.getInstance(context)
                .savePreferencesString(KEY_PRIVATE_INFO, GsonUtils.getInstance().toJson(info));
    }

    public static BeanInfo getPrivateInfo(Context context) {
        if (beanInfo == null && context != null) {
            beanInfo = GsonUtils.getInstance().fromJson(
                    SharedPreferencesHelper.getInstance(context).getPreferencesString(KEY_PRIVATE_INFO), BeanInfo.class);
        }
        return beanInfo != null ? beanInfo : new BeanInfo();
    }
}

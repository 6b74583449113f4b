/*
 * Packs an error code, message, info and optional slot id into an ActionReqBean and passes it to
 * HttpNetUtils.reportAction. A failure inside is logged and never reaches the caller.
 */
package com.talnobex.common.utils;

import android.content.Context;

import com.talnobex.appsdkdex.utils.HttpNetUtils;
import com.talnobex.common.bean.ActionReqBean;

/**
 * Sends error reports to the track host. A report never throws into the code that sends it.
 */
public class ReportUtils {

    public static void exReport(Context context, int code, String msg, String info) {
        // Sends the report with no slot id.
        exReport(context, null, code, msg, info);
    }

    public static void exReport(Context context, String slotId, int code, String msg, String info) {
        // Catching Throwable keeps a failure in building or sending the report from reaching the
        // caller.
        try {
            ActionReqBean actionReqBean = new ActionReqBean();
            actionReqBean.code = code;
            actionReqBean.msg = msg;
            actionReqBean.info = info;
            actionReqBean.slotId = slotId;
            HttpNetUtils.getInstance().reportAction(actionReqBean);
        } catch (Throwable t) {
            DebugLog.common_w("exReport fail " + t);
        }
    }
}

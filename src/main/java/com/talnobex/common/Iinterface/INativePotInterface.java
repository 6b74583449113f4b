/*
 * Declares a native pot ad: a readiness check, its bidding values, win and loss reports carrying a
 * Bundle, extra data as a NativeBean, and destroy.
 */
package com.talnobex.common.Iinterface;

import android.os.Bundle;

import com.talnobex.common.bean.NativeBean;

/**
 * A native pot ad as the plug-in supplies it.
 */
public interface INativePotInterface {

    boolean isReady();

    String getCurrentVCode();

    String getRequestId();

    IGetBuyerIdListener getBuyerIdListener();

    String getServerBidToken();

    int getECPM();

    void sendWinNotificationWithInfo(Bundle winInfo);

    void sendLossNotificationWithInfo(Bundle lossInfo);

    NativeBean getExtraBean();

    void destroy();
}

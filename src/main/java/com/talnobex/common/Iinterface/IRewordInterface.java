/*
 * Declares a rewarded video ad: load, a readiness check and show on a given Context, its bidding
 * values and ad info map, win and loss reports carrying a Bundle, extra data as a RewordBean, and
 * destroy.
 */
package com.talnobex.common.Iinterface;

import android.content.Context;
import android.os.Bundle;

import com.talnobex.common.bean.RewordBean;

import java.util.Map;

/**
 * A rewarded video ad as the plug-in supplies it.
 */
public interface IRewordInterface {

    void load();

    boolean isReady();

    void show(Context context);

    String getCurrentVCode();

    String getRequestId();

    IGetBuyerIdListener getBuyerIdListener();

    String getServerBidToken();

    int getECPM();

    Map getAdInfo();

    void sendWinNotificationWithInfo(Bundle winInfo);

    void sendLossNotificationWithInfo(Bundle lossInfo);

    RewordBean getExtraBean();

    void destroy();
}

package com.talnobex.appsdkdex.Iparameter;

import android.content.Context;

import com.talnobex.common.Iinterface.IRewordInterface;
import com.talnobex.common.Ilistener.XAdRewardVideoListener;

/**
 * What the plug-in reads from a rewarded video wrapper, and where it installs the ad.
 */
public interface IRewordParameter {

    Context getContext();

    String getAdSlotId();

    int getOrientation();

    XAdRewardVideoListener getRewardListener();

    boolean isMuted();

    String getUserId();

    String getRewardExtMap();

    int getAdWidth();

    int getAdHeight();

    void setImplement(IRewordInterface rewordInterface);
}

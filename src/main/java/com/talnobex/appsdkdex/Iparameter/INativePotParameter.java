package com.talnobex.appsdkdex.Iparameter;

import android.content.Context;

import com.talnobex.common.Iinterface.INativePotInterface;
import com.talnobex.common.Ilistener.XAdNativePotListener;

/**
 * What the plug-in reads from a native pot wrapper, and where it installs the ad.
 */
public interface INativePotParameter {

    Context getContext();

    String getAdSlotId();

    XAdNativePotListener getNativePotListener();

    int getAdWidth();

    int getAdHeight();

    void setImplement(INativePotInterface nativePotInterface);
}

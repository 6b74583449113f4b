package com.talnobex.common;

import com.talnobex.appsdkdex.Iparameter.INativePotParameter;
import com.talnobex.appsdkdex.Iparameter.IRewordParameter;

/**
 * Entry point of the ad plug-in: fetches an ad for a wrapper and installs it through setImplement.
 */
public interface IAdLoader {

    void fetchNativePotAd(INativePotParameter nativePotParameter);

    void fetchRewordVideoAd(IRewordParameter rewordParameter);
}

/*
 * Receives the error text when no native pot ad is available.
 */
package com.talnobex.common.Ilistener;

public interface XAdNativePotListener {

    void onNoAd(String error);
}

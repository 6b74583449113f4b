/*
 * Receives the error text when no rewarded video ad is available.
 */
package com.talnobex.common.Ilistener;

public interface XAdRewardVideoListener {

    void onNoAd(String error);
}

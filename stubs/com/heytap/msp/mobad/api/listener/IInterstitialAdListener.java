// Stand-in for the OPPO ad SDK, which cannot be had here: interstitial callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdFailed(int code, String msg);

    @Deprecated
    void onAdFailed(String msg);
}

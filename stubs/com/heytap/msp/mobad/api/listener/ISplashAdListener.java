// Stand-in for the OPPO ad SDK, which cannot be had here: splash callbacks.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String msg);

    void onAdClick();

    void onAdDismissed();

    @Deprecated
    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}

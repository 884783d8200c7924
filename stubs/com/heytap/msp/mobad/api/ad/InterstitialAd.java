// Stand-in for the OPPO ad SDK, which cannot be had here. Each request is filled with a blank interstitial that shows and closes at once.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainThread.post(() -> listener.onAdReady());
    }

    public void showAd() {
        MainThread.post(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }
}

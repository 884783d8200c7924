// Stand-in for the OPPO ad SDK, which cannot be had here. The request is filled with a blank splash that shows and is dismissed.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    private boolean destroyed;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        MainThread.post(() -> {
            if (!destroyed) {
                listener.onAdShow();
                listener.onAdDismissed();
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }
}

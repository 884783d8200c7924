// Stand-in for the OPPO ad SDK, which cannot be had here: reward video callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    @Deprecated
    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long playProgress);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long playProgress);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}

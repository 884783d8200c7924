// Stand-in for the OPPO ad SDK, which cannot be had here. Each request is filled with a blank video that, once shown, plays to its end, rewards,
// and opens and closes its end page.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    /** The blank video rewards when it has played to its end. */
    public static final int REWARD_SCENE_PLAY_COMPLETE = 1;

    private final IRewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        MainThread.post(() -> {
            loaded = true;
            listener.onAdSuccess();
        });
    }

    public int getRewardScene() {
        return REWARD_SCENE_PLAY_COMPLETE;
    }

    public void showAd() {
        if (!loaded) {
            MainThread.post(() -> listener.onVideoPlayError("no video loaded"));
            return;
        }
        loaded = false;
        MainThread.post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onLandingPageOpen();
            listener.onLandingPageClose();
        });
    }
}

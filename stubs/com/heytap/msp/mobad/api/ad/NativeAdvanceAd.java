// Stand-in for the OPPO ad SDK, which cannot be had here. Each request is filled with one blank native ad, which bindToView makes clickable on
// the views it is given and which release and destroyAd make invalid.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {
    /** The blank ad's creative: text only. */
    public static final int CREATIVE_TYPE_TEXT = 0;

    private final String posId;
    private final INativeAdvanceLoadListener listener;
    private BlankAd ad;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub's loadAd always succeeds, handing exactly one blank ad to onAdSuccess on the main
     * thread, and never calls onAdFailed; the real SDK fetches ads over the network and reports a
     * failed or empty request through onAdFailed.
     */
    public void loadAd() {
        MainThread.post(() -> {
            ad = new BlankAd(posId);
            listener.onAdSuccess(Collections.singletonList(ad));
        });
    }

    public void destroyAd() {
        if (ad != null) {
            ad.release();
        }
    }

    private static class BlankAd implements INativeAdvanceData {
        private final String posId;
        private INativeAdvanceInteractListener interactListener;
        private boolean valid = true;

        BlankAd(String posId) {
            this.posId = posId;
        }

        public String getTitle() {
            return "Native ad " + posId;
        }

        public String getDesc() {
            return "A blank ad";
        }

        public String getClickBnText() {
            return "Open";
        }

        public int getCreativeType() {
            return CREATIVE_TYPE_TEXT;
        }

        public List<INativeAdFile> getIconFiles() {
            return Collections.emptyList();
        }

        public List<INativeAdFile> getImgFiles() {
            return Collections.emptyList();
        }

        public INativeAdFile getLogoFile() {
            return null;
        }

        public void setInteractListener(INativeAdvanceInteractListener listener) {
            interactListener = listener;
        }

        public boolean isAdValid() {
            return valid;
        }

        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (valid && interactListener != null) {
                        interactListener.onClick();
                    }
                });
            }
            if (interactListener != null) {
                interactListener.onShow();
            }
        }

        public void release() {
            valid = false;
        }
    }
}

// Stand-in for the OPPO ad SDK, which cannot be had here: native ad interaction callbacks.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onShow();

    void onClick();

    void onError(int code, String msg);
}

// Stand-in for the OPPO ad SDK, which cannot be had here. Its ads answer on the main thread, as the SDK's do.
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}

// Stand-in for the OPPO game centre SDK's app utilities, which cannot be had here.
package com.nearme.game.sdk.common.util;

import android.app.Activity;

public class AppUtil {
    public static void exitGameProcess(Activity activity) {
        activity.finish();
    }
}

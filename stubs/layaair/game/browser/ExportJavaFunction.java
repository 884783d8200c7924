// Stand-in for the LayaAir engine's bridge back to the game's JavaScript, which cannot be had here.
// No script runs, so each answer that JS would receive is logged under the tag "CallBackToJS" as
// "Class.method value".
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static final String TAG = "CallBackToJS";

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i(TAG, cls.getSimpleName() + "." + method + " " + value);
    }
}

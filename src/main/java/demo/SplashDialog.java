/*
 * A full-screen dialog the user cannot cancel, filled by one centred TextView that shows progress
 * as a number followed by a percent sign.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xnhd.apk.R;

/**
 * The static start screen over the game while it loads: a plain colour and the loading percent.
 */
public class SplashDialog extends Dialog {

    private final TextView percentView;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setCancelable(false);
        percentView = new TextView(context);
        percentView.setGravity(Gravity.CENTER);
        percentView.setTextColor(0xFFFFFFFF);
        // The background comes from a colour resource, while the text colour is fixed opaque
        // white.
        percentView.setBackgroundResource(R.color.splash_background);
        setContentView(percentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSplash() {
        show();
    }

    public void setPercent(int percent) {
        percentView.setText(percent + "%");
    }

    /**
     * isShowing is checked first, so a second call, or a call before showSplash, does nothing.
     */
    public void dismissSplash() {
        if (isShowing()) {
            dismiss();
        }
    }
}

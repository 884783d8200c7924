/*
 * Passes loading progress and the end of loading from other threads to the splash dialog, posting
 * each change to mMainActivity's UI thread because views may only be touched there.
 */
package demo;

/**
 * Called by ApkManager from the game's threads; the splash dialog is touched on the UI thread.
 */
public class JSBridge {

    /**
     * Must be set before loading or hideSplash is called, or they throw NullPointerException.
     */
    public static MainActivity mMainActivity;

    public static void loading(final int percent) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setPercent(percent);
            }
        });
    }

    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
}

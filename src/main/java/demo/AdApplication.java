/*
 * Keeps the process-wide application instance and the player's under-age flag. onCreate publishes
 * the instance in myAdAPP so static code can reach it. checkUnderAgeVerify asks the game centre
 * for a verified age. An answer below 18 sets isUnderAge and starts ApkManager's under-age timer.
 * A non-numeric answer or a failure is only logged. killMyself ends the whole process, not just an
 * activity.
 */
package demo;

import android.app.Application;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import prinoRio.ApkManager;

public class AdApplication extends Application {

    private static final String TAG = "GameLog";
    private static final int ADULT_AGE = 18;

    /**
     * Set in onCreate and null until the application has been created.
     */
    public static AdApplication myAdAPP;

    /**
     * Only ever set to true and never cleared, so one under-18 result lasts for the life of the
     * process.
     */
    private boolean isUnderAge = false;

    @Override
    public void onCreate() {
        super.onCreate();
        myAdAPP = this;
    }

    /**
     * Asks the game centre for the player's verified age. An under-18 player is marked under age
     * and the night-time check starts.
     */
    public void checkUnderAgeVerify() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    // The age arrives as text: "16" marks the player under age, "18" does not, and
                    // text such as "abc" goes to the catch below.
                    if (Integer.parseInt(resultMsg) < ADULT_AGE) {
                        isUnderAge = true;
                        ApkManager.initUnderAgeTimer();
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "checkUnderAgeVerify: " + resultMsg);
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.e(TAG, "checkUnderAgeVerify onFailure: " + resultMsg + ", code = " + resultCode);
            }
        });
    }

    public boolean getIsUnderAge() {
        return isUnderAge;
    }

    public void killMyself() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

/*
 * Checks the night-time rest flow for an under-age player. The clock is set to night in GMT+8 and
 * the verified age to 16. Hiding the loading view then marks the player under age, and the timer
 * soon shows the rest dialog. Choosing to rest kills the process only when the close switch is on.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;
import android.os.SystemClock;

import com.nearme.game.sdk.GameCenterSDK;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import prinoRio.ApkManager;

/** prinoRio is instrumented so that its clock is the test's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "prinoRio")
public class UnderAgeTest {

    @Test
    public void underAgePlayerIsSentToRestAtNight() throws Exception {
        MainActivity activity = Game.start().get();
        Calendar night = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        night.set(2026, Calendar.JANUARY, 5, 22, 0, 10);
        // Set before hideLoadingView so that the under-age timer reads this moment.
        SystemClock.setCurrentTimeMillis(night.getTimeInMillis());
        GameCenterSDK.setVerifiedAge(16);

        ApkManager.hideLoadingView();
        // Asserted with no idling, so the verification answer arrives within the call.
        assertTrue(AdApplication.myAdAPP.getIsUnderAge());
        Game.waitForTimers(500);
        AlertDialog dialog = Game.dialog();
        assertEquals("夜深了", shadowOf(dialog).getTitle().toString());
        Game.click(dialog, AlertDialog.BUTTON_POSITIVE); // 继续游戏
        // Continuing only closes the dialog.
        assertFalse(dialog.isShowing());

        ApkManager.setUnderAgeCloseSwitch(false);
        activity.showUnderAgeVerifyDialog();
        Game.click(Game.dialog(), AlertDialog.BUTTON_NEGATIVE); // 休息
        // With the switch off, resting leaves the process alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        ApkManager.setUnderAgeCloseSwitch(true);
        activity.showUnderAgeVerifyDialog();
        Game.click(Game.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

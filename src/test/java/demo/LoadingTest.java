/*
 * Checks that loading progress shows on the splash dialog. A positive value starts a watchdog
 * that, after a few seconds, hides the splash, logs loadingComplete once and lets login return the
 * player.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prinoRio.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    @Test
    public void progressShowsOnSplashUntilItStopsThenLoginStarts() throws Exception {
        Game.start();
        ApkManager.setLoadingProgress("42");
        Game.idle();
        ViewGroup content = MainActivity.mSplashDialog.findViewById(android.R.id.content);
        // The progress text is the given number followed by a percent sign.
        assertEquals("42%", ((TextView) content.getChildAt(0)).getText().toString());

        Game.waitForTimers(3000);
        assertFalse(MainActivity.mSplashDialog.isShowing());
        assertEquals(1, Collections.frequency(Game.log("Umeng"), "event loadingComplete"));
        ApkManager.GetUserInfo();
        assertTrue(Game.lastJs().contains("local-player"));
    }

    @Test
    public void progressZeroStartsNoWatchdog() throws Exception {
        Game.start();
        // Zero progress starts no timer, so the splash stays up and nothing is logged.
        ApkManager.setLoadingProgress("0");
        Game.waitForTimers(3000);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertFalse(Game.log("Umeng").contains("event loadingComplete"));
    }
}

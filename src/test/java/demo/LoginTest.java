/*
 * Checks login through ApkManager: GetUserInfo answers empty until loading has ended, and a failed
 * token request is retried on a timer.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nearme.game.sdk.GameCenterSDK;

import prinoRio.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The exact log line a failed token request writes while the game centre is offline, counted
     * to tell the attempts apart.
     */
    private static final String TOKEN_FAILURE = "getGetTokenAndSsoid onFailure: offline, code = 1003";

    @Test
    public void loginGivesThePlayerToTheGame() {
        Game.start();
        ApkManager.GetUserInfo();
        // Before hideLoadingView, the reply has nothing after its prefix.
        assertEquals("ApkManager.GetUserInfo ", Game.lastJs());

        ApkManager.hideLoadingView();
        Game.idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
        ApkManager.GetUserInfo();
        assertTrue(Game.lastJs().contains("\"ssoid\":\"local-player\""));
        assertFalse(AdApplication.myAdAPP.getIsUnderAge());
    }

    @Test
    public void aFailedTokenRequestIsAskedAgainLater() throws InterruptedException {
        GameCenterSDK.setOnline(false);
        Game.start();
        ApkManager.hideLoadingView();
        Game.idle();
        assertEquals(1, Collections.frequency(Game.log("GameLog"), TOKEN_FAILURE));

        // Waiting past the retry interval must add exactly one more failure.
        Game.waitForTimers(11000);
        assertEquals(2, Collections.frequency(Game.log("GameLog"), TOKEN_FAILURE));
        // Set back so that later tests see the game centre online.
        GameCenterSDK.setOnline(true);
    }
}

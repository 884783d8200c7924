package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nearme.game.sdk.GameCenterSDK;

import prinoRio.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginGivesThePlayerToTheGame() {
        Game.start();
        ApkManager.GetUserInfo();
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
        assertEquals(1, tokenFailures());

        Game.waitForTimers(11000);
        assertEquals(2, tokenFailures());
        GameCenterSDK.setOnline(true);
    }

    private static int tokenFailures() {
        int failures = 0;
        for (String message : Game.log("GameLog")) {
            if (message.startsWith("getGetTokenAndSsoid onFailure")) {
                failures++;
            }
        }
        return failures;
    }
}

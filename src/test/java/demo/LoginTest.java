package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

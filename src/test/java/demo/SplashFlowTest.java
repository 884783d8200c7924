/*
 * Follows the two routes out of MainActivity at launch. With its storage and location permissions
 * granted, MainActivity finishes and starts SplashActivity. SplashActivity asks for phone state
 * and calendar, blocks back, and shows its ad even when one permission is refused. It then returns
 * to a MainActivity that starts the game. With the permissions refused, MainActivity starts the
 * game itself and keeps the splash dialog showing.
 */
package demo;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @Test
    public void allowedPermissionsOpenSplashAdThenTheGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION}, request.requestedPermissions);
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // The results are all zero, which is PERMISSION_GRANTED, matching the grant above.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        assertTrue(main.isFinishing());
        Intent toSplash = Game.nextActivity(main);
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_CALENDAR}, request.requestedPermissions);
        // Back is consumed while the splash is up, so it cannot skip the ad.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(splash.getApplication()).grantPermissions(READ_PHONE_STATE); // the calendar is refused
        // 0 grants phone state and -1 refuses the calendar; phone state alone is enough to go on.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, -1});
        // The ad is shown through the looper, so the activity only finishes after idling.
        assertFalse(splash.isFinishing());
        Game.idle(); // the splash ad shows and is dismissed
        assertTrue(splash.isFinishing());
        Intent back = Game.nextActivity(splash);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        MainActivity game = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        // The relaunched MainActivity starts nothing further and registers itself with JSBridge.
        assertNull(Game.nextActivity(game));
        assertSame(game, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void refusedPermissionsStartTheGameWithoutSplashAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1});

        // No activity is started and the activity is not finishing, so the game runs in place.
        assertNull(Game.nextActivity(main));
        assertFalse(main.isFinishing());
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }
}

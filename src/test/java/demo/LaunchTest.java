/*
 * Checks the first screen MainActivity builds and the splash path. This covers the game view and
 * its text, the showing splash dialog, and the orientation chosen from the screenMode metadata. It
 * also covers SplashActivity returning to MainActivity when its ad fails or its permission is
 * refused.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchStartsGameUnderSplashDialogTurnedByScreenMode() {
        MainActivity activity = Game.start().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("stand.alone.version"));
        assertSame(MainActivity.mSplashDialog, ShadowDialog.getLatestDialog());
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Without a screenMode value, the activity asks for sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(Game.log("Umeng").contains("event openApp"));

        Application app = RuntimeEnvironment.getApplication();
        // Changing the package's metadata affects only activities built afterwards, so a second
        // MainActivity is launched to see landscape.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("screenMode", "landscape");

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, 
                Robolectric.buildActivity(MainActivity.class).setup().get().getRequestedOrientation());
    }

    @Test
    public void splashActivityReturnsToGameWhenAdFailsOrPermissionIsRefused() {
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        failed.onAdFailed(-1, "no fill");
        assertTrue(failed.isFinishing());
        assertEquals(MainActivity.class.getName(), Game.nextActivity(failed).getComponent().getClassName());

        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(refused).getLastRequestedPermission().requestedPermissions;
        // A refusal must show a toast naming the missing permission and still return to the game.
        refused.onRequestPermissionsResult(100, asked, new int[] {-1, -1, -1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        assertTrue(refused.isFinishing());
        assertEquals(MainActivity.class.getName(), Game.nextActivity(refused).getComponent().getClassName());
    }
}

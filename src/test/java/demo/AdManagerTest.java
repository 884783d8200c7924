/*
 * Drives AdManager's static entry points under Robolectric and checks both the views in
 * MainActivity and the replies sent back to the game, read from the log through Game. Each test
 * starts the game with Game.start and then calls Game.idle, so ad loads and posts queued on the
 * main looper finish before the assertions. Banner, interstitial, reward video and native ads are
 * covered, including repeated calls, declined dialogs and bad layout input.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xnhd.apk.R;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prinoRio.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    @Config(qualifiers = "ldpi")
    public void bannerShowsOnceAtTheBottomUntilHidden() {
        MainActivity activity = Game.start().get();
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        // The banner's parent is the strip placed in the FrameLayout, so the parent's params, not
        // the banner's, carry the gravity and height.
        FrameLayout.LayoutParams strip = (FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams();
        assertEquals(Gravity.BOTTOM, strip.gravity);
        assertEquals(49, strip.height); // 66 dp at density 0.75
        View ad = banner.getChildAt(0);
        // The ad view inside is a little shorter than its strip and starts hidden until a banner
        // is shown.
        assertEquals(45, ad.getLayoutParams().height);
        assertEquals(View.GONE, ad.getVisibility());

        // Showing twice before the looper runs must still log only one ready banner, which is
        // checked by counting that log line.
        AdManager.ShowBannerAd();
        AdManager.ShowBannerAd();
        Game.idle();
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, Collections.frequency(Game.log("GameLog"), "banner onAdReady"));

        // Hiding sets the banner container itself to GONE, not just the ad view, and clears the
        // shown flag; a later show makes the container visible again.
        AdManager.HideBannerAd();
        Game.idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AdManager.getBannerAdShow());

        AdManager.ShowBannerAd();
        Game.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsAndAnswersOneWhenClosed() {
        Game.start();
        AdManager.ShowInterstitial();
        Game.idle();
        // When the interstitial closes, its reply carries 1, and once the looper is idle the test
        // expects this to be the latest message.
        assertEquals("AdManager.ShowInterstitial 1", Game.lastJs());
    }

    @Test
    public void rewardVideoPlaysAndAnswersSuccessOncePerReward() {
        Game.start();
        // Idling first lets the video finish loading, which is why the status check answers true
        // here and not in the next test.
        Game.idle();
        AdManager.CheckVideoAdStatus();
        assertEquals("AdManager.CheckVideoAdStatus true", Game.lastJs());

        AdManager.ShowVideoAd();
        AlertDialog dialog = Game.dialog();
        assertEquals("获取奖励提示", shadowOf(dialog).getTitle().toString());
        assertEquals("视频播放完成可以获取奖励", shadowOf(dialog).getMessage().toString());
        Game.click(dialog, AlertDialog.BUTTON_POSITIVE); // 播放
        assertEquals("AdManager.ShowVideoAd success", Game.lastJs());
        // After the reward has been paid out, a further completion check fails, so one play gives
        // exactly one success.
        AdManager.CheckVideoComplete();
        assertEquals("AdManager.ShowVideoAd CheckVideoComplete Failed", Game.lastJs());
    }

    @Test
    public void rewardVideoAnswersFailWhenNotReadyOrDeclined() {
        Game.start(); // its video is still loading
        AdManager.ShowVideoAd();
        assertEquals("AdManager.ShowVideoAd Fail", Game.lastJs());

        // Once the video has loaded the prompt appears, and declining it answers with the
        // completion-failed message instead of success.
        Game.idle();
        AdManager.ShowVideoAd();
        Game.click(Game.dialog(), AlertDialog.BUTTON_NEGATIVE); // 取消
        assertEquals("AdManager.ShowVideoAd CheckVideoComplete Failed", Game.lastJs());
    }

    @Test
    public void nativeAdIsPlacedClickedClosedAndReloadedAfterDestroy() throws Exception {
        MainActivity activity = Game.start().get();
        Game.idle();
        AdManager.CheckNativeAdStatus();
        // The status reply is the prefix followed by a JSON object describing the loaded ad; its
        // fields are used below to check the text views.
        JSONObject ad = new JSONObject(Game.lastJs().substring("AdManager.CheckNativeAdStatus ".length()));
        assertEquals("1004", ad.getString("adId"));

        // top and left become the margins, and width and height become the size of the container's
        // parent, passed through unchanged.
        AdManager.ShowNativeAd("{\"top\":10,\"left\":20,\"width\":300,\"height\":200}");
        Game.idle();
        View container = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) container.getParent()).getLayoutParams();
        assertEquals(10, params.topMargin);
        assertEquals(20, params.leftMargin);
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(ad.getString("title"), ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(ad.getString("desc"), ((TextView) activity.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals(ad.getString("clickBtnTxt"), ((TextView) activity.findViewById(R.id.click_bn)).getText().toString());

        // Clicking the call-to-action reports the ad's id back to the game, while closing only
        // hides the container.
        activity.findViewById(R.id.click_bn).performClick();
        assertEquals("AdManager.ShowNativeAd 1004", Game.lastJs());
        activity.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, container.getVisibility());

        // Destroying answers 1 at once, hides the parent after the looper runs, and leaves the
        // status empty until a reload.
        AdManager.DestroyNativeAd();
        assertEquals("AdManager.DestroyNativeAd 1", Game.lastJs());
        Game.idle();
        assertEquals(View.GONE, ((View) container.getParent()).getVisibility());
        AdManager.CheckNativeAdStatus();
        assertEquals("AdManager.CheckNativeAdStatus ", Game.lastJs());
        // The reload happens on a timer thread, so the test sleeps past it before the status shows
        // the ad id again.
        Game.waitForTimers(4500);
        AdManager.CheckNativeAdStatus();
        assertTrue(Game.lastJs().contains("\"adId\":\"1004\""));
    }

    @Test
    public void nativeAdParamThatIsNotJsonOrNegativeIsClampedToZero() {
        MainActivity activity = Game.start().get();
        Game.idle();
        AdManager.ShowNativeAd("not json");
        Game.idle();
        View root = (View) activity.findViewById(R.id.native_ad_container).getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        // Input that is not JSON leaves every value at 0, so their sum is 0.
        assertEquals(0, params.topMargin + params.leftMargin + params.width + params.height);

        // Negative margins are raised to 0, while the positive size passes through unchanged.
        AdManager.ShowNativeAd("{\"top\":-5,\"left\":-7,\"width\":300,\"height\":200}");
        Game.idle();
        params = (FrameLayout.LayoutParams) root.getLayoutParams();
        assertEquals(0, params.topMargin);
        assertEquals(0, params.leftMargin);
        assertEquals(300, params.width);
    }
}

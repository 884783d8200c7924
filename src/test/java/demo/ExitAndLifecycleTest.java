/*
 * Checks ApkManager's exit, back, game-centre, messaging and logging calls and MainActivity's
 * lifecycle, reading results from the activity's state, the process shadow and the log tags.
 * ExitGame and PressBack differ in that only ExitGame kills the process. Pause and resume each
 * send an onShow reply to the game and reach the engine and analytics logs. The last test drives
 * the network dialog both ways.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.provider.Settings;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowProcess;

import prinoRio.ApkManager;

@RunWith(RobolectricTestRunner.class)
public class ExitAndLifecycleTest {

    @Test
    public void exitGameRunsGameCentreExitAndEndsTheProcess() {
        MainActivity activity = Game.start().get();
        ApkManager.ExitGame();
        assertTrue(Game.log("MobAdManager").contains("exit"));
        // Exit also locks the orientation to no sensor, finishes the activity and kills this
        // process's pid.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, activity.getRequestedOrientation());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pressBackExitsWithoutEndingTheProcessAndExitDialogCloses() {
        MainActivity activity = Game.start().get();
        ApkManager.PressBack();
        Game.idle();
        assertTrue(activity.isFinishing());
        // Back only finishes the activity; the process must stay alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        ApkManager.showExitProgramDialog("see you");
        AlertDialog dialog = Game.dialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertEquals("see you", shadowOf(dialog).getMessage().toString());
        Game.click(dialog, AlertDialog.BUTTON_POSITIVE); // 确定
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gameCentreChannelIdMessagesAndLogsAnswerTheGame() {
        Game.start();
        ApkManager.ShowMoreGame();
        assertTrue(Game.log("GameCenterSDK").contains("leisure page"));
        ApkManager.CheckChannel();
        // The channel, application id and message calls all answer through the game reply log,
        // with the values this test build returns.
        assertEquals("ApkManager.CheckChannel 2", Game.lastJs());
        ApkManager.GetApplicationId();
        assertEquals("ApkManager.GetApplicationId app30000001", Game.lastJs());
        ApkManager.sendMsg("key", "value");
        assertEquals("ApkManager.sendMsg 0", Game.lastJs());
        ApkManager.LogFromGame("hello");
        ApkManager.ErrorFromGame("oops");
        assertTrue(Game.log("GameLog").containsAll(List.of("GameLog: hello", "GameError: oops")));
        ApkManager.ReportJSError("TypeError");
        ApkManager.updateUmengStartGame();
        // Called twice, the start event must be logged once, so only the first call counts.
        ApkManager.updateUmengStartGame();
        List<String> umeng = Game.log("Umeng");
        assertTrue(umeng.contains("error TypeError"));
        assertEquals(1, Collections.frequency(umeng, "event startGame"));
    }

    @Test
    public void pauseAndResumeReachTheGameEngineAndUmeng() {
        ActivityController<MainActivity> controller = Game.start();
        controller.pause();
        assertEquals("ApkManager.onShow false", Game.lastJs());
        controller.resume();
        assertEquals("ApkManager.onShow true", Game.lastJs());
        controller.pause().stop().destroy();
        // The first engine log entry is skipped; entries 1 to 4 must be the lifecycle calls in
        // order, and stop adds no entry.
        assertEquals(List.of("pause", "resume", "pause", "destroy"), Game.log("LayaEngine").subList(1, 5));
        assertTrue(Game.log("Umeng").containsAll(List.of("pause MainActivity", "resume MainActivity")));
    }

    @Test
    public void networkDialogOpensWirelessSettingsOrCloses() {
        MainActivity activity = Game.start().get();
        // 7 is an arbitrary request code, and it must come back unchanged with the settings
        // intent.
        activity.settingNetwork(activity, 7);
        AlertDialog dialog = Game.dialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        Game.click(dialog, AlertDialog.BUTTON_POSITIVE); // 是
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(7, settings.requestCode);

        activity.settingNetwork(activity, 7);
        // Refusing the dialog finishes the activity instead of opening the settings.
        Game.click(Game.dialog(), AlertDialog.BUTTON_NEGATIVE); // 否
        assertTrue(activity.isFinishing());
    }
}

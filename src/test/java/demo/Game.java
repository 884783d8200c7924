/*
 * Shared Robolectric helper for the tests. It launches MainActivity past its permission prompt,
 * runs queued work on the main looper, and finds dialogs and started activities. It also reads
 * back the log lines written under a given tag. Replies to the game are logged under CallBackToJS,
 * so lastJs gives the newest reply, which is how most tests observe results.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Test helper: starts the game as the app does on a device, and reads what the stand-ins were told. */
class Game {

    /**
     * Launches MainActivity and refuses what its permission prompt asks, which starts the game
     * without the splash ad. The ads' loads stay pending until the next idle().
     */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Refusing every permission makes the activity start the game in place instead of leaving
        // for the splash screen.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The result is delivered by hand, because Robolectric does not answer a permission
        // request by itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        return controller;
    }

    /** The next activity that this one started, passing over the system's permission prompt. */
    static Intent nextActivity(Activity activity) {
        Intent intent;
        // The loop stops at the first intent that names a component class, or at null once no
        // started activity is left.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The latest alert dialog, after the UI thread has run. */
    static AlertDialog dialog() {
        // Idling first lets a dialog posted by an earlier call be created before it is looked up.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets handlers that post to the UI thread finish before the caller
        // asserts.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the app's timer threads post to the UI thread within the given time. */
    static void waitForTimers(long millis) throws InterruptedException {
        // A real sleep is needed because the timers run on their own threads in real time; idling
        // afterwards runs whatever they posted.
        Thread.sleep(millis);
        idle();
    }

    /** The messages logged under a stand-in's tag, e.g. "CallBackToJS": "AdManager.ShowVideoAd success". */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> js() {
        return log("CallBackToJS");
    }

    /** What JS heard last. */
    static String lastJs() {
        List<String> js = js();
        // Returns null rather than throwing when nothing has been sent yet.
        return js.isEmpty() ? null : js.get(js.size() - 1);
    }
}

/*
 * Runs the app end to end the way a device launch would and prints the final state. Starting from
 * the package's launch intent, it launches each activity in turn, grants every permission request
 * it sees, and follows the next activity started. Along the way it destroys activities that are
 * finishing. When nothing more is started, it prints the last activity's view tree, any open
 * dialog and the log lines under the tags in STAND_IN_TAGS.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the device would (README: the start command) and prints what is on screen.
 * It plays the host and a user who allows what is asked; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Only log lines under these tags are printed; all other tags are dropped.
     */
    private static final List<String> STAND_IN_TAGS = Arrays.asList(
            "CallBackToJS", "Umeng", "LayaEngine", "GameCenterSDK", "MobAdManager");

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
        List<PermissionsRequest> answered = new ArrayList<>();
        while (intent != null) {
            ActivityController<? extends Activity> controller = launch(intent);
            controllers.add(controller);
            Activity activity = controller.get();
            // Idling before reading the request lets work posted during setup ask for its
            // permissions.
            Game.idle();
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Granting one request can lead to another, so the loop keeps answering until the
            // latest request is one already answered; the list stops the same request from being
            // granted twice.
            while (request != null && !answered.contains(request)) {
                answered.add(request);
                System.out.println("allowing " + Arrays.toString(request.requestedPermissions));
                // The grant is recorded in the application first so later permission checks pass,
                // then all-granted results are delivered by hand.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                Game.idle();
                request = shadowOf(activity).getLastRequestedPermission();
            }
            // The next activity is read before cleanup; null ends the outer loop once the current
            // activity has been printed.
            intent = Game.nextActivity(activity);
            for (ActivityController<? extends Activity> c : controllers) {
                // Finishing activities are taken through pause, stop and destroy as the system
                // would, and isDestroyed prevents a second destroy.
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            }
            if (intent == null) {
                print(activity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            // The class comes from the intent's component, and the unchecked cast holds as long as
            // intents name activities.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("launching " + cls.getName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            // A missing class stops the run at once.
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== resumed activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        printTree(activity.findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed; a dismissed latest dialog is skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== open dialog: " + dialog.getClass().getName());
            printTree(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("== stand-ins' log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (STAND_IN_TAGS.contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    private static void printTree(View view, String indent) {
        // Views without an id print none; the others print their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Visible views add nothing, so only hidden ones stand out.
        String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + visibility + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are printed depth first, each level indented two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

package com.lorroria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ApiServer;

/**
 * Starts the program: the API stand-in on this machine, then the app in Robolectric (AndalApplication
 * and MainActivity), and prints what the screen shows, after the activities the app asked the system
 * to start. Lines on standard input act as a user does: "type <field hint>=<text>", "tap <text>",
 * "back", "pick <image file>" (the gallery's answer), "grant <permission>" (the permission dialog's
 * answer) and "quit".
 */
@RunWith(RobolectricTestRunner.class)
// The real image decoder, so that a picked file that is not an image is refused as on a phone.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        int port = ApiServer.start(0);
        System.setProperty("lorroria.api.url", "http://127.0.0.1:" + port + "/v1/");
        System.setProperty("lorroria.site.url", "http://127.0.0.1:" + port + "/");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        print(root);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.equals("quit"); ) {
            System.out.println("> " + line);
            try {
                act(activity, root, line);
            } catch (IllegalArgumentException | IOException e) {
                System.out.println(e.getMessage());
            }
            print(root);
        }
        controller.pause().stop().destroy();
    }

    private static void act(MainActivity activity, View root, String line) throws Exception {
        if (line.startsWith("tap ")) {
            // As a finger does: the nearest clickable view among the text's view and its parents.
            View view = find(root, line.substring(4), false, true);
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (line.startsWith("pick ")) {
            pick(activity, line.substring(5));
        } else if (line.startsWith("grant ")) {
            grant(activity, line.substring(6));
        } else if (line.startsWith("type ")) {
            String[] field = line.substring(5).split("=", 2);
            ((EditText) find(root, field[0], true, true)).setText(field[1]);
        } else if (line.equals("back")) {
            activity.onBackPressed();
        }
    }

    /** Answers the open gallery request with the file, handed over as a gallery hands it: a content Uri. */
    private static void pick(Activity activity, String file) throws Exception {
        Intent request = waiting(activity, Intent.ACTION_GET_CONTENT);
        Uri picked = Uri.parse("content://picked/" + Uri.encode(file));
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(file));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Grants the permission, then answers the open permission request as the system dialog does. */
    private static void grant(Activity activity, String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        Intent request = waiting(activity, PackageManager.ACTION_REQUEST_PERMISSIONS);
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(names[i]);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** The last request for a result with the action that the app started and nothing has answered. */
    private static Intent waiting(Activity activity, String action) {
        Intent request = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(next.intent.getAction())) {
                request = next.intent;
            }
        }
        if (request == null) {
            throw new IllegalArgumentException("Nothing asks for it: " + action);
        }
        return request;
    }

    /** Lets the app's work finish: the main looper, and the answers coming back from the server. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View root) throws InterruptedException {
        settle();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + intent.getAction() + (intent.getData() != null ? " " + intent.getDataString() : "")
                    + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        }
        StringBuilder screen = new StringBuilder("---- screen\n");
        describe(root, screen);
        System.out.print(screen);
    }

    private static void describe(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            screen.append("[").append(field.getHint()).append(": ").append(field.getText()).append("]\n");
        } else if (view instanceof Button) {
            screen.append("(").append(((Button) view).getText()).append(view.isEnabled() ? ")\n" : ", disabled)\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append("\n");
        } else if (view instanceof ProgressBar) {
            screen.append("(...)\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), screen);
            }
        }
    }

    private static View find(View view, String text, boolean byHint, boolean required) {
        if (view instanceof TextView) {
            CharSequence shown = byHint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && shown.toString().equals(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, byHint, false);
                if (found != null) {
                    return found;
                }
            }
        }
        if (required) {
            throw new IllegalArgumentException("Not on the screen: " + text);
        }
        return null;
    }
}

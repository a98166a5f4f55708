package com.lorroria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiServer;

/**
 * Starts the program: the API stand-in on this machine, then the app in Robolectric (AndalApplication
 * and MainActivity), and prints what the screen shows. Lines on standard input act on the screen:
 * "type <field hint>=<text>", "tap <text>", "back" and "quit".
 */
@RunWith(RobolectricTestRunner.class)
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
        View root = controller.get().getWindow().getDecorView();
        print(root);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.equals("quit"); ) {
            System.out.println("> " + line);
            if (line.startsWith("tap ")) {
                find(root, line.substring(4), false, true).performClick();
            } else if (line.startsWith("type ")) {
                String[] field = line.substring(5).split("=", 2);
                ((EditText) find(root, field[0], true, true)).setText(field[1]);
            } else if (line.equals("back")) {
                controller.get().onBackPressed();
            }
            print(root);
        }
        controller.pause().stop().destroy();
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

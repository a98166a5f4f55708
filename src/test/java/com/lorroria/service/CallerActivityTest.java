/*
 * Starts CallerActivity under Robolectric with chosen intent extras and checks what it shows and
 * does: the second text holds customer_name, the third opens MainActivity with customer_id and
 * finishes the activity, and a missing customer_id finishes it at once. Every controller is kept
 * so the activities can be destroyed after each test.
 */
package com.lorroria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.GlobalContextHolder;

@RunWith(RobolectricTestRunner.class)
public class CallerActivityTest {
    /**
     * Holds every controller start() builds so stop() can destroy each activity after the test.
     */
    private final List<ActivityController<CallerActivity>> started = new ArrayList<>();

    @After
    public void stop() {
        for (ActivityController<CallerActivity> controller : started) {
            controller.destroy();
        }
        // Clears the static holder the same way the screening test does, so nothing it held
        // carries into the next test.
        GlobalContextHolder.koin = null;
    }

    @Test
    public void showsTheCallerAndOpensThem() {
        CallerActivity activity = start(new Intent().putExtra("customer_id", "c1").putExtra("customer_name", "Budi Santoso"));
        // textViews() collects depth-first from the content root, so index 1 is the caller's name
        // and index 2 the view that opens the customer.
        List<TextView> views = textViews(activity.findViewById(android.R.id.content), new ArrayList<>());
        assertEquals("Budi Santoso", views.get(1).getText().toString());
        views.get(2).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lorroria.MainActivity", opened.getComponent().getClassName());
        assertEquals("c1", opened.getStringExtra("customer_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingExtras() {
        // Without customer_id the activity finishes during setup.
        assertTrue(start(new Intent().putExtra("customer_name", "Budi Santoso")).isFinishing());
        CallerActivity unnamed = start(new Intent().putExtra("customer_id", "c1"));
        // Without customer_name the name text is empty rather than absent.
        assertEquals("", textViews(unnamed.findViewById(android.R.id.content), new ArrayList<>()).get(1).getText().toString());
    }

    private CallerActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before they are searched.
        ActivityController<CallerActivity> controller = Robolectric.buildActivity(CallerActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                textViews(((ViewGroup) view).getChildAt(index), found);
            }
        }
        return found;
    }
}

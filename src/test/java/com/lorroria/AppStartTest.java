package com.lorroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AlreadyStartedException;
import unnamed.GlobalContextHolder;
import unnamed.Scope;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The container lives as long as the process; each test's app starts a new one. */
    @After
    public void stopContainer() {
        GlobalContextHolder.koin = null;
    }

    @Test
    public void appStartsTheContainerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Scope container = GlobalContextHolder.koin;
        assertSame(app, container.androidContext());

        AlreadyStartedException refused = assertThrows(AlreadyStartedException.class, () -> new AndalApplication().onCreate());
        assertEquals("A Koin Application has already been started", refused.getMessage());
        assertSame(container, GlobalContextHolder.koin);
    }
}

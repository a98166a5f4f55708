/*
 * Starts the process-wide dependency container when the application is created. A StartupConfig
 * wraps this application, a new AppStarter's container is published in GlobalContextHolder under
 * its lock, the config is applied to the starter, and eager instances are created last.
 */
package com.lorroria;

import android.app.Application;

import unnamed.AlreadyStartedException;
import unnamed.AppStarter;
import unnamed.GlobalContextHolder;
import unnamed.StartupConfig;

public final class AndalApplication extends Application {
    @Override
    public final void onCreate() {
        // Any throwable, checked or not, is rethrown unchanged through sneakyThrow, so onCreate
        // needs no throws clause.
        try {
            super.onCreate();
            StartupConfig config = new StartupConfig(this, (byte) 4);
            // Only one dependency container may be started per process
            synchronized (GlobalContextHolder.lock) {
                AppStarter starter = new AppStarter();
                if (GlobalContextHolder.koin != null) {
                    throw new AlreadyStartedException("A Koin Application has already been started");
                }
                // The container is published before config.apply runs, so it is already globally
                // reachable while the config is applied.
                GlobalContextHolder.koin = starter.koin;
                config.apply(starter);
                starter.koin.startEagerInstances();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

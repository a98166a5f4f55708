/*
 * Handles a ToggleEvent by bringing a checked state in line with the event and starting or
 * stopping sync to match. When the toggle turns on and a current layout exists, it also launches a
 * SyncAction on the given scope and dispatcher; turning off clears the selection controller.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleSyncHandler implements SuspendFunction1 {
    public final CoroutineScope scope;
    public final boolean enabled;
    public final Repository repository;
    public final DataSource dataSource;
    public final Settings settings;
    public final SessionStore sessionStore;
    public final TextSelectionState controller;
    public final TextLayoutHolder state;
    public final CoroutineDispatcher dispatcher;

    public ToggleSyncHandler(TextLayoutHolder textLayoutHolder, boolean enabled, Repository repository, DataSource dataSource, Settings settings, SessionStore sessionStore, TextSelectionState textSelectionState, CoroutineScope coroutineScope, CoroutineDispatcher coroutineDispatcher) {
        this.scope = coroutineScope;
        this.enabled = enabled;
        this.repository = repository;
        this.dataSource = dataSource;
        this.settings = settings;
        this.sessionStore = sessionStore;
        this.controller = textSelectionState;
        this.state = textLayoutHolder;
        this.dispatcher = coroutineDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        ToggleEvent toggleEvent = (ToggleEvent) obj;
        TextLayoutHolder textLayoutHolder = this.state;
        // An event equal to the current checked state is ignored entirely, so repeated events
        // cause no restart or relaunch.
        if (textLayoutHolder.isChecked() != toggleEvent.isOn()) {
            boolean isOn = toggleEvent.isOn();
            textLayoutHolder.state.setValue(Boolean.valueOf(isOn));
            // Re-reads the checked value after the write; sync runs only when it is checked and
            // this handler was built with enabled set, otherwise it is stopped.
            boolean isChecked = textLayoutHolder.isChecked();
            Repository repository = this.repository;
            DataSource dataSource = this.dataSource;
            SessionStore sessionStore = this.sessionStore;
            if (!isChecked || !this.enabled) {
                SyncUtils.stopSync(textLayoutHolder);
            } else {
                SyncUtils.startSync(repository, textLayoutHolder, dataSource, this.settings, sessionStore);
            }
            // Launch depends on the event rather than on enabled, so a disabled handler still
            // launches the action when a layout is available.
            if (toggleEvent.isOn()) {
                TextLayoutResult currentLayout = textLayoutHolder.currentLayout();
                if (currentLayout != null) {
                    CoroutineLauncher.launch(this.scope, null, null, new SyncAction(this.dispatcher, dataSource, textLayoutHolder, currentLayout, sessionStore, null, (byte) 2), 3);
                }
            }
            if (!toggleEvent.isOn()) {
                this.controller.clear(null);
            }
        }
        return EmptyResult.INSTANCE;
    }
}

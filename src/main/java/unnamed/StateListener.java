/*
 * Receives argument-free reset, start and stop notifications.
 */
package unnamed;

public interface StateListener {
    void onReset();

    void onStart();

    void onStop();
}

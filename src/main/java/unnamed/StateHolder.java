/*
 * Owns one StateStore, created together with the holder.
 */
package unnamed;

public final class StateHolder {
    public final StateStore state = new StateStore();
}

package unnamed;

/**
 * Stand-in for the toolkit's pointer event checks.
 */
public final class TouchEvents {
    private TouchEvents() {
    }

    /** True when no pointer of the event is down. */
    public static boolean allPointersUp(PointerEventData event) {
        for (Object change : event.changes) {
            if (((PointerChange) change).pressed) {
                return false;
            }
        }
        return true;
    }
}

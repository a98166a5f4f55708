package unnamed;

import java.util.List;

/**
 * Stand-in for the toolkit's pointer input change: one pointer's position (packed), time, whether
 * it is down, and the points it passed since the last event.
 */
public final class PointerChange {
    public final long id;
    public final long uptimeMillis;
    public final long position;
    public final boolean pressed;
    private final List<HistoricalPoint> history;

    public PointerChange(long id, long uptimeMillis, long position, boolean pressed, List<HistoricalPoint> history) {
        this.id = id;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.history = history;
    }

    public List<HistoricalPoint> historicalChanges() {
        return history;
    }
}

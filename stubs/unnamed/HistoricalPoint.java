package unnamed;

/**
 * Stand-in for the toolkit's historical pointer point: a packed position and its time.
 */
public final class HistoricalPoint {
    public final long uptimeMillis;
    public final long position;

    public HistoricalPoint(long uptimeMillis, long position) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
    }
}

package unnamed;

/**
 * Stand-in for the collection library's marker of a removed sparse-map value.
 */
public final class MapMarkers {
    public static final Object DELETED = new Object();

    private MapMarkers() {
    }
}

package unnamed;

/**
 * Stand-in for the coroutine runtime's marker symbols; EMPTY in a next link means the list is
 * closed there.
 */
public final class MarkerObject {
    public static final MarkerObject EMPTY = new MarkerObject();

    private MarkerObject() {
    }
}

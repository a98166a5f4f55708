package unnamed;

import java.util.List;

/**
 * Stand-in for the toolkit's pointer event: the changes of each pointer and the event type.
 */
public final class PointerEventData {
    public final List<PointerChange> changes;
    public final int type;

    public PointerEventData(List<PointerChange> changes, int type) {
        this.changes = changes;
        this.type = type;
    }
}

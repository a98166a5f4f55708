package unnamed;

/**
 * Stand-in for a text field's selection manager: the selection packs its start into the high 32
 * bits and its end into the low 32.
 */
public final class TextSelectionState {
    public long selection;

    /** Collapses the selection to its later end; position is where the pointer was, if anywhere. */
    public void clear(Offset position) {
        int end = Math.max((int) (selection >> 32), (int) selection);
        selection = ((long) end << 32) | (end & 0xFFFFFFFFL);
    }
}

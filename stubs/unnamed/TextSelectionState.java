package unnamed;

/**
 * Stand-in for a text field's selection manager: the selection packs its start into the high 32
 * bits and its end into the low 32. The magnifier reads the drag position, the text, the dragged
 * handle, the layout and the offset mapping.
 */
public final class TextSelectionState {
    public long selection;
    public Offset offset;
    public TextContent layoutInput;
    public final MutableValue selectionMode = new MutableValue(null);
    public TextLayoutHolder layoutHolder;
    public OffsetMapper mapper = offset -> offset;

    public Offset getOffset() {
        return offset;
    }

    public TextContent getLayoutInput() {
        return layoutInput;
    }

    public TextRange getSelection() {
        return new TextRange(selection);
    }

    /** Collapses the selection to its later end; position is where the pointer was, if anywhere. */
    public void clear(Offset position) {
        int end = Math.max((int) (selection >> 32), (int) selection);
        selection = PackedInts.INSTANCE.pack(end, end);
    }
}

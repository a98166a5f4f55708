package unnamed;

/**
 * Stand-in for the toolkit's content draw scope: a node's drawing around the content it wraps.
 */
public final class ContentScope {
    public final CanvasScope drawContext;
    private final Producer content;

    public ContentScope(CanvasScope drawContext, Producer content) {
        this.drawContext = drawContext;
        this.content = content;
    }

    /** Draws the wrapped content. */
    public void drawContent() {
        content.invoke();
    }
}

package unnamed;

/**
 * Stand-in for the toolkit's modifier node element: creates its node, or updates an existing one.
 */
public abstract class NodeElement {
    public abstract ElementNode create();

    public abstract void update(ElementNode node);
}

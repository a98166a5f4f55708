package unnamed;

/**
 * Stand-in for the modifier node that carries a callback for its element.
 */
public final class ValueNode extends ElementNode {
    public NodeCallback target;
}

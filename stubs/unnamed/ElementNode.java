package unnamed;

/**
 * Stand-in name for the toolkit's modifier node, as the node elements create it.
 */
public abstract class ElementNode extends NodeBase {
}

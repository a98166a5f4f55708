package unnamed;

/**
 * Stand-in for the toolkit's pointer event pass; Initial reaches ancestors before their children.
 */
public enum TouchPass {
    Initial
}

package unnamed;

/**
 * Stand-in names for the layout node setters (NodeSetters).
 */
public final class np0 {
    public static final rs q = NodeSetters.setMeasurePolicy;
    public static final rs p = NodeSetters.setLocals;
    public static final rs r = NodeSetters.setCompositeKey;
    public static final rs o = NodeSetters.setModifier;

    private np0() {
    }
}

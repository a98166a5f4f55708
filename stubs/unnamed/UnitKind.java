package unnamed;

/**
 * Stand-in for the toolkit's text unit kind (0x100000000 is sp, 0x200000000 em).
 */
public final class UnitKind {
    private UnitKind() {
    }

    public static boolean matches(long kind, long other) {
        return kind == other;
    }
}

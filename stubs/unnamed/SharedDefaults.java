package unnamed;

/**
 * Stand-in for the shared defaults a density-scaled spec starts from.
 */
public final class SharedDefaults {
    public static final SharedDefaults instance = new SharedDefaults();

    private SharedDefaults() {
    }
}

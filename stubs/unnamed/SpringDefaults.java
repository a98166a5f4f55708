package unnamed;

/**
 * Stand-in for the animation runtime's default spring: damping ratio 1, stiffness 1500.
 */
public final class SpringDefaults {
    public static final TaggedHolder standard = new TaggedHolder(1.0f, 1500.0f);

    private SpringDefaults() {
    }
}

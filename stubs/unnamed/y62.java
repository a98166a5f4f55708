package unnamed;

/**
 * Stand-in for the toolkit's fill-width modifier (SizeModifiers.fillMaxWidth).
 */
public final class y62 {
    public static final UiModifier a = SizeModifiers.fillMaxWidth;

    private y62() {
    }
}

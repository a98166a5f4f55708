package unnamed;

/**
 * Stand-in for the toolkit's modifier materializer, which resolves composed modifiers before a
 * node takes them. No modifier here needs resolving, so the result makes the same changes.
 */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static UiModifier materialize(Composer composer, UiModifier modifier) {
        return modifier::applyTo;
    }
}

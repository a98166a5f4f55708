package unnamed;

/**
 * Stand-in name for ModifierMaterializer.
 */
public final class tj2 {
    private tj2() {
    }

    public static g81 f0(Composer composer, g81 modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }
}

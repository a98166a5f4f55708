package unnamed;

/**
 * Stand-in name for the toolkit's Surface (Surfaces.surface).
 */
public final class SurfaceKt {
    private SurfaceKt() {
    }

    public static void Surface(UiModifier modifier, OutlineShape shape, long color, long contentColor, float elevation, Object border,
            SuspendFunction2 content, Composer composer, int changed, int defaults) {
        Surfaces.surface(modifier, shape, color, contentColor, elevation, border, content, composer, changed, defaults);
    }
}

package unnamed;

/**
 * Stand-in for the toolkit's horizontal Alignment.
 */
public final class HorizontalAlign extends Alignment {
    HorizontalAlign(int gravity) {
        super(gravity);
    }
}

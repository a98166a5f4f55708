package unnamed;

/**
 * Stand-in for the toolkit's vertical Alignment.
 */
public final class VerticalAlign extends Alignment {
    VerticalAlign(int gravity) {
        super(gravity);
    }
}

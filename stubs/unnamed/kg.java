package unnamed;

/**
 * Stand-in for the toolkit's vertical Alignment.
 */
public final class kg extends Alignment {
    kg(int gravity) {
        super(gravity);
    }
}

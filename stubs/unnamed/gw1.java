package unnamed;

/**
 * Stand-in for the toolkit's Row layout helpers.
 */
public final class gw1 {
    private gw1() {
    }

    public static hw1 a(SpacedArrangement arrangement, kg alignment, Composer composer, int changed) {
        return new hw1(arrangement, alignment);
    }
}

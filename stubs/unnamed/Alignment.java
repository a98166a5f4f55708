package unnamed;

/**
 * Stand-in for the toolkit's Alignment, as the Android Gravity a LinearLayout takes.
 */
public class Alignment {
    public final int gravity;

    Alignment(int gravity) {
        this.gravity = gravity;
    }
}

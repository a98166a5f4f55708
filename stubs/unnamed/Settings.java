package unnamed;

/**
 * Stand-in for the input options a text field opens its session with.
 */
public class Settings {
}

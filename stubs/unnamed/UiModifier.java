package unnamed;

/**
 * Stand-in name for the toolkit's Modifier (g81) as the login screen holds it.
 */
public interface UiModifier extends g81 {
}

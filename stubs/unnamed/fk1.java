package unnamed;

/**
 * Stand-in name for the composition-local map (LocalMap) where the bodies hold it by its short
 * name.
 */
public class fk1 {
}

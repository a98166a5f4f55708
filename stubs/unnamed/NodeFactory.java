package unnamed;

/**
 * Stand-in name for the toolkit's node factory (cr0) as the login screen holds it.
 */
public interface NodeFactory extends cr0 {
}

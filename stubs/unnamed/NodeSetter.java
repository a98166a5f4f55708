package unnamed;

/**
 * Stand-in name for the node property setter (rs) as the login screen holds it.
 */
public interface NodeSetter extends rs {
}

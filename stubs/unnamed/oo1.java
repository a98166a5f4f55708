package unnamed;

/**
 * Stand-in for the serialization runtime's serial descriptor, as qt's element reads name it.
 */
public interface oo1 {
}

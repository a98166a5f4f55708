package unnamed;

/**
 * Stand-in for the serialization runtime's deserialization strategy, as qt's element reads name it.
 */
public interface ky0 {
}

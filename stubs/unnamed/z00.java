package unnamed;

/**
 * Stand-in for the serialization runtime's decoder, as qt's element reads name it.
 */
public interface z00 {
}

package unnamed;

/**
 * Stand-in for the serialization runtime's serializers module, as qt's element reads name it.
 */
public interface bq1 {
}

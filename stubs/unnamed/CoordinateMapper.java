package unnamed;

/**
 * Stand-in for the UI runtime's position calculator: a screen position in local coordinates.
 */
public interface CoordinateMapper {
    long toLocal(long screenPosition);
}

package unnamed;

/**
 * The icons that x4.f shows.
 */
public enum y4 {
    CHECK
}

package unnamed;

/**
 * Stand-in name for Kotlin's zero-argument function type (Producer) as the short-named bodies
 * hold it.
 */
public interface fh0 extends Producer {
}

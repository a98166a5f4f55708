package unnamed;

/**
 * Stand-in for the toolkit's font family base type.
 */
public abstract class FontFamilyBase {
}

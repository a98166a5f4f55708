package unnamed;

/**
 * Stand-in for the toolkit's theme color tokens.
 */
public enum ColorToken {
    /** The color of content on the theme's primary actions. */
    CONTENT
}

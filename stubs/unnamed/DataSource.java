package unnamed;

/**
 * Stand-in for the value a text field shows and edits.
 */
public class DataSource {
}

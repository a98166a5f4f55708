package unnamed;

/**
 * Stand-in for an item that the bodies join into text by its toString.
 */
public class JoinedItem {
}

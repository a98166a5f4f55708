package unnamed;

/**
 * Stand-in for a part that the bodies append to an address's text by its toString.
 */
public class AddressPart {
}

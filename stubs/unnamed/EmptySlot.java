package unnamed;

/**
 * Stand-in name for the empty-slot marker (EmptyMarker) as the login screen holds it.
 */
public class EmptySlot extends EmptyMarker {
    EmptySlot() {
    }
}

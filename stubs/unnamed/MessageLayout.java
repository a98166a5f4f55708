package unnamed;

/**
 * Stand-in for the message runtime's type of a message as the schema lays it out, as MessageSchema names it.
 */
public interface MessageLayout {
}

package unnamed;

/**
 * Stand-in for the message runtime's type of the input a message is read from, as MessageSchema names it.
 */
public interface Reader {
}

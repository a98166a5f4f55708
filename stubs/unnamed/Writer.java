package unnamed;

/**
 * Stand-in for the message runtime's type of the output a message is written to, as MessageSchema names it.
 */
public interface Writer {
}

package unnamed;

/**
 * Stand-in for the message runtime's type of the context a message is written with, as MessageSchema names it.
 */
public interface WriteContext {
}

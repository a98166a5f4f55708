package unnamed;

/**
 * Stand-in for the vector toolkit's path command base; kind 1 marks a quadratic command.
 */
public abstract class ResultBase {
    public final int kind;

    public ResultBase(int kind) {
        this.kind = kind;
    }
}

package unnamed;

/**
 * Stand-in for the composition runtime's restart scope: the body that runs a composable again
 * with the same arguments. This stand-in runs the whole content again instead, so it only keeps
 * the body.
 */
public final class RestartScope {
    public SuspendFunction2 updateBlock;
}

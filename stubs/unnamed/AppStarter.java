package unnamed;

/**
 * Stand-in for the dependency container's application: the container it starts.
 */
public final class AppStarter {
    public final Scope koin = new Scope();
}

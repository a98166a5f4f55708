package unnamed;

/**
 * Stand-in for the HTTP client's exchange finder: finds a connection by the planner's plans.
 */
public interface ConnectionFinder {
    PooledConnection execute();

    ConnectionPlanner getDelegate();
}

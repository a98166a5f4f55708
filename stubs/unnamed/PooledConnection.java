package unnamed;

/**
 * Stand-in for the HTTP client's pooled connection.
 */
public class PooledConnection {
}

package unnamed;

/**
 * Stand-in for the HTTP client's plan of one route: its connect steps and the connection it
 * yields.
 */
public interface RoutePlan {
    boolean isReady();

    PlanOutcome connectTcp();

    PlanOutcome connectTlsEtc();

    PooledConnection handSuccess();
}

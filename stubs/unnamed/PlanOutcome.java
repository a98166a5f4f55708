package unnamed;

/**
 * Stand-in for the HTTP client's connect result: a follow-up plan, a failure, or neither.
 */
public final class PlanOutcome {
    public final RoutePlan nextPlan;
    public final Throwable failure;

    public PlanOutcome(RoutePlan nextPlan, Throwable failure) {
        this.nextPlan = nextPlan;
        this.failure = failure;
    }
}

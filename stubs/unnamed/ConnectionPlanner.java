package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the HTTP client's route planner: hands out the deferred plans first, then the
 * given ones in order.
 */
public final class ConnectionPlanner {
    /** The call the plans are for; canceled stops the search. */
    public static final class Call {
        public volatile boolean canceled;
    }

    public final Call call = new Call();
    public final ArrayDeque<RoutePlan> deferredPlans = new ArrayDeque<>();
    private final Iterator<RoutePlan> plans;

    public ConnectionPlanner(List<RoutePlan> plans) {
        this.plans = plans.iterator();
    }

    public RoutePlan plan() throws IOException {
        if (!deferredPlans.isEmpty()) {
            return deferredPlans.removeFirst();
        }
        if (!plans.hasNext()) {
            throw new IOException("exhausted all routes");
        }
        return plans.next();
    }

    /** True while a plan is left; failedConnection is the one that just failed, if any. */
    public boolean hasNext(Object failedConnection) {
        return !deferredPlans.isEmpty() || plans.hasNext();
    }
}

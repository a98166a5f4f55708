// Stand-ins for the HTTP client's connection search: the finder, the route planner (deferred plans
// first, then the given ones in order), a route's plan, a connect step's outcome (a follow-up plan,
// a failure or neither), the pooled connection and the failure no other route recovers from.
package unnamed

import java.io.IOException

interface ConnectionFinder {
    fun execute(): PooledConnection

    fun getDelegate(): ConnectionPlanner
}

class ConnectionPlanner(plans: List<RoutePlan>) {
    /** The call the plans are for; canceled stops the search. */
    class Call {
        @JvmField @Volatile var canceled = false
    }

    @JvmField val call = Call()
    @JvmField val deferredPlans = ArrayDeque<RoutePlan>()
    private val plans = plans.iterator()

    fun plan(): RoutePlan = deferredPlans.removeFirstOrNull()
        ?: if (plans.hasNext()) plans.next() else throw IOException("exhausted all routes")

    /** True while a plan is left; failedConnection is the one that just failed, if any. */
    fun hasNext(failedConnection: PooledConnection?): Boolean = deferredPlans.isNotEmpty() || plans.hasNext()
}

interface RoutePlan {
    fun isReady(): Boolean

    fun connectTcp(): PlanOutcome

    fun connectTlsEtc(): PlanOutcome

    fun handSuccess(): PooledConnection
}

class PlanOutcome(@JvmField val nextPlan: RoutePlan?, @JvmField val failure: Throwable?)

open class PooledConnection

open class UnrecoverableConnectException(message: String) : IOException(message)

/*
 * Runs a restricted suspend loop over a pointer input scope. It awaits each event in the initial
 * pass and calls draw with true while any pointer is still down, and with false once all pointers
 * are up.
 */
package unnamed

// Awaits pointer events in the initial pass and passes the negated allPointersUp check of each to the handler.
class FlowCollectCoroutine(
    val draw: SuspendFunction1,
    completion: Continuation?,
) : RestrictedSuspendLambda2(2, completion), Invokable2 {

    override fun create(completion: Continuation, value: Any?): Continuation =
        FlowCollectCoroutine(draw, completion).also { it.collector = value }

    /**
     * Whatever invokeSuspend returns is discarded and suspended is reported, since the loop only
     * leaves by suspending.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p2 as Continuation, p1) as FlowCollectCoroutine)
            .invokeSuspend(EmptyResult.INSTANCE)
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    var collector: Any? = null
    var started: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        val started = this.started
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var current = result
        val scope: TouchScope
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            scope = collector as TouchScope
            Preconditions.check(current)
        } else {
            Preconditions.check(current)
            scope = collector as TouchScope
            collector = scope
            this.started = true
            current = scope.awaitEvent(TouchPass.Initial, this)
            if (current == suspended) {
                return suspended
            }
        }
        // Each turn reports the event just received and then awaits the next. A resume re-enters
        // through the started branch with that event as result.
        do {
            val pressed = !TouchEvents.allPointersUp(current as PointerEventData)
            draw.invoke(pressed)
            collector = scope
            this.started = true
            current = scope.awaitEvent(TouchPass.Initial, this)
        } while (current != suspended)
        return suspended
    }
}

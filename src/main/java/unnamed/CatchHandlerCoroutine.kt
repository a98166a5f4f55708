/*
 * Implements a three-argument suspend interceptor for a Ktor client pipeline, with its behaviour
 * chosen by variant. Variants 0 and 1 proceed with the rest of the pipeline, catch whatever it
 * throws and give it to the handler together with a request read from the pipeline context. In
 * variant 0 that context is an HttpClientCall; in variant 1 it is a HttpRequestBuilder wrapped in
 * BuilderRequest. Variant 2 asks the handler for replacement outgoing content and proceeds with
 * it. invoke builds a fresh instance for each call, and invokeSuspend is a label-driven state
 * machine that keeps the pipeline scope in a field so it survives suspension.
 */
package unnamed

import io.ktor.client.call.HttpClientCall as ClientCall
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.http.content.OutgoingContent as OutgoingBody
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo as TypeDescriptor

// Interceptor body: variants 0 and 1 pass a failure of the rest of the pipeline to the handler,
// variant 2 lets the handler replace the outgoing body of the request.
class CatchHandlerCoroutine(
    val body: Invokable,
    completion: Continuation?,
    val variant: Byte,
) : SuspendLambda2(3, completion),
    Invokable3 {

    /**
     * p1 is the pipeline scope and p3 the continuation; p2 is not read. Each call runs a new
     * instance from label 0, so label and scope are never shared between calls.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val variant = this.variant
        val unit = EmptyResult.INSTANCE
        val body = this.body
        @Suppress("UNCHECKED_CAST")
        val scope = p1 as PipelineContext<Any, Any>
        return when (variant.toInt()) {
            0 -> {
                val coroutine = CatchHandlerCoroutine(body, p3 as Continuation, 0)
                coroutine.scope = scope
                coroutine.invokeSuspend(unit)
            }
            1 -> {
                val coroutine = CatchHandlerCoroutine(body, p3 as Continuation, 1)
                coroutine.scope = scope
                coroutine.invokeSuspend(unit)
            }
            else -> {
                val coroutine = CatchHandlerCoroutine(body, p3 as Continuation, 2)
                coroutine.scope = scope
                coroutine.invokeSuspend(unit)
            }
        }
    }

    /**
     * Pipeline scope kept across a suspension. It is cleared once no later step reads it from the
     * field, before the handler runs in variants 0 and 1 and before proceedWith in variant 2.
     */
    var scope: PipelineContext<Any, Any>? = null
    /**
     * Resume point. 0 means nothing has run yet. 1 means the pipeline is suspended, or the handler
     * in variant 2. 2 means the handler is suspended, or proceedWith in variant 2. Any other value
     * is rejected as a resume before invoke.
     */
    var label: Byte = 0

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val unit = EmptyResult.INSTANCE
        val body = this.body
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val scope = this.scope
                val label = this.label.toInt()
                val outcome: Any?
                if (label == 2) {
                    Preconditions.check(result)
                    outcome = result
                } else {
                    val error: Throwable
                    // Resumed after proceed suspended. If Preconditions.check throws for the
                    // delivered result, that throwable becomes the error passed to the handler;
                    // otherwise the pipeline finished and the interceptor completes.
                    if (label == 1) {
                        error = try {
                            Preconditions.check(result)
                            return unit
                        } catch (e: Throwable) {
                            e
                        }
                    } else if (label == 0) {
                        Preconditions.check(result)
                        error = try {
                            // Stored before proceed so that a resume at label 1 can still read the
                            // call's request from the scope.
                            this.scope = scope
                            this.label = 1
                            // proceed gets this coroutine as its continuation. A synchronous throw
                            // is caught below and handled the same way as a failure delivered on
                            // resume.
                            if (scope!!.proceed(this) == suspended) {
                                return suspended
                            }
                            return unit
                        } catch (e: Throwable) {
                            e
                        }
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val handler = body as Invokable3
                    // Variant 0 expects the pipeline context to be an HttpClientCall and hands its
                    // request to the handler.
                    val request = (scope!!.context as ClientCall).request
                    // Dropped here because after label 2 only the handler's answer is still
                    // needed.
                    this.scope = null
                    this.label = 2
                    // A suspended handler resumes at label 2, where its answer arrives as result.
                    outcome = handler.invoke(request, error, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                // The handler returns the error to rethrow, or null to swallow it
                val failure = outcome as Throwable?
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            1 -> {
                val scope = this.scope
                val label = this.label.toInt()
                val outcome: Any?
                if (label == 2) {
                    Preconditions.check(result)
                    outcome = result
                } else {
                    val error: Throwable
                    if (label == 1) {
                        error = try {
                            Preconditions.check(result)
                            return unit
                        } catch (e: Throwable) {
                            e
                        }
                    } else if (label == 0) {
                        Preconditions.check(result)
                        error = try {
                            this.scope = scope
                            this.label = 1
                            if (scope!!.proceed(this) == suspended) {
                                return suspended
                            }
                            return unit
                        } catch (e: Throwable) {
                            e
                        }
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val handler = body as Invokable3
                    // Variant 1 expects a HttpRequestBuilder context instead, and wraps it in
                    // BuilderRequest before handing it over.
                    val builder = scope!!.context as RequestBuilder
                    val request = BuilderRequest(builder)
                    this.scope = null
                    this.label = 2
                    outcome = handler.invoke(request, error, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                // The handler returns the error to rethrow, or null to swallow it
                val failure = outcome as Throwable?
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            else -> {
                val scope = this.scope
                val label = this.label.toInt()
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            Preconditions.check(result)
                            return unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Preconditions.check(result)
                    outcome = result
                } else {
                    Preconditions.check(result)
                    val handler = body as Invokable5
                    val transform = TransformContext()
                    val context = scope!!.context
                    val subject = scope.subject
                    // The builder's bodyType is passed as the handler's type argument. The context
                    // must be a HttpRequestBuilder here, or the cast throws.
                    val type = (scope.context as RequestBuilder).bodyType as TypeDescriptor?
                    this.scope = scope
                    this.label = 1
                    outcome = handler.invoke(transform, context, subject, type, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                // A null body keeps the current subject
                val content = outcome as OutgoingBody? ?: return unit
                // The field is cleared, but the local copy still drives proceedWith; a resume at
                // label 2 needs nothing from it.
                this.scope = null
                this.label = 2
                // proceedWith continues the chain with the handler's content as the new subject.
                if (scope!!.proceedWith(this, content) != suspended) {
                    return unit
                }
                return suspended
            }
        }
    }
}

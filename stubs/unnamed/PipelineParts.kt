// Stand-ins for the Ktor pipeline pieces CatchHandlerCoroutine calls: the function types its
// handler is held as, PipelineContext.proceed/proceedWith in their JVM calling form (the
// continuation passed in), the request view HttpCallValidator builds from a request builder, and
// the receiver of a body-transform handler (Ktor's TransformRequestBodyContext, whose constructor
// is internal to Ktor).
package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Any Kotlin function, as an interceptor keeps its handler. */
typealias Invokable = Function<*>

/** A suspend handler with a receiver and three arguments, continuation last. */
typealias Invokable5 = Function5<Any?, Any?, Any?, Any?, Any?, Any?>

/** Runs the rest of the pipeline under [continuation]; COROUTINE_SUSPENDED or the subject. */
fun PipelineContext<*, *>.proceed(continuation: Continuation<Any?>): Any? =
    suspend { proceed() }.startCoroutineUninterceptedOrReturn(continuation)

/** Replaces the subject with [subject] and runs the rest of the pipeline under [continuation]. */
fun <S : Any> PipelineContext<S, *>.proceedWith(continuation: Continuation<Any?>, subject: S): Any? =
    suspend { proceedWith(subject) }.startCoroutineUninterceptedOrReturn(continuation)

/** A request read from its builder, before the call exists. */
class BuilderRequest(private val builder: HttpRequestBuilder) : HttpRequest {
    override val call: HttpClientCall get() = error("This request has no call yet.")
    override val method = builder.method
    override val url = builder.url.build()
    override val attributes = builder.attributes
    override val headers = builder.headers.build()
    override val content: OutgoingContent
        get() = builder.body as? OutgoingContent ?: error("Content was not transformed to OutgoingContent yet.")
}

/** The receiver a request-body transform handler runs on. */
class TransformContext

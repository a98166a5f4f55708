// Stand-ins for the body classes RequestBody builds on: its base (a body's length and content
// type), the default content type, and the call and session whose Content-Length header it reads.
package unnamed

import io.ktor.http.ContentType
import io.ktor.http.Headers

/** A body that knows its length and content type. */
abstract class BodyContent {
    abstract val contentLength: Long?
    abstract val contentType: ContentType?
}

/** The content type a body without one gets. */
object ContentTypes {
    @JvmField val DEFAULT: ContentType = ContentType.Application.OctetStream
}

/** A call, holding the session its body came through. */
class HttpCall(@JvmField val session: Any?)

/** A session, holding the headers its body came with. */
class WebSocketSession(@JvmField val headers: Headers)

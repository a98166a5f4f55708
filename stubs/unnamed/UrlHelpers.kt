// Stand-ins for Ktor's URL parameter encoding and for URL resolution, under the names
// LorroRiaClient calls.
package unnamed

import io.ktor.http.encodeURLParameter
import java.net.URI

/** Percent-encodes text for a query parameter. */
object UrlCodec {
    @JvmStatic
    fun encode(text: String, spaceToPlus: Boolean): String = text.encodeURLParameter(spaceToPlus)
}

/** Resolves a path (with its query) against a base URL, as a browser resolves a relative link. */
object Urls {
    @JvmStatic
    fun resolve(base: String, path: String): String = URI(base).resolve(path).toString()
}

/*
 * Calls the sign-in endpoints with Ktor, each request built on the base URL from ApiConfig and its
 * response passed through read. login posts the credentials as JSON and returns the session; me,
 * changePassword and logout send the token as a bearer header. In each call a status outside
 * 200..299 becomes an ApiException.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A signed-in session: its token and its user. */
@Serializable
class LoginSession(@JvmField val token: String, @JvmField val user: ServiceRecord)

/** The sign-in API (auth/...), through the app's HTTP client. */
class LoginApi(private val client: HttpClient) {
    suspend fun login(request: LoginRequest): LoginSession = client.request(url("auth/login")) {
        method = HttpMethod.Post
        contentType(ContentType.Application.Json)
        setBody(request)
    }.read()

    /** The user of the session that [token] is. */
    suspend fun me(token: String): ServiceRecord = client.request(url("auth/me")) {
        method = HttpMethod.Get
        bearerAuth(token)
    }.read()

    /**
     * The reply is decoded as JsonObject only so that read checks its status; the content is
     * dropped.
     */
    suspend fun changePassword(token: String, current: String, new: String) {
        client.request(url("auth/password")) {
            method = HttpMethod.Put
            bearerAuth(token)
            contentType(ContentType.Application.Json)
            setBody(IntentLogger.jsonObjectOf("current_password" to current, "new_password" to new))
        }.read<JsonObject>()
    }

    suspend fun logout(token: String) {
        client.request(url("auth/logout")) {
            method = HttpMethod.Post
            bearerAuth(token)
        }.read<JsonObject>()
    }

    private fun url(path: String) = Urls.resolve(ApiConfig().baseUrl, path)

    /** The body as [T]; a status other than 2xx is thrown as [ApiException] with the server's Problem. */
    private suspend inline fun <reified T> HttpResponse.read(): T {
        if (status.value !in 200..299) {
            val problem = try {
                body<Problem>()
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled coroutine stops rather than
                // becoming an ApiException; any other decode failure falls back to the defaults
                // below.
                if (e is CancellationException) throw e
                null
            }
            // For example, a 502 whose body is not a Problem gives ApiException(502,
            // "server_error", the generic message).
            throw ApiException(status.value, problem?.code ?: "server_error", problem?.message ?: "Permintaan belum berhasil. Coba lagi.")
        }
        return body()
    }
}

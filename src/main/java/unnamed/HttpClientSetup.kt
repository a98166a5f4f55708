package unnamed

import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Plugin setup blocks of the app's HTTP client, selected by kind. Kind 14 makes content
 * negotiation read and write JSON, ignoring fields the app doesn't know; kind 15 sets nothing, as
 * the timeout plugin is installed only so that a request can set its own timeout.
 */
class ClientPluginSetup(private val kind: Byte) : (Any) -> Unit {
    override fun invoke(config: Any) {
        if (kind == 14.toByte()) {
            (config as ContentNegotiationConfig).json(Json { ignoreUnknownKeys = true })
        }
    }
}

/** Setup block of the app's CIO engine (kind 22, the only one made), which keeps its defaults. */
class EngineSetup(@Suppress("UNUSED_PARAMETER") kind: Byte) : (CIOEngineConfig) -> Unit {
    override fun invoke(config: CIOEngineConfig) {
    }
}

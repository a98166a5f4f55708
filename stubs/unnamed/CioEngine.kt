package unnamed

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig

/**
 * Stand-in for the HTTP engine the app's client runs on: Ktor's CIO engine, set up by the
 * config's block.
 */
class CioEngine(config: CioEngineConfig) : HttpClientEngine by CIO.create(config.setup ?: {})

/**
 * Stand-in for the engine config: the block that sets up the CIO engine. Its kind and two flags
 * are not read.
 */
class CioEngineConfig(kind: Byte, first: Boolean, second: Boolean) {
    @JvmField
    var setup: (CIOEngineConfig.() -> Unit)? = null
}

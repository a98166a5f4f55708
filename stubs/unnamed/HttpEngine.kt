package unnamed

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig

/**
 * Stand-in for the HTTP engine the app's client runs on: Ktor's CIO engine, set up by the
 * config's block.
 */
class je1(config: g61) : HttpClientEngine by CIO.create(config.g ?: {}) {
    companion object {
        /** The engine's factory. */
        @JvmField
        val n: Any = CIO
    }
}

/**
 * Stand-in for the engine config: the block that sets up the CIO engine. Its kind and two flags
 * are not read.
 */
class g61(kind: Byte, first: Boolean, second: Boolean) {
    @JvmField
    var g: (CIOEngineConfig.() -> Unit)? = null
}

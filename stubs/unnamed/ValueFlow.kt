// Stand-ins for the flow runtime's flow as an operator sees it (collection through a collector,
// and its upstream), its collector type, the upstream type, the continuation a collection resumes
// and the collector wrapper (downstream collector and state); and the profile installer's
// diagnostics callback.
package unnamed

interface ValueFlow {
    fun fetch(collector: ValueCollector, continuation: ResumeCallback): Any?

    fun getSource(): FlowSource
}

interface ValueCollector

interface FlowSource

interface ResumeCallback : Continuation

class CollectorAdapter(@JvmField val downstream: ValueCollector, @JvmField val state: Any?, @JvmField val kind: Byte) : ValueCollector

interface InstallDiagnostics {
    fun logDiagnostic()

    fun onResult(code: Int, data: Any?)
}

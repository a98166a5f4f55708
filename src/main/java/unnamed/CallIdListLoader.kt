package unnamed

import java.util.concurrent.CancellationException

class CallIdListLoader(
    private val host: CallIdListViewModel,
    private val notify: Boolean,
) {
    suspend fun load() {
        val entries = mutableListOf<Any?>()

        try {
            // Page through the results until a short page arrives or the cap is reached
            while (true) {
                // The offset is the count already collected.
                val page = host.client.searchCustomers(query = "", offset = entries.size)
                entries += page
                if (page.size < 100 || entries.size >= 10_000) break
            }
            // Saved only after every page loads, so a failure partway saves nothing.
            jc1.M(u10.h, SaveCallIdListBlock(host, entries, null))
            if (notify) {
                host.stateFlow.i(
                    null,
                    host.stateHolder.stateFlow.value.copy(error = "Daftar pengenal panggilan sudah diperbarui."),
                )
            }
        } catch (cause: CancellationException) {
            // Rethrown so the generic handler below does not report cancellation as an error.
            throw cause
        } catch (cause: Exception) {
            if (notify) {
                host.showError(cause)
            }
        }
    }
}

/*
 * Fetches all customers in pages from the host's repository client, saves them on the IO
 * dispatcher, and, if notify is set, reports the result through the host's state or error display.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallIdListLoader(
    private val host: ServiceOrderViewModel,
    private val notify: Boolean,
) {
    suspend fun load() {
        val entries = mutableListOf<Customer>()

        try {
            // Page through the results until a short page arrives or the cap is reached
            while (true) {
                // The offset is the number of entries collected so far, so each request continues
                // after the last one.
                val page = host.repository.client.searchCustomers(query = "", offset = entries.size)
                entries += page
                // The cap is checked only after appending, so the list can grow past 10,000.
                if (page.size < 100 || entries.size >= 10_000) break
            }
            withContext(Dispatchers.IO, SaveCallIdListBlock(host, entries, null))
            if (notify) {
                host.stateFlow.update(
                    null,
                    host.state.value.copy(error = "Daftar pengenal panggilan sudah diperbarui."),
                )
            }
        } catch (cause: CancellationException) {
            // Rethrowing keeps cancellation from being caught by the general handler below.
            throw cause
        } catch (cause: Exception) {
            if (notify) {
                host.showError(cause)
            }
        }
    }
}

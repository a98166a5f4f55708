/*
 * Reloads either the jobs store or the purchases store through the controller.
 */
package unnamed

internal class StateRefresher(
    private val controller: SyncController,
) {
    suspend fun refresh() {
        controller.store.jobs.refresh()
    }

    suspend fun refreshAlternate() {
        controller.store.purchases.load()
    }
}

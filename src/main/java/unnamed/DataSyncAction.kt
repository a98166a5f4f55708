/*
 * Each method sends the stored JSON request to the view model's repository, then calls
 * resetFilters to show the matching JobType, with a message or a selected id where one applies.
 */
package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class DataSyncAction(private val viewModel: ServiceOrderViewModel, private val request: JsonObject) {

    suspend fun createStaff() {
        viewModel.repository.createStaff(request)
        viewModel.resetFilters(
            type = JobType.TEAM,
            message = "Akun staf dibuat.",
        )
    }

    suspend fun createJob() {
        // The returned object's id selects the new job; a missing id makes !! throw before the
        // filters reset.
        val job = viewModel.repository.create(request, "jobs")
        viewModel.resetFilters(
            type = JobType.JOB,
            selectedId = job["id"]!!.jsonPrimitive.content,
        )
    }

    suspend fun createPurchase() {
        viewModel.repository.create(request, "purchases")
        viewModel.resetFilters(
            type = JobType.PURCHASES,
            message = "Pembelian tersimpan.",
        )
    }

    suspend fun deleteJob() {
        // requireNotNull throws if state holds no jobId, so nothing is deleted and the filters
        // stay as they are.
        viewModel.repository.deleteJob(
            request = request,
            id = requireNotNull(viewModel.state.value.jobId),
        )
        viewModel.resetFilters(type = JobType.JOB)
    }
}

/*
 * Downloads a photo's bytes from the repository, decodes them into a Bitmap on Dispatchers.Default
 * and stores the result as photoPreview in the view model's state.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class ProfileImageLoader(
    private val viewModel: ServiceOrderViewModel,
    private val state: ServiceState,
    private val parentId: String,
    private val photo: Photo,
) {
    suspend fun load() {
        try {
            val bytes = viewModel.repository.downloadImage(
                entity = state.photoEntity,
                parentId = parentId,
                blobId = photo.id,
            )
            val bitmap = withContext(Dispatchers.Default) { decodeBitmap(bytes) }
            // Skips the state write if the coroutine was cancelled while decoding.
            currentCoroutineContext().ensureActive()
            viewModel.mutableState.value = viewModel.state.value.copy(photoPreview = bitmap)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.showError(e)
        } finally {
            // isLoading is cleared on success, failure and cancellation alike.
            viewModel.mutableState.value = viewModel.state.value.copy(isLoading = false)
        }
    }

    private fun decodeBitmap(bytes: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}

/*
 * Turns the picked image into an editable source and mask. reload decodes the working copy, sends
 * it to the server, decodes the answer and scales it to the source's size. It then writes both to
 * the cache and publishes their paths, moving uiState from LoadingState to ReadyState or
 * ErrorState. errorFlow maps each ErrorState of uiState to a popup state. init runs reload once,
 * and retry runs it again.
 */
package engine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.purchase.ImageProcessor
import app.removebg.MainEditorEvent
import app.state.ErrorType
import app.util.safeApiCall
import common.ErrorState
import common.LoadingState
import common.ReadyState
import common.UiState
import data.RemoveBgRepository
import data.RemoveBgSource
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import ixvelio.app.remove.screen.removebg.decodeServerImage
import ixvelio.app.remove.screen.removebg.toImagePart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.screen.base.PopupErrorState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The engine's source image changed: the editor has to run the cut-out again ([RemoveBackgroundEngineViewModel.reload]). */
object EngineEvent : MainEditorEvent()

/**
 * The cut-out engine of remove background: sends the picked image (the pick step's working copy,
 * ImageProcessor.tempFile) to the server, which answers the subject on a transparent background;
 * its alpha is the mask. The image and the mask are written to the cache and handed to the
 * editor screens through [RemoveBgRepository.source].
 */
class RemoveBackgroundEngineViewModel(
    private val apiService: ApiService,
    private val imageProcessor: ImageProcessor,
    private val repository: RemoveBgRepository,
) : ViewModel() {
    /**
     * Starts in LoadingState because init begins the first cut-out at once.
     */
    private val state = MutableStateFlow<UiState>(LoadingState)
    val uiState: StateFlow<UiState> = state.asStateFlow()

    /** Each error the editor reaches, as the error popup shows it. */
    val errorFlow: Flow<ixvelio.app.remove.screen.base.ErrorState> =
        uiState.filterIsInstance<ErrorState>().map { PopupErrorState(it.kind, it.message) }

    private val eventFlow = MutableSharedFlow<MainEditorEvent>(extraBufferCapacity = 8)
    val events: Flow<MainEditorEvent> = eventFlow

    init {
        // Runs once per view model instance, and a configuration change keeps the instance, so the
        // server is not called again then.
        viewModelScope.launch { reload() }
    }

    /** Runs the cut-out on the picked image again. */
    suspend fun reload() {
        // Passing through LoadingState means a repeated error is a new value of the StateFlow and
        // reaches errorFlow again, even if it equals the last error.
        state.value = LoadingState
        val input = imageProcessor.tempFile()
        val source = withContext(Dispatchers.IO) {
            if (input.exists()) BitmapFactory.decodeFile(input.absolutePath) else null
        }
        // A missing or undecodable working copy is reported as an API error without calling the
        // server.
        if (source == null) {
            state.value = ErrorState(ErrorType.API)
            return
        }
        // The file goes up as a multipart part named input_image; safeApiCall turns the call into
        // Success or Error.
        when (val result = safeApiCall<RemoveBackgroundResponse> { apiService.removeBackground(input.toImagePart("input_image")) }) {
            is CustomResult.Success -> {
                val cutout = withContext(Dispatchers.IO) { result.data.outputImage?.let(::decodeServerImage) }
                // A missing outputImage, or one that cannot be decoded, is an API error too.
                if (cutout == null) {
                    state.value = ErrorState(ErrorType.API)
                    return
                }
                // Scaled to the source so mask and image pixels line up: a 600x450 answer for a
                // 1200x900 source becomes 1200x900.
                val mask = if (cutout.width == source.width && cutout.height == source.height) cutout
                else Bitmap.createScaledBitmap(cutout, source.width, source.height, true)
                // Both files go to the cache; if either write fails, the error is shown and source
                // keeps its old value.
                val editPath = repository.saveDebugBitmap(source, EDIT_FILE)
                val maskPath = repository.saveDebugBitmap(mask, MASK_FILE)
                if (editPath == null || maskPath == null) {
                    state.value = ErrorState(ErrorType.API)
                    return
                }
                // Published before ReadyState, so a screen that sees ReadyState already finds the
                // paths in source.
                repository.source.value = RemoveBgSource(editPath, maskPath)
                state.value = ReadyState
            }
            is CustomResult.Error -> state.value = ErrorState(
                when (result.errorCode) {
                    // Two error codes get their own types; every other code becomes API.
                    1500 -> ErrorType.SERVER_OUTAGE
                    1600 -> ErrorType.NETWORK
                    else -> ErrorType.API
                }
            )
        }
    }

    /** Tries the failed cut-out again. */
    fun retry(error: ErrorState) {
        // Launched in viewModelScope, so the retry is cancelled when the view model is cleared.
        viewModelScope.launch { reload() }
    }

    /**
     * Fixed names, so each run overwrites the same two cache files and only the latest cut-out is
     * kept.
     */
    private companion object {
        const val EDIT_FILE = "remove_bg_source"
        const val MASK_FILE = "remove_bg_mask"
    }
}

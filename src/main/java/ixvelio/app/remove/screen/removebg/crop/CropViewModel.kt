/*
 * Holds the crop screen's state and runs the crop. cropImage clears the last failure, runs
 * CropRemoveBgCoroutine on a copy of the rectangle, then reads stateFlow. It sends
 * CropCompletedEvent only when a crop rectangle and both output paths are present and emitEvent
 * recorded no failure. Events, errors and ad requests travel through buffered channels read as
 * flows, so each item reaches one collector once.
 */
package ixvelio.app.remove.screen.removebg.crop

import analytics.Analytics
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.state.ErrorType
import data.RemoveBgRepository
import ixvelio.app.remove.screen.base.ErrorState
import ixvelio.app.remove.screen.base.PopupErrorState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import progress.ProgressLoading

/** What the crop screen has done: progress while cropping, then the cropped images and their files. */
data class CropUiState(
    val progress: ProgressLoading? = null,
    val croppedBitmap: Bitmap? = null,
    val maskedBitmap: Bitmap? = null,
    val cropRect: Rect? = null,
    val editPath: String? = null,
    val maskPath: String? = null,
)

/**
 * Crop of the remove-background editor: cuts the editing image (bitmapPath) and its mask
 * (maskPath), both from the navigation arguments, to the same rectangle and hands the new files
 * back to the editor.
 */
class CropViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RemoveBgRepository,
) : ViewModel() {
    /** The editing image. */
    val previewPath: String? = savedStateHandle["bitmapPath"]

    /** Its mask. */
    val sourcePath: String? = savedStateHandle["maskPath"]

    val stateFlow = MutableStateFlow(CropUiState())

    /** The crop preset selected. */
    val aspectRatio = MutableStateFlow<Ratio>(ImagePreviewOwner.FREE)

    private val events = Channel<CropEvent>(Channel.BUFFERED)
    val uiEvent: Flow<CropEvent> = events.receiveAsFlow()

    private val errors = Channel<ErrorState>(Channel.BUFFERED)
    val errorState: Flow<ErrorState> = errors.receiveAsFlow()

    /** Ads the screen has to show, each with what runs once it was watched. */
    private val adRequests = Channel<() -> Unit>(Channel.BUFFERED)
    val rewardedAds: Flow<() -> Unit> = adRequests.receiveAsFlow()

    /** The crop that failed last, for a retry. */
    private var failed: ExpandState? = null

    /** Crops both images to [rect]; done, the screen gets a [CropCompletedEvent]. */
    suspend fun cropImage(rect: Rect?) {
        // The failure is cleared first so that only a failure reported during this run can stop
        // the completion event.
        failed = null
        // The Rect is copied so the caller's mutable rectangle is not shared. coroutineScope waits
        // for any coroutines launched in it before the state is read below.
        coroutineScope { CropRemoveBgCoroutine(rect?.let(::Rect), this@CropViewModel)(this) }
        val state = stateFlow.value
        val cropRect = state.cropRect ?: return
        if (failed != null || state.editPath == null || state.maskPath == null) return
        events.send(
            CropCompletedEvent(
                state.editPath, state.maskPath,
                cropRect.left, cropRect.top, cropRect.right, cropRect.bottom,
                RatioEpoxyController.DEFAULT_RATIOS.indexOf(aspectRatio.value),
            )
        )
    }

    /** A failed crop: [code] 1500 is a server outage, 1600 no network, anything else a processing error. */
    fun emitEvent(code: Int, state: ExpandState) {
        failed = state
        val type = when (code) {
            1500 -> ErrorType.SERVER_OUTAGE
            1600 -> ErrorType.NETWORK
            else -> ErrorType.API
        }
        // trySend never suspends; if the buffer is full, the error is dropped.
        errors.trySend(PopupErrorState(type))
    }

    /** The rectangle of the crop that failed last, to try it again. */
    fun failedRect(): Rect? = failed?.rect

    fun dispatchCompletedTrackingEvent(trackNumber: Int) {
        // Logs the apply, with the preset index under "ratio".
        Analytics.getInstance().logEvent("REMOVEBG_CROP_CLICK_APPLY", bundleOf("ratio" to trackNumber))
    }

    fun showRewardedAd(doOnCompleted: () -> Unit) {
        // The request is queued for the fragment, which shows the ad and runs doOnCompleted only
        // after the ad was watched.
        adRequests.trySend(doOnCompleted)
    }
}

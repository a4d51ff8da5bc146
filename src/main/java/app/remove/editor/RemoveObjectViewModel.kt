package app.remove.editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.base.PremiumViewModel
import app.data.model.SaveImageResult
import app.event.EraseSuccessEvent
import app.event.IdleEvent
import app.event.SelectionStateEvent
import app.event.UiEvent
import app.network.ApiService
import app.purchase.CacheManager
import app.purchase.ConfigProvider
import app.purchase.ImageProcessor
import app.session.EraseSessionState
import app.util.BundleUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Holds the erase editor state; editHistory's undo stack is the source of the current image,
 * session and image ids.
 */
class RemoveObjectViewModel(
    private val imageRepository: ImageProcessor,
    private val subscriptionRepository2: SubscriptionRepository,
    private val context2: Context,
    private val eventTracker: ApiService,
    private val preferences: CacheManager,
    val editHistory: ConfigProvider
) : PremiumViewModel(imageRepository, subscriptionRepository2, context2, eventTracker) {

    override fun getBitmapHandler(): ImageProcessor = imageRepository

    override fun getSubscriptionRepository(): SubscriptionRepository = subscriptionRepository2

    internal var isFirstProcessing = true

    /**
     * Logs the first-processed event once per view model instance, then clears the flag.
     */
    private fun trackFirstProcessed() {
        if (isFirstProcessing) {
            val args = BundleUtils.bundleOf("session_id", getSessionId())
            Analytics.getInstance().logEvent("FIRST_TIME_PROCESSED_IMAGE", args)
            isFirstProcessing = false
        }
    }

    /**
     * Pushes a successful erase onto the undo stack and clears redo, since a new edit invalidates
     * redone steps.
     */
    private suspend fun recordEraseResult(
        response: EraseObjectResponse,
        maskIds: List<String>,
        isSubscribed: Boolean,
        isStreamed: Boolean
    ) {
        val wrapper = response.editedImage
        val restored = EraseSessionState(
            image = wrapper?.image,
            mask = wrapper?.mask,
            sessionId = response.sessionId ?: "",
            resultSessionId = response.resultSessionId,
            imageId = wrapper?.imageId,
            maskIds = maskIds,
            isRewardRequired = !response.resultSessionId.isNullOrEmpty(),
            isStreamed = isStreamed,
            isSubscribed = isSubscribed
        )

        editHistory.undoStack.push(restored)
        editHistory.redoStack.clear()
        // Duplicates are kept if the same mask id is erased twice, because an ArrayList is used.
        selectedItems.addAll(maskIds)
        selectedObjectsFlow.emit(selectedItems.toList())
        processing = false
        uiStateFlow.update {
            it.copy(
                isTextRemoved = editHistory.isTextRemoved(),
                isWireRemoved = editHistory.isWireRemoved()
            )
        }
        postEvent(EraseSuccessEvent)
    }

    fun onRemoveClicked(
        selectedIds: List<String>,
        selectedObjects: List<String>,
        maskPaths: Bitmap?,
        forceGemini: Boolean,
        isStreamed: Boolean
    ) {
        val sessionIdVal = getSessionId()
        val imageIdVal = getImageId()
        // A non-null brush bitmap means a manual brush erase; otherwise the auto-detected objects
        // are erased.
        val eraseMode = if (maskPaths != null) "Brush" else "AutoAI"
        val args = Bundle().apply {
            putString("session_id", sessionIdVal)
            putString("image_id", imageIdVal)
            putString("mode", eraseMode)
            // The type list is cut to 100 characters, so a long selection may end mid-name.
            putString("removed_object_types", selectedObjects.joinToString(",").take(100))
        }
        Analytics.getInstance().logEvent("REMOVE_OBJECT_CLICK_REMOVE", args)
        viewModelScope.launch {
            EraseObjectCoroutine(this@RemoveObjectViewModel, maskPaths, selectedIds, forceGemini, isStreamed)()
        }
    }

    /**
     * Falls back to lastResultSession when there is no history, and returns an empty string
     * instead of null.
     */
    fun getImageId(): String {
        val mark = editHistory
        return if (mark.hasHistory()) {
            mark.undoStack.lastOrNull()?.imageId
        } else {
            lastResultSession
        }
            .orEmpty()
    }

    /**
     * Same fallback as getImageId, so before any erase both ids come from lastResultSession.
     */
    fun getSessionId(): String {
        val mark = editHistory
        return if (mark.hasHistory()) {
            mark.undoStack.lastOrNull()?.sessionId
        } else {
            lastResultSession
        }
            .orEmpty()
    }

    internal var session: SaveImageResult? = null

    var isReady: Boolean = true

    internal var lastResultSession: String? = null

    internal var isInitialized: Boolean = true

    internal var editJob: Job? = null

    val selectedItems = ArrayList<String>()

    internal val eventFlow = MutableStateFlow<UiEvent>(IdleEvent)

    val uiStateFlow =
        MutableStateFlow(
            RemoveObjectUiModel(
                detectedObjects = null,
                selectedObjectIds = emptyList(),
                shouldShowSuggestionMessage = false,
                isProcessing = false,
                imagePath = null,
                maskPath = null,
                isTextRemoved = false,
                isWireRemoved = false,
                isSubscribed = false,
                isSuperEraseEnabled = false
            )
        )

    /**
     * No replay buffer: selection lists emitted while nobody collects are dropped.
     */
    internal val selectedObjectsFlow = MutableSharedFlow<List<String>>()

    val selectedObjectsStream = selectedObjectsFlow.asSharedFlow()

    fun clearUiState() {
        uiStateFlow.update {
            it.copy(shouldShowSuggestionMessage = false)
        }
    }

    fun loadImage() {
        val args = Bundle()
        Analytics.getInstance().logEvent("EDITOR_LOAD_IMAGE", args)
        viewModelScope.launch {
            BitmapResultCollector(this@RemoveObjectViewModel)()
        }
    }

    val maskFlow2 = MutableStateFlow<Bitmap?>(null)
    val maskStream = maskFlow2.asStateFlow()

    fun onSaveClicked(quality: ImageQuality) {
        val sessionIdVal = getSessionId()
        val imageIdVal = getImageId()
        val args = Bundle()
        val params = Bundle().apply {
            putString("session_id", sessionIdVal)
            putString("image_id", imageIdVal)
        }
        Analytics.getInstance().logEvent("REMOVE_OBJECT_CLICK_SAVE", params)
        viewModelScope.launch {
            SaveMaskContinuation(this@RemoveObjectViewModel, quality)()
        }
    }

    var processing = false


    /**
     * Skips scanning when objects were already detected; with no connection only a selection state
     * event is posted.
     */
    fun checkConnectionAndProcess() {
        val uiModel = uiStateFlow.value
        val shouldCheck = uiModel.detectedObjects
        if (!shouldCheck.isNullOrEmpty()) return

        if (!com.facebook.appevents.j_2.Z(context2)) {
            postEvent(SelectionStateEvent)
            return
        }

        // The start time is passed along so the scan duration can be measured from the click.
        val startTime = System.currentTimeMillis().toDouble()
        viewModelScope.launch {
            ScanObjectsContinuation(this@RemoveObjectViewModel, startTime)()
        }
    }

    /**
     * A StateFlow holds only the latest event and ignores an equal repeat, so posting the same
     * event twice in a row notifies once.
     */
    fun postEvent(event: UiEvent) {
        eventFlow.update { event }
    }

    // Runs after all properties are initialized, since the launched jobs read them.
    init {
        viewModelScope.launch {
            SettingsFlowCollector(this@RemoveObjectViewModel)()
        }
        viewModelScope.launch {
            SessionLoadCoroutine(this@RemoveObjectViewModel)()
        }
    }

}

package app.remove.editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import analytics.Analytics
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
import androidx.core.os.bundleOf
import state.ExpandState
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
    @JvmField val editHistory: ConfigProvider
) : PremiumViewModel(imageRepository, subscriptionRepository2, context2, eventTracker) {

    override fun getBitmapHandler(): ImageProcessor = imageRepository

    override fun getSubscriptionRepository(): SubscriptionRepository = subscriptionRepository2

    internal var isFirstProcessing = true

    /**
     * Logs the first-processed event once per view model instance, then clears the flag.
     */
    internal fun trackFirstProcessed() {
        if (isFirstProcessing) {
            val args = bundleOf("session_id" to getSessionId())
            Analytics.getInstance().logEvent("FIRST_TIME_PROCESSED_IMAGE", args)
            isFirstProcessing = false
        }
    }

    /**
     * Pushes a successful erase onto the undo stack and clears redo, since a new edit invalidates
     * redone steps.
     */
    internal suspend fun recordEraseResult(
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
            eraseObject(this@RemoveObjectViewModel, maskPaths, selectedIds, forceGemini, isStreamed)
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
                /* detectedObjects = */ null,
                /* suggestedObjectIds = */ emptyList<String>(),
                /* shouldShowSuggestionMessage = */ false,
                /* shouldShowSuperEraseSettingTooltip = */ false,
                /* textMask = */ null,
                /* wireMask = */ null,
                /* isTextRemoved = */ false,
                /* isWireRemoved = */ false,
                /* isProUser = */ false,
                /* isSuperEraseEnabled = */ false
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
            BitmapResultCollector(this@RemoveObjectViewModel).run()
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
            saveMask(quality)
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

        if (!isNetworkAvailable(context2)) {
            postEvent(SelectionStateEvent)
            return
        }

        // The start time is passed along so the scan duration can be measured from the click.
        val startTime = System.currentTimeMillis().toDouble()
        viewModelScope.launch {
            scanObjects(startTime)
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
            sessionLoad(this@RemoveObjectViewModel)
        }
    }


    /** The remove repository: scans and erases on the app's server. */
    val repository: CacheManager
        get() = preferences

    /** The scan status the Auto AI panel shows. */
    val scanState = MutableStateFlow<ExpandState>(ExpandState.None)

    fun setEvent(state: ExpandState) {
        scanState.value = state
    }

    /** What a failed step retries (a scan, or a save with its quality). */
    internal var retryAction: Any? = null

    /** Reports a failed call to the screen and remembers what a retry runs again. */
    fun handleError(errorCode: Int, action: Any?) {
        retryAction = action
        processing = false
        viewModelScope.launch { emitError(errorCode, null) }
    }

    fun retry() {
        when (val action = retryAction) {
            RetryAction.SCAN -> checkConnectionAndProcess()
            is ImageQuality -> onSaveClicked(action)
        }
    }

    fun sendEvent(event: UiEvent) = postEvent(event)

    /** The photo being edited, once loaded. */
    val previewBitmap = MutableSharedFlow<Bitmap>(extraBufferCapacity = 1)

    /** Whether a save finished in this session. */
    var isProcessed = false

    internal var isFirstTimeSaved = true

    fun currentSessionId(): String = getSessionId()

    /** Whether the Super Erase setting tooltip was already shown once. */
    suspend fun premiumCheckTask(): Boolean = isSuperEraseTooltipShown()

    /** Keeps Super Erase in the UI state in step with the setting. */
    fun onPreferenceChanged(superEraseEnabled: Boolean) {
        uiStateFlow.update { it.copy(isSuperEraseEnabled = superEraseEnabled) }
    }

    /** The image an erase step returned (Base64, optionally as a data URL), as a bitmap. */
    fun createMaskBitmap(image: String): Bitmap? = try {
        val bytes = android.util.Base64.decode(image.substringAfter("base64,"), android.util.Base64.DEFAULT)
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** The image of the newest erase step, shown by the screen. */
    internal val maskFlow: MutableStateFlow<Bitmap?>
        get() = maskFlow2

    /** The manual tools take over: the Auto AI suggestion message goes away. */
    fun onManualToolSelected() {
        clearUiState()
    }


    /** The edit history (its undo and redo stacks), under the name the editor's helpers use. */
    val history: ConfigProvider
        get() = editHistory

    /** The mask ids erased so far (the history's steps, in order). */
    val removedIds: ArrayList<String>
        get() = selectedItems

    /** Where the erased mask ids are published to the screen. */
    internal val removedIdsFlow: MutableSharedFlow<List<String>>
        get() = selectedObjectsFlow

    /** The screen's UI model. */
    val uiState: MutableStateFlow<RemoveObjectUiModel>
        get() = uiStateFlow

    /** The screen's UI model, as the Java helpers read it. */
    @JvmField
    val uiModel: MutableStateFlow<RemoveObjectUiModel> = uiStateFlow

    /** The application context the view model loads images with. */
    @JvmField
    val appContext: Context = context2

    /** No erase result is current any more: the photo as opened is shown again. */
    fun clearResults() {
        maskFlow2.value = null
        loadImage()
    }

    companion object {
        /**
         * recordEraseResult in its static form, as ViewModelContinuation calls it: a call that
         * carries no response (a resume) has nothing left to record.
         */
        @JvmStatic
        suspend fun recordEraseResult(
            viewModel: RemoveObjectViewModel,
            response: EraseObjectResponse?,
            maskIds: List<String>?,
            isSubscribed: Boolean,
            isStreamed: Boolean
        ) {
            if (response == null) return
            viewModel.recordEraseResult(response, maskIds.orEmpty(), isSubscribed, isStreamed)
        }
    }
}

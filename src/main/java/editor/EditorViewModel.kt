/*
 * Drives the photo editor from a history of EditorState entries. addState, addCropState, undo,
 * redo and applyCrop change the history through EditorHistory, keep sourceBitmap in step by
 * decoding the current entry's image off the main thread, and signal historyUpdates. Tool changes
 * go through selectTool, which also remembers the last non-crop tool and toggles the filter
 * slider. Sticker tabs load once at creation, and onImageExported marks the current entry saved
 * and counts the save. After each withContext the launched work resumes on viewModelScope's main
 * dispatcher, where the fields are written.
 */
package editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.PremiumViewModel
import app.coroutine.PreferenceHelper
import app.data.model.SaveImageResult
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.model.CustomResult
import app.network.ApiService
import app.purchase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.crop.CropFull
import ixvelio.app.remove.screen.photoeditor.crop.CropRatioOption
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.navigation.isCropTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabDefaults
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import app.util.safeApiCall
import model.StickerTabData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.ImageStorage

/**
 * The photo editor's state: the picked image, the selected tool, and the history of edits with
 * undo and redo. Each history entry is an [EditorState]; the newest entry of [EditorHistory.undoStack]
 * is the current one. [savedStates] holds the entries that were saved (or were the starting image),
 * so the screen can tell whether there is anything left to save.
 */
class EditorViewModel(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : PremiumViewModel(imageProcessor, subscriptionRepository, context, apiService) {

    /** Where the picked image is found and the edited images are written. */
    val imageStorage = ImageStorage(context, imageProcessor)

    /** The undo and redo stacks of the editor. */
    val history = EditorHistory()

    /** History entries that need no saving: the starting image and every saved result. */
    val savedStates = mutableSetOf<EditorState?>()

    /** The image the editor was opened with; setting it loads [sourceBitmap] from it. */
    lateinit var originImageUri: Uri

    /** The image the current history entry shows, decoded; null until it is loaded. */
    @Volatile
    var sourceBitmap: Bitmap? = null
        /**
         * Written only inside this class, by loadSourceBitmap, loadedSourceBitmap and applyCrop;
         * volatile so a read from another thread sees the latest assignment.
         */
        private set

    /** The image [sourceBitmap] was decoded from, or written to; null when not known. */
    private var sourceBitmapUri: Uri? = null

    /**
     * Starts on FILTER, matching the slider's initial visible state.
     */
    private val toolState = MutableStateFlow(EditorTool.FILTER)
    /**
     * The last tool picked that is not a crop tool; selectTool(null) returns to it when leaving
     * crop.
     */
    private var previousTool = EditorTool.FILTER

    /** The tool whose menu is shown. */
    val selectedTool: StateFlow<EditorTool> = toolState.asStateFlow()

    /**
     * No replay, 16 extra slots: tryEmit never suspends and drops the signal only when a slow
     * collector has all 16 slots full; with no collector the signal is simply lost.
     */
    private val historyEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 16)

    /** Emits after every change of the history (a new entry, undo, redo, a save). */
    val historyUpdates: Flow<Unit> = historyEvents.asSharedFlow()

    private val sliderFlow = MutableStateFlow(SliderState(visible = true))

    /** The filter strength slider, shown in the filter tool only. */
    val sliderState: StateFlow<SliderState> = sliderFlow.asStateFlow()

    private val stickerFlow = MutableStateFlow<StickerTabData?>(null)

    /** The sticker menu's tabs: the recent tab, then the server's catalogue; null until loaded. */
    val stickerTabs: StateFlow<StickerTabData?> = stickerFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // A result that is not Success, or one with null data, ends here, and stickerTabs
            // stays null.
            val response = (safeApiCall { call.loadStickers() } as? CustomResult.Success)?.data ?: return@launch
            // Missing tab lists, sticker lists or icon URLs become empty, so a partial response
            // still yields tabs.
            val tabs = response.tabs.orEmpty().map { tab ->
                StickerTab(tab.stickers.orEmpty().map(::StickerItem), tab.iconUrl.orEmpty(), 0)
            }
            // The built-in default tab always comes first, ahead of the server tabs.
            stickerFlow.value = StickerTabData(listOf(StickerTabDefaults.DEFAULT_TAB) + tabs)
        }
    }

    fun currentTool(): EditorTool = toolState.value

    /** The image of the current history entry, or the starting image when there is none yet. */
    fun currentImageUri(): Uri? = history.current()?.uri ?: originImageUri

    /**
     * Shows [tool]'s menu. Null leaves the crop tool for the tool that was selected before it;
     * outside crop it selects nothing new.
     */
    fun selectTool(tool: EditorTool?) {
        val current = toolState.value
        // Example: in CROP with previousTool FILTER, a null tool gives FILTER; outside crop a null
        // tool keeps the current tool.
        val next = tool ?: if (current.isCropTool()) previousTool else current
        // Crop tools are never remembered, so leaving crop always lands on a non-crop tool.
        if (!next.isCropTool()) previousTool = next
        toolState.value = next
        // Rebuilt on every call, so the slider shows exactly when the chosen tool is FILTER.
        sliderFlow.value = SliderState(visible = next == EditorTool.FILTER)
    }

    /**
     * Adds [state] as the newest entry. With [initial] the history starts over from it (the
     * starting image); otherwise the redo stack is dropped, as after any new edit.
     */
    fun addState(state: EditorState, initial: Boolean) {
        // Read before the push so the check below compares against the image shown until now.
        val shown = history.current()?.uri
        if (initial) history.clear()
        history.push(state)
        // The decode is skipped when the new entry shows the same image that is already loaded,
        // such as a settings change on the same file.
        if (initial || sourceBitmap == null || state.uri != shown) loadSourceBitmap(state.uri)
        historyEvents.tryEmit(Unit)
    }

    /**
     * Adds a crop entry: one whose crop settings are those of the crop menu. A starting entry with
     * no crop settings gets the untouched ones.
     */
    fun addCropState(state: EditorState, initial: Boolean) {
        // A state that already has crop settings keeps them unchanged.
        addState(if (state.cropState == null) state.copy(cropState = CropState()) else state, initial)
    }

    /** Whether any of [states] is an edit to undo or redo (every entry of the stacks is one). */
    fun hasEdits(states: List<EditorState>): Boolean = states.isNotEmpty()

    /** Steps back one entry; returns the entry undone, or null when there was none. */
    fun undo(): EditorState? = history.undo()?.also {
        // history.undo has already dropped the entry, so currentImageUri now names the previous
        // image, and that is what gets decoded.
        loadSourceBitmap(currentImageUri())
        historyEvents.tryEmit(Unit)
    }

    /** Steps forward one entry; returns the entry redone, or null when there was none. */
    fun redo(): EditorState? = history.redo()?.also {
        // The redone entry is current again, so its image is decoded.
        loadSourceBitmap(currentImageUri())
        historyEvents.tryEmit(Unit)
    }

    /**
     * Applies the crop settings of the current entry to the image: the quarter turns and flips,
     * then the window's ratio, centred. The result is written as a new image, becomes a new
     * history entry, and the crop tool is left.
     */
    fun applyCrop() {
        // Read before launching, so the crop uses the settings and image current at the tap even
        // if the history moves on meanwhile.
        val cropState = history.current()?.cropState ?: CropState()
        val uri = currentImageUri()
        // The loaded bitmap is reused only when it was decoded from this very image; otherwise it
        // is decoded below.
        val loaded = sourceBitmap?.takeIf { sourceBitmapUri == uri }
        viewModelScope.launch {
            val cropped = withContext(Dispatchers.Default) {
                // An image that cannot be read ends the block with null, and nothing is added to
                // the history.
                val bitmap = loaded ?: decode(uri) ?: return@withContext null
                crop(bitmap, cropState)
            }
            if (cropped != null) {
                // A failed write (null path) also adds nothing, but the crop tool is still left
                // below.
                val path = imageStorage.saveBitmap(cropped)
                if (path != null) {
                    val croppedUri = Uri.fromFile(File(path))
                    // Set directly rather than through addState, since the cropped bitmap is
                    // already in memory and needs no decode.
                    sourceBitmap = cropped
                    sourceBitmapUri = croppedUri
                    // push also empties the redo stack, as after any new edit.
                    history.push(EditorState(EditorTool.CROP, croppedUri))
                    historyEvents.tryEmit(Unit)
                }
            }
            // Runs whether or not the crop succeeded.
            selectTool(null)
        }
    }

    /**
     * The edited image was written to [uri]: the current entry counts as saved from now on, and
     * the save counts against today's editor limit.
     */
    fun onImageExported(uri: Uri) {
        // With an empty history this adds null, which the nullable set accepts.
        savedStates.add(history.current())
        // With no counter yet, a new one starts at the current time.
        val counter = saveCounter ?: SaveCounter(System.currentTimeMillis())
        val counted = counter.copy(editor = counter.editor + 1)
        saveCounter = counted
        // The updated counter is kept in memory and also written through PreferenceHelper.
        PreferenceHelper.saveCounter(counted)
        // trySend never suspends; whether the uri is taken depends on the channel's capacity.
        resultChannel.trySend(uri)
        historyEvents.tryEmit(Unit)
    }

    /**
     * Copies the exported image at [uri] into the gallery's album; null when it could not be read
     * or written.
     */
    suspend fun saveToGallery(uri: Uri): SaveImageResult? = withContext(Dispatchers.IO) {
        // Null when the decode fails; otherwise whatever saveBitmapToGallery returns, with the app
        // name as the album argument.
        decode(uri)?.let { getBitmapHandler().saveBitmapToGallery(it, context.getString(R.string.app_name)) }
    }

    /** [sourceBitmap], decoded from the current entry's image first if it is not loaded yet. */
    suspend fun loadedSourceBitmap(): Bitmap? {
        // Fast path: a bitmap already loaded is returned without touching the disk.
        sourceBitmap?.let { return it }
        val bitmap = withContext(Dispatchers.IO) { decode(currentImageUri()) }
        // Checked again after the decode: if another load set the field meanwhile, that bitmap
        // wins and this one is dropped.
        if (bitmap != null && sourceBitmap == null) sourceBitmap = bitmap
        return sourceBitmap
    }

    private fun loadSourceBitmap(uri: Uri?) {
        viewModelScope.launch {
            val bitmap = withContext(Dispatchers.IO) { decode(uri) }
            // A load that finishes after the entry changed (a crop was applied meanwhile) is stale.
            if (bitmap != null && uri == currentImageUri()) {
                sourceBitmap = bitmap
                sourceBitmapUri = uri
            }
        }
    }

    /**
     * Null for a null uri, a provider that gives no stream, any exception while opening or
     * reading, or data BitmapFactory cannot decode.
     */
    private fun decode(uri: Uri?): Bitmap? {
        if (uri == null) return null
        return try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    private fun crop(bitmap: Bitmap, state: CropState): Bitmap {
        val matrix = Matrix().apply {
            // Rotate first, then flip: the flips act on the turned image, so horizontal means
            // left-right as it looks after the turn.
            postRotate(state.rotation.toFloat())
            postScale(
                if (state.flippedHorizontally) -1f else 1f,
                if (state.flippedVertically) -1f else 1f,
            )
        }
        // filter=true smooths the result; at 90 or 270 degrees width and height swap, so 1000x800
        // becomes 800x1000.
        val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // Free and any other shape keep the whole turned image; CropFull takes the turned image's
        // own ratio, so it keeps all of it as well.
        val (ratioWidth, ratioHeight) = when (val shape = state.shape) {
            is CropRatioOption -> shape.ratioWidth to shape.ratioHeight
            is CropFull -> turned.width to turned.height
            else -> return turned
        }
        // Widest window first: full width, with the height from the ratio; if that is too tall,
        // full height instead. Example at 1000x800 and 16:9: height 1000*9/16 = 562 fits, so the
        // window is 1000x562 at y=(800-562)/2=119. At 1:2 the height 2000 exceeds 800, so it is
        // 800 high and 400 wide at x=300. Integer division rounds down.
        var width = turned.width
        var height = width * ratioHeight / ratioWidth
        if (height > turned.height) {
            height = turned.height
            width = height * ratioWidth / ratioHeight
        }
        // Centred: each offset is half of the space left over on that axis.
        return Bitmap.createBitmap(turned, (turned.width - width) / 2, (turned.height - height) / 2, width, height)
    }

    /** Whether the filter strength slider is shown. */
    data class SliderState(val visible: Boolean)
}

/**
 * The editor's undo and redo stacks. [undoStack]'s last entry is the current one; undo moves it
 * to [redoStack], redo moves it back, and a new entry empties [redoStack].
 */
class EditorHistory {
    private val undo = ArrayList<EditorState>()
    private val redo = ArrayList<EditorState>()

    /**
     * Read-only views of the live lists, not copies: they reflect later pushes, undos and redos.
     */
    val undoStack: List<EditorState> get() = undo
    val redoStack: List<EditorState> get() = redo

    fun current(): EditorState? = undo.lastOrNull()

    /**
     * Any new entry ends the redo branch.
     */
    fun push(state: EditorState) {
        undo.add(state)
        redo.clear()
    }

    fun clear() {
        undo.clear()
        redo.clear()
    }

    /** Steps back one entry (never past the first); returns the entry undone, or null. */
    fun undo(): EditorState? {
        // Example: [A, B] moves B to the redo stack and leaves A; [A] alone returns null.
        if (undo.size < 2) return null
        return undo.removeAt(undo.lastIndex).also { redo.add(it) }
    }

    /** Steps forward again; returns the entry redone, or null when there is none. */
    fun redo(): EditorState? {
        if (redo.isEmpty()) return null
        // Undo and redo move the same object between the lists, so redo restores the exact entry
        // that was undone.
        return redo.removeAt(redo.lastIndex).also { undo.add(it) }
    }
}

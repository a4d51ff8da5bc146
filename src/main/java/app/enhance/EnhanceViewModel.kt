/*
 * Holds the enhance screen's state as private mutable flows, each exposed read-only, and sends
 * one-shot events through buffered channels. Creating it logs an analytics event and starts the
 * initial load. The current face selection decides what selectFace does. With all faces selected,
 * one variant index per face goes to ObserveUnit. With a single face, that face's variant bitmap
 * is loaded through Coil and applied to the image at filePath, and the new path is published while
 * busy is true. enhanceFaceJob and enhanceJob are cancelled before each new launch, so only the
 * latest job of each kind is tracked.
 */
package app.enhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.PremiumViewModel
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Precision
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import state.EnhanceState
import state.EnhanceStatus
import state.LoadingWithTitle
import app.data.model.SaveImageResult
import app.network.ApiService
import network.EnhancingLoading
import network.LoadingType
import app.purchase.ImageProcessor
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * bitmapHandler and settings also go to PremiumViewModel, so this class and its parent share them.
 */
class EnhanceViewModel(
    private val bitmapHandler: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    private val settings: ApiService,
    val imageRequestFactory: ImageLoader
) : PremiumViewModel(bitmapHandler, subscriptionRepository, context, settings) {

    var openPack: SaveImageResult? = null
    /**
     * Each face's faceId must be non-null before selectFace runs with all faces selected, because
     * that branch unwraps it with !!.
     */
    var openFace: List<AdditionFaceResponse> = emptyList()

    internal val enhance = MutableStateFlow<Any?>(null)
    val uiEnhance = enhance.asStateFlow()

    internal val progress = MutableStateFlow<Any?>(null)
    val uiProgress = progress.asStateFlow()

    /**
     * Initializers run in declaration order, so openFace is already the empty list here. The state
     * starts with model count 3, and resetFaces carries over whatever count is current.
     */
    internal val additionBoxes = MutableStateFlow(AdditionalFaceState(3, openFace))
    val uiAdditionBoxes = additionBoxes.asStateFlow()

    /**
     * Only the single-face branch of selectFace writes this, and only when the variant bitmap
     * loaded.
     */
    internal val bitmapResult = MutableStateFlow<String?>(null)
    val uiBitmapResult = bitmapResult.asStateFlow()

    internal val busy = MutableStateFlow(false)
    val uiBusy = busy.asStateFlow()

    /**
     * With a buffered channel read through receiveAsFlow, each event goes to one collector once,
     * and send suspends only when the buffer is full.
     */
    internal val advantageEvent = Channel<EventAdvantage>(Channel.BUFFERED)
    val uiEventAdvantage = advantageEvent.receiveAsFlow()

    /** The screen's steps ([EnhanceStatus]), each shown once by the screen's EnhanceStateHandler. */
    internal val status = Channel<EnhanceState>(Channel.BUFFERED)
    val uiStatus = status.receiveAsFlow()

    /**
     * Starts as NoFace, so until applyState is called, selectFace applies the chosen variant to
     * every face.
     */
    private var current: FaceSelection = NoFace.INSTANCE

    internal var faceSize = 1
    private val settings1 = LinkedHashMap<Any?, Any?>()
    var filePath: String? = ""
    var prevFilePath = ""
    var facePositions = mapOf(2 to 2, 4 to 4)
    /**
     * Written by selectFace before it branches, and used there as the index into the selected
     * face's variant list.
     */
    internal var currentFace = 0

    private var requestEnhance = false

    private var enhanceJob: Job? = null
    private var result = false

    /**
     * applyState and selectFace share this job, and each cancels it before launching, so older
     * face work stops at its next suspension point.
     */
    private var enhanceFaceJob: Job? = null

    /**
     * This block runs after the flows and channels declared above it have been initialized.
     */
    init {
        trackImageLoad()
    }

    /** Forgets the detected faces: the face strip starts over with none. */
    fun resetFaces() {
        openFace = emptyList()
        additionBoxes.value = AdditionalFaceState(additionBoxes.value.modelCount, openFace)
    }

    /** Which faces are edited: all of them ([NoFace]) or one ([Face]). */
    val state: FaceSelection
        get() = current

    /** The face model picked (0-based), applied to the faces edited. */
    val faceIndex: Int
        get() = currentFace

    /** The face strip's state (its faces and how many models each has). */
    val boxesState = FaceBoxes(uiAdditionBoxes)

    /** Whether [tool]'s daily limit is reached, so a free user's save gets the daily-limit sheet. */
    fun isFeatureAllowed(tool: String?): Boolean = isCounterExceeded(tool)

    /** Saves the image as shown, faces applied (a premium user's save, which no limit holds back). */
    fun refresh(): Job = viewModelScope.launch(Dispatchers.IO) { saveEnhancedImage() }

    /**
     * Starts ObserveVolume for index on the IO dispatcher and returns without waiting for it.
     */
    fun loadAddFace(index: Int) {
        viewModelScope.launch(Dispatchers.IO, block = ObserveVolume(this, index, false))
    }

    /**
     * Hardware bitmaps are turned off so the returned pixels can be read and drawn by software
     * code such as applyFace.
     */
    suspend fun loadBitmapFromCoilSuspend(
        imageUrl: String
    ): Bitmap? {

        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false)
            .precision(Precision.EXACT)
            .build()

        val result = imageRequestFactory.execute(request)

        // An error result is not a SuccessResult, so the cast gives null and the method returns
        // null.
        val drawable = (result as? SuccessResult)?.drawable

        // Kiểm tra có phải BitmapDrawable không
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else null
    }

    /**
     * Cancels the previous loading job before starting a new one, so only the latest title is set.
     */
    fun showLoading(type: LoadingType) {
        // EnhancingLoading gives the enhancing title, and any other type gives the finishing
        // title.
        var messageRes = if (type == EnhancingLoading) R.string.popup_loading_enhancing
        else R.string.popup_loading_finishing
        enhanceJob?.cancel()
        enhanceJob = viewModelScope.launch(Dispatchers.IO) {
            loadingStateFlow.value = LoadingWithTitle(messageRes)
        }
    }

    /**
     * Unlike launchFaceJob, this starts InitialLoadCoroutine without a zoom factor.
     */
    fun trackImageLoad() {
        val bundle = Bundle()
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", bundle)
        viewModelScope.launch(Dispatchers.IO, block = InitialLoadCoroutine(this))
    }

    fun animate() {
        viewModelScope.launch(Dispatchers.IO, block = LoadDialogCoroutine(this))
    }

    /**
     * The selection is stored before any coroutine starts, so a later selectFace sees it. The
     * ResetCoroutine job is not kept in enhanceFaceJob, so later cancels leave it running.
     */
    fun applyState(state: FaceSelection) {
        enhanceFaceJob?.cancel()
        this.current = state
        when (state) {
            is NoFace -> viewModelScope.launch(block = ResetCoroutine(this))
            is Face -> {
                this.enhanceFaceJob =
                    viewModelScope.launch(block = SelectFaceCoroutine(this, state))
            }
            else -> {}
        }
    }

    fun selectFace(faceIndex: Int) {
        enhanceFaceJob?.cancel()
        currentFace = faceIndex
        when (val requestPhoto = current) {
            is NoFace -> {
                // Every detected face gets the same variant index
                val mutableMap = openFace.associate { it.faceId!! to faceIndex }

                enhanceFaceJob =
                    viewModelScope.launch(Dispatchers.IO, block = ObserveUnit(this, mutableMap))
            }

            is Face -> {
                enhanceFaceJob = viewModelScope.launch {
                    busy.emit(true)
                    // The selected id is compared as a string, and it must match a face in
                    // openFace, because first throws when nothing matches.
                    val selected = openFace.first { it.faceId == requestPhoto.id.toString() }

                    val faceResList = selected.faces
                    // currentFace must be within this face's variant list.
                    val face = (faceResList ?: emptyList()).get(currentFace)

                    val load = loadBitmapFromCoilSuspend(face)

                    if (load != null) {
                        // The bitmap's own width and height are passed along with a copy of the
                        // face's box and faceSize.
                        val resultPath = bitmapHandler
                            .applyFace(
                                filePath ?: "",
                                load,
                                (selected.box ?: emptyList()).toList(),
                                faceSize,
                                load.width,
                                load.height
                            )
                        bitmapResult.emit(resultPath)
                    }

                    // Reset whether or not a bitmap was loaded.
                    busy.emit(false)
                }
            }

            else -> {}
        }
    }

    companion object {
        /** Enhances the picked image again at [zoomFactor] (2 or 4), on the IO dispatcher. */
        @JvmStatic
        fun launchFaceJob(viewModel: EnhanceViewModel, zoomFactor: Int): Job =
            viewModel.viewModelScope.launch(Dispatchers.IO, block = InitialLoadCoroutine(viewModel, zoomFactor))

        /** The bitmap at [imageUrl] loaded through the view model's image loader; null when it fails. */
        @JvmStatic
        suspend fun loadBitmap(viewModel: EnhanceViewModel, imageUrl: String?): Bitmap? =
            viewModel.loadBitmapFromCoilSuspend(imageUrl ?: "")
    }
}

/** A face strip state holder: [flow] is the view model's face strip state. */
class FaceBoxes(@JvmField val flow: StateFlow<AdditionalFaceState>)

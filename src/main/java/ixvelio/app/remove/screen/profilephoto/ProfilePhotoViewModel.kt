/*
 * Holds one loaded cut-out and turns it into saved photos. setOriginUri starts load, which uploads
 * a cache copy of the picked photo (or the picker's working copy). load decodes the server's image
 * into face and publishes a file Uri with the ratio in uiState. savePhoto then composes face with
 * the screen's choices through applyRatio and reports the saved result in saveState. retryVisible
 * goes up on any load failure and is cleared when the next load starts.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.PremiumViewModel
import app.base.updateCounter
import app.network.ApiService
import app.purchase.ImageProcessor
import app.util.safeApiCall
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.PassportMakerResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.removebg.decodeServerImage
import ixvelio.app.remove.screen.removebg.saveBitmapToGallery
import ixvelio.app.remove.screen.removebg.toImagePart
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Profile / passport photo: sends the picked photo to the server, which answers with the face cut
 * out on a transparent background; the screen lays it on a colour at a frame ratio, and the result
 * is saved to the gallery or shared.
 */
class ProfilePhotoViewModel(
    @JvmField val imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : PremiumViewModel(imageProcessor, subscriptionRepository, context, apiService) {

    /** The photo the user picked; null means the picker's working copy (ImageProcessor.tempFile). */
    private var originUri: Uri? = null

    /** The server's cut-out of the face, once loaded. */
    private var face: Bitmap? = null

    /** The cut-out as a file Uri with its width / height ratio; null until it is loaded. */
    val uiState = MutableStateFlow<EditingPhotoInfo?>(null)

    /** The last save and what the screen still has to do with it. */
    val saveState = MutableStateFlow(SaveState())

    /** True after a failed load, so the screen offers a retry. */
    val retryVisible = MutableStateFlow(false)

    /** Saves left today by tool name; a null count means no limit applies. */
    val remainingCounts: Flow<Map<String, Int?>> = subscriptionState.map {
        // One entry per tool, keyed by the same service names the picker uses; this screen's own
        // count is under passport_maker.
        mapOf(
            "remove_object" to it.removeObject,
            "enhance_image" to it.enhanceImage,
            "restyle" to it.restyle,
            "anime" to it.anime,
            "remove_background" to it.removeBackground,
            "sky_wizard" to it.skyWizard,
            "restoration" to it.restoration,
            "passport_maker" to it.passportMaker,
            "editor" to it.editor,
        )
    }

    init {
        // loadUsage runs once, when the view model is created, before any photo is set.
        loadUsage()
    }

    fun setOriginUri(uri: Uri?) {
        originUri = uri
        // Setting a Uri always starts a new load, even when it is the same Uri.
        load()
    }

    /** Uploads the photo and shows the face the server cut out; a failure offers a retry. */
    fun load() {
        viewModelScope.launch {
            // The retry offer is hidden while this attempt runs.
            retryVisible.value = false
            // Copying and scaling run on IO. A missing working copy or a failed copy ends the
            // attempt with retry shown.
            val input = withContext(Dispatchers.IO) { inputFile() }
            if (input == null) {
                retryVisible.value = true
                return@launch
            }
            val part = input.toImagePart("input_image")
            when (val result = safeApiCall<PassportMakerResponse> { call.passportMaker(part) }) {
                is CustomResult.Success -> {
                    // A missing outputImage or a failed decode counts as a failure and offers
                    // retry; neither face nor uiState changes.
                    val bitmap = withContext(Dispatchers.IO) { result.data.outputImage?.let(::decodeServerImage) }
                    if (bitmap == null) {
                        retryVisible.value = true
                        return@launch
                    }
                    // face is kept in memory for savePhoto; the file written below only feeds the
                    // image view.
                    face = bitmap
                    val file = File(imageProcessor.cacheDirPath() + FACE_FILE)
                    withContext(Dispatchers.IO) {
                        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    }
                    // A new Uri each time (the query part) so the image view reloads the file.
                    val uri = Uri.fromFile(file).buildUpon()
                        .appendQueryParameter("t", System.currentTimeMillis().toString()).build()
                    // For example, a 600×800 cut-out gives a ratio of 0.75.
                    uiState.value = EditingPhotoInfo(uri, bitmap.width.toFloat() / bitmap.height)
                }

                is CustomResult.Error -> {
                    retryVisible.value = true
                    emitError(result.errorCode, null)
                }
            }
        }
    }

    /**
     * Renders the photo as [info] asks and saves it to the gallery; SAVE ends in the saved-image
     * popup, SHARE in the share sheet.
     */
    fun savePhoto(info: ProfilePhotoInfo, type: DownloadStatus) {
        // Nothing happens before a cut-out has loaded.
        val source = face ?: return
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) {
                try {
                    // An exception while rendering or writing is logged, and the save ends without
                    // a state change; a null result from the gallery save ends it the same way.
                    context.saveBitmapToGallery(applyRatio(source, info), "profile_photo")
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            } ?: return@launch
            // The counter goes up only after a successful save, the same for SAVE and SHARE.
            updateCounter("passport_maker")
            val status = if (type == DownloadStatus.SAVE) SaveStatus.SAVED else SaveStatus.SHARED
            // The whole value is replaced, so each save emits one new state.
            saveState.update { SaveState(saved, status) }
        }
    }

    /**
     * Lays the face on the background colour in a frame of the chosen ratio: a face at least as
     * wide as the frame fills its width and sits at the bottom, a narrower one fills its height.
     */
    private fun applyRatio(face: Bitmap, info: ProfilePhotoInfo): Bitmap {
        val ratio: ProfilePhotoRatio = info.ratio
        val frameRatio = ratio.width.toFloat() / ratio.height
        val faceRatio = face.width.toFloat() / face.height
        val width: Int
        val height: Int
        // Example with a 3:4 frame (0.75) and an 800×600 face (about 1.33): this branch gives
        // width 800 and height round(800/0.75) = 1067. With BOTTOM, the face lands at top 467.
        if (faceRatio >= frameRatio) {
            width = face.width
            // At least 1 px, because createBitmap throws for a side of 0.
            height = (face.width / frameRatio).roundToInt().coerceAtLeast(1)
        } else {
            // Example with a 1:1 frame and a 600×800 face (0.75): height 800, width 800, and the
            // face is centred at left 100.
            height = face.height
            width = (face.height * frameRatio).roundToInt().coerceAtLeast(1)
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // A colour that cannot be parsed paints white.
        canvas.drawColor(runCatching { Color.parseColor(info.colorHex) }.getOrDefault(Color.WHITE))
        // scale always works out to 1, because the frame keeps the face's own width or height; the
        // face is drawn at its own size and centred across the width.
        val scale = if (faceRatio >= frameRatio) width.toFloat() / face.width else height.toFloat() / face.height
        val w = face.width * scale
        val h = face.height * scale
        val left = (width - w) / 2f
        // Alignment only matters in the wider-face branch. In the other branch h equals height, so
        // top is 0 either way.
        val top = if (info.photoGravity == ImageAlignment.BOTTOM) height - h else 0f
        canvas.drawBitmap(face, null, RectF(left, top, left + w, top + h), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /** The photo to upload as a file: the picked Uri copied to the cache, or the working copy. */
    private fun inputFile(): File? {
        // Without a picked Uri, the working copy is used only if it exists; otherwise null ends
        // the load with retry shown.
        val uri = originUri ?: return imageProcessor.tempFile().takeIf { it.exists() }
        val file = File(imageProcessor.cacheDirPath() + INPUT_FILE)
        // loadBitmap writes a copy no larger than MAX_DIMENSION to the cache file; a false result
        // gives null.
        return if (imageProcessor.loadBitmap(uri, MAX_DIMENSION, file)) file else null
    }

    companion object {
        /** Writes [bitmap] as a PNG in the cache off the main thread; its Uri, or null when there is none to write or it fails. */
        @JvmStatic
        suspend fun savePhoto(viewModel: ProfilePhotoViewModel, bitmap: Bitmap?): Uri? {
            // A null bitmap returns null at once, without switching dispatcher.
            val source = bitmap ?: return null
            // The write runs on the IO dispatcher, and its Uri is returned in the caller's
            // context.
            @Suppress("UNCHECKED_CAST")
            val write = SaveBitmapToUriLambda(viewModel, source, null) as suspend CoroutineScope.() -> Uri?
            return withContext(Dispatchers.IO, write)
        }

        /**
         * The names are fixed, so each upload and each cut-out overwrites the previous file in the
         * cache.
         */
        private const val INPUT_FILE = "profile_photo_input.jpg"
        private const val FACE_FILE = "profile_photo_face.png"
        /** The same bound the pick step uses for this tool. */
        private const val MAX_DIMENSION = 5500
    }
}

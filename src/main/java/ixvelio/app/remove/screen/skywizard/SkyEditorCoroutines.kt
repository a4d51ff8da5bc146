/*
 * Holds the sky wizard's background work as extensions and suspend lambdas on SkyEditorViewModel,
 * which all share its uiState and its mask history stacks. All state writes go through
 * updateState, which swaps in a new copied state with compare-and-set. The loaders fill in the
 * photo, the mask and the catalogue. StateSyncCoroutine watches the state and rebuilds the preview
 * with compose whenever an input changes. Saving repeats the same composition at the file's full
 * size. selectBackground downloads a sky and drops the result if the choice has changed in the
 * meantime.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.base.updateCounter
import app.util.safeApiCall
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import ixvelio.app.remove.screen.removebg.decodeServerImage
import ixvelio.app.remove.screen.removebg.saveBitmapToGallery
import ixvelio.app.remove.screen.removebg.toImagePart
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The sky wizard state, typed (the Java view model holds it in a raw MutableStateFlow). */
internal val SkyEditorViewModel.currentState: SkyWizardUiState
    get() = uiState.value as SkyWizardUiState

/** Replaces the state with [transform] of it, retrying if another writer got in between. */
internal fun SkyEditorViewModel.updateState(transform: (SkyWizardUiState) -> SkyWizardUiState) {
    // On a lost race the transform runs again on the newer state, so it may run more than once and
    // must be free of side effects.
    while (true) {
        val current = uiState.value
        if (uiState.compareAndSet(current, transform(current as SkyWizardUiState))) return
    }
}

/** The preview-size copy of the photo that the pick step wrote for the mask (be_input_image_temp.jpg). */
internal fun SkyEditorViewModel.maskInputFile(): File =
    File(getBitmapHandler().cacheDirPath() + "be_input_image_temp.jpg")

/**
 * The server's sky mask as an alpha mask: its brightness becomes alpha, so white (sky) is opaque
 * and black (the rest) transparent, as blendBitmaps cuts with it.
 */
internal fun decodeMask(maskBase64: String): Bitmap? {
    val bytes = try {
        // A data-URL prefix is cut off, and when there is no "base64," marker substringAfter keeps
        // the whole string. Malformed base64 throws, and that is turned into null.
        Base64.decode(maskBase64.substringAfter("base64,"), Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        return null
    }
    // Bytes that are not a decodable image give null, not an empty mask.
    val mask = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
    val alpha = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
    val paint = Paint().apply {
        // Every colour channel becomes 0 and alpha becomes 0.299R + 0.587G + 0.114B. For example
        // white (255,255,255) gives alpha 255, black gives 0, and grey (128,128,128) gives about
        // 128.
        colorFilter = ColorMatrixColorFilter(
            ColorMatrix(
                floatArrayOf(
                    0f, 0f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0f, 0f,
                    0.299f, 0.587f, 0.114f, 0f, 0f,
                )
            )
        )
    }
    Canvas(alpha).drawBitmap(mask, 0f, 0f, paint)
    // The decoded mask is recycled once its alpha copy is drawn, so only the returned bitmap
    // survives.
    mask.recycle()
    return alpha
}

/**
 * The photo with its sky replaced, at [width] x [height]: the old photo, the new sky over it at
 * [SkyWizardUiState.intensity], then the photo's foreground (the sky cut out by the mask) at
 * [SkyWizardUiState.opacity].
 */
internal fun SkyEditorViewModel.compose(
    source: Bitmap,
    sky: Bitmap,
    mask: Bitmap,
    opacity: Float,
    intensity: Float,
    width: Int,
    height: Int,
): Bitmap {
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    val dst = RectF(0f, 0f, width.toFloat(), height.toFloat())
    // The black fill shows through wherever the scaled source leaves no opaque pixels.
    canvas.drawColor(Color.BLACK)
    canvas.drawBitmap(source, null, dst, Paint(Paint.FILTER_BITMAP_FLAG))
    // The sky is cropped to the photo's shape around its centre, as centerCrop would.
    val scale = max(width.toFloat() / sky.width, height.toFloat() / sky.height)
    val cropWidth = (width / scale).roundToInt().coerceIn(1, sky.width)
    val cropHeight = (height / scale).roundToInt().coerceIn(1, sky.height)
    val left = (sky.width - cropWidth) / 2
    val top = (sky.height - cropHeight) / 2
    // Intensity is clamped to the range 0..100 and mapped to alpha, so 50 gives 0.5 * 255 = 127.5,
    // truncated to 127.
    val skyPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = (intensity.coerceIn(0f, 100f) / 100f * 255).toInt() }
    canvas.drawBitmap(sky, Rect(left, top, left + cropWidth, top + cropHeight), dst, skyPaint)
    // The foreground from blendBitmaps is drawn at the top-left with no scaling, so it has to be
    // width x height; it is recycled here, and the caller owns the returned result.
    val foreground = SkyEditorViewModel.blendBitmaps(this, source, mask, opacity, width, height)
    canvas.drawBitmap(foreground, 0f, 0f, null)
    foreground.recycle()
    return result
}

/**
 * Asks the server for the sky mask of the photo. A new mask starts the undo history afresh; a
 * failure shows the retry.
 */
class LoadMaskCoroutine(
    private val viewModel: SkyEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The old error flag is cleared first, so the retry button hides while the request runs.
        viewModel.updateState { it.copy(isLoading = true, isError = false) }
        // The smaller copy written for the mask is used when it exists; otherwise the full working
        // input is uploaded.
        val input = viewModel.maskInputFile().takeIf { it.exists() } ?: viewModel.getBitmapHandler().inputImageFile()
        val result = safeApiCall<RemoveBackgroundResponse> { viewModel.call.skyMask(input.toImagePart("input_image")) }
        val mask = (result as? CustomResult.Success)?.data?.outputImage
        // A failed call, a non-Success result and a Success with no output image all end here.
        // Only a CustomResult.Error also emits its error code, while the other cases just show
        // retry.
        if (mask == null) {
            viewModel.updateState { it.copy(isLoading = false, isError = true) }
            if (result is CustomResult.Error) viewModel.emitError(result.errorCode, null)
            return
        }
        // The server may send the mask as a URL; the history keeps it as base64 either way.
        val maskBase64 = if (mask.startsWith("http")) {
            withContext(Dispatchers.IO) {
                decodeServerImage(mask)?.let { bitmap ->
                    val out = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                }
            }
        } else {
            mask
        }
        // A link that could not be downloaded or decoded shows retry and leaves the current
        // history as it was.
        if (maskBase64 == null) {
            viewModel.updateState { it.copy(isLoading = false, isError = true) }
            return
        }
        // Both stacks are emptied and the new mask becomes the only undo entry. The screen enables
        // undo and revert only above one entry, so this base mask cannot be undone.
        viewModel.undoStack.clear()
        viewModel.redoStack.clear()
        viewModel.undoStack.push(maskBase64)
        viewModel.updateState { it.copy(mask = maskBase64, isLoading = false, isError = false) }
    }
}

/** Loads the picked photo (the pick step's working copy) as the preview's source. */
class ImagePreviewOwner(
    private val viewModel: SkyEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.IO) {
            val file = viewModel.getBitmapHandler().inputImageFile()
            // A missing working copy ends as the error state, because the decode block returns
            // null.
            if (!file.exists()) return@withContext null
            // The first decode reads only the dimensions. The sample size then doubles while half
            // the longest side stays at least PREVIEW_SIZE. For a 4000 px side, 4000/2 = 2000
            // moves sample to 2, then 4000/4 = 1000 stops the loop, so the preview decodes at 2000
            // px.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, bounds)
            var sample = 1
            while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= PREVIEW_SIZE) sample *= 2
            BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
        }
        if (bitmap == null) {
            viewModel.updateState { it.copy(isError = true) }
            return
        }
        viewModel.updateState { it.copy(source = bitmap) }
    }

    private companion object {
        /** The preview's longest side is at least this (and under twice it). */
        const val PREVIEW_SIZE = 1024
    }
}

/** Loads the sky catalogue and groups it by category, in the server's order. */
class LoadBackgroundsCoroutine(
    private val viewModel: SkyEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall<BackgroundResponse> { viewModel.call.loadSkyBackgrounds() }
        // A failed catalogue call leaves the state untouched, with no error flag and no retry.
        val backgrounds = (result as? CustomResult.Success)?.data?.backgrounds ?: return
        // Duplicate URLs keep their first occurrence, a null category is grouped under the empty
        // string, and groupBy keeps the categories in the order they first appear.
        val byCategory = backgrounds.distinctBy { it.url }.groupBy { it.category.orEmpty() }
        viewModel.updateState { it.copy(backgrounds = byCategory) }
    }
}

/**
 * Keeps the preview up to date: whenever the photo, sky, mask or a slider changes (and all three
 * images are there) the preview is composed again.
 */
class StateSyncCoroutine(
    private val viewModel: SkyEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState
            .map { it as SkyWizardUiState }
            .map { listOf(it.source, it.skyBitmap, it.mask, it.opacity, it.intensity) }
            .distinctUntilChanged()
            .collect { inputs ->
                val source = inputs[0] as Bitmap? ?: return@collect
                val sky = inputs[1] as Bitmap? ?: return@collect
                // The mask string is decoded again on every pass, and the decoded copy is recycled
                // once the preview has been drawn.
                val mask = (inputs[2] as String?)?.let { withContext(Dispatchers.Default) { decodeMask(it) } } ?: return@collect
                val preview = withContext(Dispatchers.Default) {
                    // The preview is composed at the source's own size, which is the sampled
                    // preview size.
                    viewModel.compose(source, sky, mask, inputs[3] as Float, inputs[4] as Float, source.width, source.height)
                }
                mask.recycle()
                viewModel.updateState { it.copy(result = preview) }
            }
    }
}

/**
 * Composes the result at the photo's full working size and saves it to the gallery; the screen
 * then shows the saved-image popup.
 */
class SaveResultCoroutine(
    private val viewModel: SkyEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The processing flag stops a second save from starting while one is still running.
        if (viewModel.processing.value == true) return
        val current = viewModel.currentState
        val sky = current.skyBitmap ?: return
        val maskBase64 = current.mask ?: return
        viewModel.processing.value = true
        val saved = withContext(Dispatchers.Default) {
            val file = viewModel.getBitmapHandler().inputImageFile()
            // The working file is decoded at full size with no sampling. If that fails, the
            // preview-size source is used instead.
            val source = BitmapFactory.decodeFile(file.absolutePath) ?: current.source ?: return@withContext null
            val mask = decodeMask(maskBase64) ?: return@withContext null
            val result = viewModel.compose(source, sky, mask, current.opacity, current.intensity, source.width, source.height)
            mask.recycle()
            // The composed bitmap is recycled as soon as it has been written. A null return from
            // the gallery save, like any null above, is treated as a failure.
            viewModel.context.saveBitmapToGallery(result, "sky_wizard", Bitmap.CompressFormat.JPEG).also { result.recycle() }
        }
        // The flag is cleared before the outcome is checked, so a failure also allows the next
        // attempt.
        viewModel.processing.value = false
        if (saved == null) {
            viewModel.emitError(1400, null)
            return
        }
        // The daily counter goes up only after a successful save. The screen checks the same key
        // before it allows a save.
        viewModel.updateCounter("sky_wizard")
        viewModel.updateState { it.copy(saveResult = saved) }
    }
}

/** The revert confirmation (kind 0): back to the server's mask, with the history cleared. */
class SkyWizardCallback(
    private val activity: SkyWizardActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // The when has only an else branch, so every kind performs the revert.
        when (kind) {
            else -> {
                // The history's first element is read as the original mask. If the history is
                // empty the callback does nothing.
                val original = viewModel.undoStack.firstOrNull() as String? ?: return
                viewModel.undoStack.clear()
                viewModel.redoStack.clear()
                viewModel.undoStack.push(original)
                viewModel.updateState {
                    // Besides the mask, both sliders go back to their defaults of 100 and 50.
                    it.copy(mask = original, opacity = DEFAULT_OPACITY, intensity = DEFAULT_INTENSITY)
                }
            }
        }
    }

    private companion object {
        const val DEFAULT_OPACITY = 100f
        const val DEFAULT_INTENSITY = 50f
    }
}

/**
 * Selects the sky at [index] of the current category: marks it, downloads the picture and puts it
 * in the state, which recomposes the preview.
 */
fun SkyEditorViewModel.selectBackground(index: Int, background: PhotoBackground) {
    // The selection is written to the state at once, before the download starts. That is why a
    // render arriving before the download ends already sees a chosen sky and does not pick the
    // first one again.
    setSelectedIndex(index)
    updateState { it.copy(selectedBackground = background, isLoading = true) }
    viewModelScope.launch {
        val url = background.url
        // A background with no URL, or a download that fails, gives null, and the update below
        // then keeps the previous sky.
        val sky = withContext(Dispatchers.IO) { url?.let(::decodeServerImage) }
        // A slower earlier download must not replace a later choice.
        if (currentState.selectedBackground != background) return@launch
        // isLoading is cleared whether the download worked or not.
        updateState { it.copy(skyBitmap = sky ?: it.skyBitmap, isLoading = false) }
    }
}

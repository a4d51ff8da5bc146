/*
 * Layers a crop view, a GPU filter view and a graphic overlay view, shows the layer for the chosen
 * editor tool and renders that layer's result as a bitmap. Callers switch layers with setTool and
 * feed images through setImageUri to the crop and graphic layers and through setImageBitmap to the
 * filter layer. They adjust the layers with setCropOption, setFilter or setGraphicListener, then
 * call renderForTool with a tool to get the edited bitmap.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.canhub.cropper.CropImageView
import timber.log.Timber as AppLogger
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import ixvelio.app.remove.databinding.SnapPhotoEditorViewBinding
import app.graphic.GraphicListener
import ixvelio.app.remove.screen.photoeditor.navigation.isCropTool
import ixvelio.app.remove.screen.photoeditor.navigation.isGraphicTool
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.screen.photoeditor.crop.CropRatioOption
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.crop.CropFull
import ixvelio.app.remove.screen.photoeditor.crop.CropFlip
import ixvelio.app.remove.screen.photoeditor.crop.CropRotate
import ixvelio.app.remove.screen.photoeditor.crop.FreeCropOption as CropFreeform
import ixvelio.app.remove.screen.photoeditor.crop.CropSquare
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio4x5
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio9x16
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

class SnapPhotoEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: SnapPhotoEditorViewBinding

    val filterView: SnapGPUImageView
    val graphicView: EditorGraphicView

    /**
     * The crop layer of snap_photo_editor_view (crop_image_view).
     */
    private val cropImageView: CropImageView
        get() = binding.cropImageView as CropImageView

    val filter: GPUImageFilter
        get() = filterView.getFilter()

    /**
     * All three layers must exist in the inflated layout; a missing one throws
     * NullPointerException naming its resource, before binding runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.snap_photo_editor_view, this)

        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val cropView = findViewById<CropImageView>(R.id.crop_image_view)
            ?: throw missingViewError(R.id.crop_image_view)
        val filterLayer = findViewById<SnapGPUImageView>(R.id.filter_view)
            ?: throw missingViewError(R.id.filter_view)
        val graphicLayer = findViewById<EditorGraphicView>(R.id.graphic_view)
            ?: throw missingViewError(R.id.graphic_view)

        binding = SnapPhotoEditorViewBinding.bind(this)

        filterView = filterLayer
        graphicView = graphicLayer
    }

    /**
     * Crop tools are checked first and return the crop view's cropped image. FILTER and ADJUST
     * return filterView's rendering of bitmap, graphic tools draw the overlays onto bitmap, and
     * any other tool gives null.
     */
    fun renderForTool(tool: EditorTool, bitmap: Bitmap?): Bitmap? {
        return try {
            when {
                tool.isCropTool() -> cropImageView.croppedImage
                tool in listOf(EditorTool.FILTER, EditorTool.ADJUST) -> {
                    filterView.filterBitmap(bitmap)
                }
                tool.isGraphicTool() -> {
                    // A null bitmap throws here, and like any other exception it is logged and
                    // turned into a null result.
                    graphicView.composeBitmap(bitmap!!)
                }
                else -> null
            }
        } catch (e: Exception) {
            AppLogger.e(e)
            null
        }
    }

    /**
     * Clears the crop rectangle and lets its sides be resized freely again.
     */
    fun resetCropArea() {
        cropImageView.resetCropRect()
        cropImageView.setFixedAspectRatio(false)
    }

    fun setCropOption(cropItem: CropOption) = with(cropImageView) {
        // Ratio options lock the crop box to width:height, so CropRatio9x16 gives 9:16. Freeform
        // unlocks it, and rotate turns the image by the option's degrees.
        when (cropItem) {
            is CropFull -> {
                resetCropRect()

                // CropFull locks the ratio to the whole image, so a 3000 by 2000 image gives
                // 3000:2000; if the rect is null the ratio is left as it was.
                val rect = wholeImageRect

                if (rect != null) {
                    setAspectRatio(rect.width(), rect.height())
                }

            }

            is CropFlip -> {
                // Flip mirrors the image on the option's axis and re-applies the layout.
                if (cropItem.horizontal) flipImageHorizontally() else flipImageVertically()
            }

            is CropRotate -> rotateImage(cropItem.degrees)
            is CropFreeform -> setFixedAspectRatio(false)
            is CropSquare -> setAspectRatio(1, 1)
            is CropRatio4x5 -> setAspectRatio(4, 5)
            is CropRatio9x16 -> setAspectRatio(9, 16)
            is CropRatioOption -> setAspectRatio(cropItem.ratioWidth, cropItem.ratioHeight)
        }
    }

    fun setFilter(value: GPUImageFilter?) {
        // Null falls back to a plain GPUImageFilter, which leaves the image unchanged.
        filterView.setFilter(value ?: GPUImageFilter())
    }

    fun setGraphicListener(listener: GraphicListener) {
        graphicView.listener = listener
    }

    /**
     * Only the filter layer receives this bitmap; the other layers get their image from
     * setImageUri.
     */
    fun setImageBitmap(value: Bitmap?) {
        filterView.setImage(value)
    }

    fun setImageUri(uri: Uri?) {
        val msg = "SnapPhotoEditorView - setImageUri() - ${uri?.path}"
        // Timber applies a tag only to the next log call, so it has to come right before d.
        AppLogger.tag("LogService")
        AppLogger.d(msg)

        // The crop layer loads asynchronously and only when it has no image yet, so later URIs
        // leave the crop image as it is. The graphic layer always gets the new URI.
        if (cropImageView.imageUri == null) {
            cropImageView.setImageUriAsync(uri)
        }

        graphicView.setImageURI(uri)
    }

    fun setTool(tool: EditorTool) {
        // The crop layer shows only for CROP, the filter layer for FILTER and ADJUST, and the
        // graphic layer for graphic tools.
        cropImageView.visibility = if (tool == EditorTool.CROP) VISIBLE else GONE

        filterView.visibility =
            if (tool in listOf(EditorTool.FILTER, EditorTool.ADJUST)) VISIBLE else GONE
        graphicView.visibility = if (tool.isGraphicTool()) VISIBLE else GONE
    }
}

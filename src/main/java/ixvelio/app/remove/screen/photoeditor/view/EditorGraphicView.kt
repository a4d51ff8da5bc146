/*
 * Stacks a base image under a container of EditorGraphic overlays and flattens them into one
 * bitmap. addGraphic registers each overlay with this view, places it in the container and reports
 * the current overlay ids to listener, and removeGraphic removes it and reports again.
 * composeBitmap later reads each overlay's on-screen rotation, scale and translation and redraws
 * it at the source bitmap's resolution. A click on this view hides every overlay's boundary.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import timber.log.Timber as AppLogger
import kotlin.random.Random
import app.graphic.GraphicHost
import app.graphic.EditorGraphic
import app.graphic.GraphicListener
import app.graphic.GraphicsUpdate

class EditorGraphicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), GraphicHost {
    lateinit var imageView: AppCompatImageView
    lateinit var graphicContainer: FrameLayout
    private val graphicViews = mutableSetOf<EditorGraphic>()

    var listener: GraphicListener? = null

    private val initialValue = 269

    init {
        // Added first, so the image is drawn below graphicContainer.
        imageView = AppCompatImageView(context).apply {
            adjustViewBounds = true
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
        }
        addView(imageView)

        graphicContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
        }
        addView(graphicContainer)

        setOnClickListener {
            hideBoundaries()
        }
    }

    /**
     * Ids of the overlay children in container order; children that are not EditorGraphic are
     * skipped.
     */
    private fun getAllGraphicId() =
        graphicContainer.children.filterIsInstance<EditorGraphic>().map { it.id }.toList()

    fun addGraphic(graphic: EditorGraphic) {
        // Clears the boundaries of existing overlays before the new one appears.
        hideBoundaries()
        graphic.setListener(this)

        try {
            // Offset a new graphic randomly when others are already shown
            if (hasGraphic()) {
                // Offsets run from -100 to 99 pixels on each axis because nextInt excludes its
                // upper bound; hasGraphic is checked before the add, so the first graphic stays
                // centred.
                graphic.translationX = Random.nextInt(-100, 100).toFloat()
                graphic.translationY = Random.nextInt(-100, 100).toFloat()
            }
        } catch (e: Exception) {
            // A failure here is only logged, and the graphic is still added.
            AppLogger.e(e)
        }

        graphicContainer.addView(graphic)

        graphicViews.add(graphic)
        // The id list is read after addView, so it includes the new graphic.
        listener?.onGraphicsUpdate(GraphicsUpdate(getAllGraphicId()))
    }

    fun composeBitmap(bitmap: Bitmap): Bitmap {
        // The output keeps the source width, height and config, and the source is drawn first at
        // the origin as the background.
        val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val canvas = Canvas(newBitmap)

        canvas.drawBitmap(bitmap, 0f, 0f, Paint())

        // Replay each graphic's on-screen transform at the size of the source bitmap
        val graphics = graphicContainer.children.filterIsInstance<EditorGraphic>().toList()
        graphics.forEach { graphic ->
            val bitmap = graphic.bitmap ?: return@forEach
            val cx: Float = canvas.width / 2f
            val cy: Float = canvas.height / 2f
            // Each post call applies after the previous ones: centre the overlay's bitmap on the
            // canvas, apply its initial scale and rotation about the canvas centre, then its view
            // scale, then its translation.
            val matrix = Matrix().apply {
                postTranslate(
                    cx - (bitmap.width / 2),
                    cy - (bitmap.height / 2)
                )
                postScale(graphic.initialBitmapScale, graphic.initialBitmapScale, cx, cy)
                // ratio maps view pixels to bitmap pixels: a 2000-pixel-wide bitmap shown in a
                // 1000-pixel-wide container gives 2, so an overlay moved 50 pixels on screen lands
                // 100 pixels from the centre in the output.
                val ratio: Float = canvas.width.toFloat() / graphicContainer.width
                postRotate(graphic.rotation, cx, cy)
                // scaleX is applied on both axes, so the scaling is uniform.
                postScale(
                    graphic.scaleX * ratio,
                    graphic.scaleX * ratio,
                    cx,
                    cy
                )
                postTranslate(
                    graphic.translationX * ratio,
                    graphic.translationY * ratio
                )
            }
            canvas.drawBitmap(bitmap, matrix, Paint())
        }

        return newBitmap
    }

    fun hasGraphic(): Boolean {
        graphicContainer.children.forEach { child ->
            if (child is EditorGraphic) {
                // Returns true at the first container child that is an EditorGraphic.
                return true
            }
        }

        return false
    }

    fun hideBoundaries() {
        for (i in 0 until graphicContainer.childCount) {
            val child = graphicContainer.getChildAt(i)

            (child as? EditorGraphic)?.run {
                boundaryContainer.visibility = GONE
            }
        }
    }

    fun setImageURI(uri: Uri?) {
        imageView.setImageURI(uri)
    }

    override fun removeGraphic(graphic: EditorGraphic) {
        // Overrides GraphicHost; the ids reported to listener are those still in the container
        // after the removal.
        graphicContainer.removeView(graphic)
        listener?.onGraphicsUpdate(GraphicsUpdate(getAllGraphicId()))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

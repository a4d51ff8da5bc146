package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.p1_2
import ba.ImageFit
import com.google.android.material.textfield.h_2
import com.unity3d.services.ads.gmascar.managers.a_2
import dk.DialogCallback
import dk.Function2
import ea.BitmapLoader
import er.AppLogger
import fh.ZoomView
import jf.LogThrowable
import app.ixvelio.ui.MiniMapLayoutListener
import app.viewbinding.SuperEraseSwitchBinding
import pd.Analytics
import rc.MaskLayoutListener
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.MiniMapImageView
import sq.EditorLayoutListener
import sq.RestoreBrushAsync
import sq.TouchMode
import app.removebg.BitmapResultHandler
import app.removebg.BrushMode
import java.util.Stack

/**
 * Zoomable editor where the user erases or restores parts of the cut-out mask with a brush.
 */
class RemoveBackgroundEditorView(context: Context, attrs: AttributeSet) : ZoomView(context, attrs, 0) {
    private var brushSize = 70F
    private val binding: SuperEraseSwitchBinding
    private var hasMask = false
    private var maskBitmap: Bitmap? = null
    private var touchMode = TouchMode.NONE
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var ignoreNextRelease = false
    private var miniMapView: MiniMapImageView? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.remove_background_editor_view, this, false)
        addView(view)

        // Resolve the child views; the id of the first missing one is reported
        var missingId = R.id.blur_background
        var created: SuperEraseSwitchBinding? = null
        val blurBackground = p1_2.P(R.id.blur_background, view) as ImageView?
        if (blurBackground != null) {
            missingId = R.id.brushImageView
            val brushImageView = p1_2.P(R.id.brushImageView, view) as BrushImageView?
            if (brushImageView != null) {
                missingId = R.id.imgOriginal
                val imgOriginal = p1_2.P(R.id.imgOriginal, view) as ImageView?
                if (imgOriginal != null) {
                    missingId = R.id.transparent_background
                    val transparentBackground = p1_2.P(R.id.transparent_background, view) as ImageView?
                    if (transparentBackground != null) {
                        created = SuperEraseSwitchBinding(
                            view as FrameLayout, blurBackground, brushImageView, imgOriginal, transparentBackground
                        )
                    }
                }
            }
        }
        if (created == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = created

        // Zoom stays between 1x and 4x; single-finger drags are left to the brush, so panning
        // needs two fingers.
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
        setFlingEnabled(false)
        setOneFingerScrollEnabled(false)


        // Runs an action 300 ms after creation; the same action is posted after every brush
        // release.
        postDelayed(a_2(this, 12), 300L)
        setOnTouchListener(h_2(this, 7))
    }

    private fun setMode(mode: TouchMode) {
        touchMode = mode
        touchDownY = 0f
        touchDownX = 0f
    }

    /**
     * With no strokes and no mask there is nothing to render, so the handler gets null at once;
     * otherwise the result is built asynchronously.
     */
    fun runWhenBrushReady(action: DialogCallback) {
        val brushView = binding.brushImageView as BrushImageView
        if (brushView.strokeHistory.isEmpty() && brushView.maskBitmap == null) {
            (action as BitmapResultHandler).invoke(null)
        } else {
            com.bumptech.glide.d_2.K1(
                BitmapLoader.scopeOf(brushView),
                null,
                0,
                RestoreBrushAsync(brushView, action, null),
                3
            )
        }
    }

    fun setUndoRedoStacks(undoStack: Stack<StrokeItem>, redoStack: Stack<StrokeItem>) {
        val brushView = binding.brushImageView as BrushImageView
        brushView.strokeHistory = undoStack
        brushView.redoHistory = redoStack
        // The listener receives the new stacks so undo and redo state can be refreshed.
        brushView.onBrushChange?.invoke(undoStack, redoStack)
    }

    fun updateBlurVisibility(show: Boolean) {
        val blurView = binding.blurBackground
        blurView.visibility = if (show) View.VISIBLE else View.GONE
        val transparentBg = binding.transparentBackground
        // The transparent background is shown only while erasing and only after the brush canvas
        // has been set up and a mask is set.
        transparentBg.visibility =
            if (!show && maskBitmap != null && hasMask) View.VISIBLE else View.GONE
    }

    override fun onMeasure(i: Int, i2: Int) {
        val mode = MeasureSpec.getMode(i)
        val mode2 = MeasureSpec.getMode(i2)
        // Mode 0 is UNSPECIFIED; an unbounded parent gives no usable size.
        if (mode == 0 || mode2 == 0) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }
        val size = MeasureSpec.getSize(i)
        val size2 = MeasureSpec.getSize(i2)
        setMeasuredDimension(size, size2)
        measureChildren(
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(size2, MeasureSpec.AT_MOST)
        )
    }

    override fun onSizeChanged(i: Int, i2: Int, i3: Int, i4: Int) {
        super.onSizeChanged(i, i2, i3, i4)
        // A new listener is added on every size change, so the brush canvas is rebuilt once the
        // brush view lays out at the new size.
        binding.brushImageView.addOnLayoutChangeListener(
            EditorLayoutListener(
                this,
                0
            )
        )
    }

    fun setBrushMode(brushMode: BrushMode) {
        val brushView = binding.brushImageView as BrushImageView
        brushView.setBrushMode(brushMode)
        // Restore mode shows the blurred original under the mask as a guide for what can be
        // brought back.
        updateBlurVisibility(brushMode == BrushMode.RESTORE)
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        val view = binding
        (view.imgOriginal as ImageView).setImageBitmap(bitmap)
        view.imgOriginal.visibility = View.GONE
        view.blurBackground.setImageBitmap(bitmap)
        val brushView = view.brushImageView as BrushImageView
        brushView.setImageBitmap(bitmap)

        // Canvas setup needs the brush view's final bounds, so it waits for layout if one is
        // pending.
        if (ViewCompat.isLaidOut(brushView) && !brushView.isLayoutRequested) {
            initBrushCanvas(this)
        } else {
            brushView.addOnLayoutChangeListener(
                EditorLayoutListener(
                    this,
                    1
                )
            )
        }
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        maskBitmap = bitmap
        val brushView = binding.brushImageView as BrushImageView
        // The mask is kept in maskBitmap before being handed on, so visibility checks see it even
        // while the brush view waits for layout.
        if (ViewCompat.isLaidOut(brushView) && !brushView.isLayoutRequested) {
            brushView.setMaskBitmap(bitmap)
        } else {
            brushView.addOnLayoutChangeListener(MaskLayoutListener(2, this, bitmap))
        }
    }

    fun setMiniMapView(view: MiniMapImageView) {
        miniMapView = view
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            view.visibility = View.GONE
        } else {
            view.addOnLayoutChangeListener(MiniMapLayoutListener(view, 1))
        }
    }

    fun setOnBrushChangeListener(listener: Function2) {
        (binding.brushImageView as BrushImageView).setOnBrushChange(listener)
    }

    companion object {
        @JvmStatic
        fun handleBrushTouch(obj: RemoveBackgroundEditorView, event: MotionEvent) {
            // Masked action codes: 0 down, 1 up, 2 move, 5 second pointer down, 6 second pointer
            // up.
            when (event.action and 255) {
                0 -> {
                    obj.setMode(TouchMode.TOUCH)
                    obj.touchDownX = event.x
                    obj.touchDownY = event.y
                }
                1 -> {
                    // Map the touch point from view space into image space
                    val x = (event.x - obj.realZoom * obj.panX) / obj.realZoom
                    val y = (event.y - obj.realZoom * obj.panY) / obj.realZoom
                    // A release right after a second finger left ends a pinch or pan, so no brush
                    // point is added for it.
                    if (!obj.ignoreNextRelease) {
                        (obj.binding.brushImageView as BrushImageView).addBrushPoint(x, y)
                    }
                    (obj.binding.brushImageView as BrushImageView).apply {
                        currentPath = null
                        lastPoint.set(0f, 0f)
                        // Resets the path so the next touch starts a new stroke, and reports the
                        // stroke by brush mode.
                        if (brushMode == BrushMode.ERASE) {
                            Analytics.get().tracker.zzy("REMOVEBG_RESULT_ERASE_DRAW", Bundle())
                        } else {
                            Analytics.get().tracker.zzy("REMOVEBG_RESULT_RESTORE_DRAW", Bundle())
                        }
                    }
                    obj.ignoreNextRelease = false
                    obj.miniMapView?.visibility = View.GONE
                    obj.postDelayed(a_2(obj, 12), 300L)
                }
                2 -> {
                    if (obj.touchMode == TouchMode.TOUCH) {
                        val dx = Math.abs(event.x - obj.touchDownX)
                        val dy = Math.abs(event.y - obj.touchDownY)
                        // Moves of 20 px or less on either axis are not drawn, so a tap or small
                        // jitter adds no points until the release.
                        if (dx > 20f || dy > 20f) {
                            val x = (event.x - obj.realZoom * obj.panX) / obj.realZoom
                            val y = (event.y - obj.realZoom * obj.panY) / obj.realZoom
                            (obj.binding.brushImageView as BrushImageView).addBrushPoint(x, y)
                            obj.miniMapView?.showMagnifier(
                                obj,
                                event.x,
                                event.y,
                                obj.brushSize / 2,
                                false
                            )
                        }
                    }
                }
                5 -> {
                    // A second finger turns the gesture into a drag, and moves then stop drawing.
                    obj.setMode(TouchMode.DRAG)
                }
                6 -> {
                    obj.setMode(TouchMode.NONE)
                    obj.ignoreNextRelease = true
                }
            }
        }

        @JvmStatic
        fun initBrushCanvas(obj: RemoveBackgroundEditorView) {
            val view = obj.binding.brushImageView as BrushImageView
            if (view.drawable != null) {
                val rect = RectF()
                rect.set(view.drawable.bounds)
                // The view matrix is reset to the base matrix, so the bounds are mapped as at 1x
                // zoom without pan.
                val matrices = obj.engine.matrices
                val matrix = matrices.viewMatrix
                matrix.set(matrices.baseMatrix)

                val newBounds = ImageFit.mapBounds(view, matrix)
                // The mask bitmap is rebuilt only when the mapped bounds change, so existing
                // strokes survive a layout with the same size.
                val sameSize = view.imageBounds == newBounds
                view.tempBounds = rect
                view.imageBounds = newBounds

                if (!sameSize) {
                    // Bitmap.createBitmap throws on a zero width or height, so empty bounds are
                    // logged instead.
                    if (newBounds.width().toInt() != 0 && view.imageBounds.height()
                            .toInt() != 0
                    ) {
                        view.maskLayerBitmap = Bitmap.createBitmap(
                            view.imageBounds.width().toInt(),
                            view.imageBounds.height().toInt(),
                            Bitmap.Config.ARGB_8888
                        )

                        if (view.maskLayerBitmap != null) {
                            view.maskCanvas = Canvas(view.maskLayerBitmap!!)
                        }

                        view.maskBounds.apply {
                            top = 0f
                            left = 0f
                            right = view.imageBounds.width()
                            bottom = view.imageBounds.height()
                        }
                    } else {
                        val error = LogThrowable()
                        val logger = AppLogger.logger
                        logger.i("LogService")
                        logger.e(error, "Image hasn't been laid out yet")
                    }
                }

                // The transparent background is resized to the image bounds, then hasMask is set
                // so updateBlurVisibility can show it.
                view.invalidate()
                val transparentBg = obj.binding.transparentBackground
                val params = transparentBg.layoutParams as FrameLayout.LayoutParams
                params.width = newBounds.width().toInt()
                params.height = newBounds.height().toInt()
                transparentBg.layoutParams = params
                obj.hasMask = true
                obj.updateBlurVisibility(view.brushMode == BrushMode.RESTORE)
                obj.engine.refresh()
            }
        }
    }
}

/*
 * Hosts the background-removal brush editor inside a ZoomLayout limited to between 1x and 4x,
 * where one finger paints erase or restore strokes onto a BrushImageView. handleBrushTouch
 * receives every touch event, maps each point from view space into content space and feeds it to
 * the brush view. initBrushCanvas sizes the brush view's mask layer and the transparent_background
 * view to the displayed image rect; it runs after construction, after layouts and after each
 * stroke. The brush view owns the stroke and redo stacks used by undo, redo and restore, and
 * setBitmapResultHandler turns them into the exported mask. setInitialImageBitmap and
 * setMaskBitmap apply at once when the brush view is laid out, and otherwise at its next layout.
 */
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
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.otaliastudios.zoom.ZoomLayout
import geometry.getDisplayedImageRect
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ixvelio.ui.MiniMapLayoutListener
import ixvelio.app.remove.databinding.RemoveBackgroundEditorViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.MiniMapImageView
import app.brush.brushBitmapContinuation
import app.removebg.BrushAction
import app.removebg.BrushMode
import drawing.DismissListener
import java.util.Stack

class RemoveBackgroundEditorView(context: Context, attrs: AttributeSet) : ZoomLayout(context, attrs, 0) {
    /**
     * Half of it is the magnifier radius while painting, e.g. 70 gives 35.
     */
    var brushSize = 70F
    val binding: RemoveBackgroundEditorViewBinding
    /**
     * Set by the first initBrushCanvas call that finds a drawable; together with maskBitmap, it
     * lets the transparent background show.
     */
    private var hasMask = false
    /**
     * The engine's mask as last given to setMaskBitmap, kept so that restoreOriginalEngineSnapshot
     * can put it back.
     */
    private var maskBitmap: Bitmap? = null
    /**
     * TOUCH from a first-finger down until a second finger lands; MOVE events paint only in this
     * mode.
     */
    private var touchMode = DismissListener.NONE
    /**
     * The first finger's down point, from which the 20 px start threshold is measured.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Set when a further finger lifts, so that the following ACTION_UP adds no point; that
     * ACTION_UP clears it again.
     */
    private var ignoreNextRelease = false
    private var miniMapView: MiniMapImageView? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.remove_background_editor_view, this, false)
        addView(view)

        // Resolve the child views; the id of the first missing one is reported
        var missingId = R.id.blur_background
        var created: RemoveBackgroundEditorViewBinding? = null
        val blurBackground = ViewBindings.findChildViewById<View>(view, R.id.blur_background) as ImageView?
        if (blurBackground != null) {
            missingId = R.id.brushImageView
            val brushImageView = ViewBindings.findChildViewById<View>(view, R.id.brushImageView) as BrushImageView?
            if (brushImageView != null) {
                missingId = R.id.imgOriginal
                val imgOriginal = ViewBindings.findChildViewById<View>(view, R.id.imgOriginal) as ImageView?
                if (imgOriginal != null) {
                    missingId = R.id.transparent_background
                    val transparentBackground = ViewBindings.findChildViewById<View>(view, R.id.transparent_background) as ImageView?
                    if (transparentBackground != null) {
                        created = RemoveBackgroundEditorViewBinding.bind(view)
                    }
                }
            }
        }
        if (created == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = created

        // Zoom stays between 1x and 4x, overscroll and over-pinch are allowed, and flings are off.
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
        setFlingEnabled(false)
        // Single-finger scrolling is off, which leaves one finger free for painting.
        setOneFingerScrollEnabled(false)


        // The first canvas setup runs 300 ms after construction; later setups follow layouts and
        // strokes.
        postDelayed({ initBrushCanvas(this) }, 300L)
        // The listener returns true for every event, so the whole gesture, up to ACTION_UP, keeps
        // arriving here.
        setOnTouchListener { _, event ->
            handleBrushTouch(this, event)
            true
        }
    }

    private fun setMode(mode: DismissListener) {
        // Every mode change also clears the down point.
        touchMode = mode
        touchDownY = 0f
        touchDownX = 0f
    }

    fun setBitmapResultHandler(action: (Bitmap?) -> Unit) {
        val brushView = binding.brushImageView
        // With no strokes and no mask there is nothing to export, so action receives null at once.
        if (brushView.strokeHistory.isEmpty() && brushView.maskBitmap == null) {
            action.invoke(null)
        } else {
            // The export runs in a coroutine of the view tree's lifecycle; with no lifecycle
            // owner, nothing is launched and action is not called.
            brushView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                brushBitmapContinuation(brushView, action)
            }
        }
    }

    /** Hands the edited mask to [action] (null when nothing was drawn), as [setBitmapResultHandler] does. */
    fun exportBitmap(action: (Bitmap?) -> Unit) = setBitmapResultHandler(action)

    /** Takes back the last stroke. */
    fun undo() {
        val brushView = binding.brushImageView
        if (brushView.strokeHistory.isEmpty()) return
        // Moves the newest stroke onto the redo stack, then redraws and reports both stacks.
        brushView.redoHistory.push(brushView.strokeHistory.pop())
        brushView.invalidate()
        brushView.onBrushChange?.invoke(brushView.strokeHistory, brushView.redoHistory)
    }

    /** Puts back the last stroke taken back. */
    fun redo() {
        val brushView = binding.brushImageView
        if (brushView.redoHistory.isEmpty()) return
        // The stroke goes back on top of the history, so the next undo takes it back first.
        brushView.strokeHistory.push(brushView.redoHistory.pop())
        brushView.invalidate()
        brushView.onBrushChange?.invoke(brushView.strokeHistory, brushView.redoHistory)
    }

    /** Back to the mask as the engine made it: every stroke is dropped. */
    fun restoreOriginalEngineSnapshot() {
        val brushView = binding.brushImageView
        // Both histories are emptied, then the kept engine mask, if there is one, is set again;
        // without one, the brush view keeps its current mask.
        brushView.strokeHistory.clear()
        brushView.redoHistory.clear()
        maskBitmap?.let { brushView.maskBitmap = it }
        brushView.invalidate()
        brushView.onBrushChange?.invoke(brushView.strokeHistory, brushView.redoHistory)
    }

    fun setUndoRedoStacks(undoStack: Stack<BrushAction>, redoStack: Stack<BrushAction>) {
        val brushView = binding.brushImageView
        // The stacks are assigned by reference, so later strokes, undos and redos change the
        // caller's Stack objects too.
        brushView.strokeHistory = undoStack
        brushView.redoHistory = redoStack
        brushView.onBrushChange?.invoke(undoStack, redoStack)
    }

    /**
     * The blur shows only in RESTORE mode; transparent_background shows only when the blur is
     * hidden, a mask was set and initBrushCanvas has run.
     */
    fun updateBlurVisibility(show: Boolean) {
        val blurView = binding.blurBackground
        blurView.visibility = if (show) View.VISIBLE else View.GONE
        val transparentBg = binding.transparentBackground
        transparentBg.visibility =
            if (!show && maskBitmap != null && hasMask) View.VISIBLE else View.GONE
    }

    override fun onMeasure(i: Int, i2: Int) {
        val mode = MeasureSpec.getMode(i)
        val mode2 = MeasureSpec.getMode(i2)
        // Mode 0 is MeasureSpec.UNSPECIFIED; if either axis is unspecified, there is no size to
        // take.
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
        // Each size change adds a one-shot listener, so the canvas is rebuilt at the brush view's
        // next layout with its new size.
        binding.brushImageView.addOnLayoutChangeListener(
            OnceLaidOut { initBrushCanvas(this) }
        )
    }

    /** Shows the original image in place of the cut-out while [show] is true. */
    fun showOriginal(show: Boolean) {
        binding.imgOriginal.visibility = if (show) View.VISIBLE else View.GONE
        // Unlike GONE, INVISIBLE keeps the brush view's layout, so its image bounds stay valid
        // while the original shows.
        binding.brushImageView.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun setBrushMode(brushMode: BrushMode) {
        val brushView = binding.brushImageView
        brushView.brushMode = brushMode
        // The blur follows the mode: visible for RESTORE, hidden otherwise.
        updateBlurVisibility(brushMode == BrushMode.RESTORE)
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        val view = binding
        // The same bitmap goes into the original, blur and brush views; the original stays hidden
        // until showOriginal(true).
        view.imgOriginal.setImageBitmap(bitmap)
        view.imgOriginal.visibility = View.GONE
        view.blurBackground.setImageBitmap(bitmap)
        val brushView = view.brushImageView
        brushView.setImageBitmap(bitmap)

        // Canvas setup needs the brush view's size, so it waits for the next layout when one is
        // pending.
        if (ViewCompat.isLaidOut(brushView) && !brushView.isLayoutRequested) {
            initBrushCanvas(this)
        } else {
            brushView.addOnLayoutChangeListener(
                OnceLaidOut { initBrushCanvas(this) }
            )
        }
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        // The mask is stored before it is applied, so restoreOriginalEngineSnapshot can use it
        // even before layout.
        maskBitmap = bitmap
        val brushView = binding.brushImageView
        if (ViewCompat.isLaidOut(brushView) && !brushView.isLayoutRequested) {
            brushView.maskBitmap = bitmap
        } else {
            brushView.addOnLayoutChangeListener(OnceLaidOut { brushView.maskBitmap = bitmap })
        }
    }

    fun setMiniMapView(view: MiniMapImageView) {
        miniMapView = view
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // When the mini map is already laid out, it is hidden until a painting move shows the
            // magnifier.
            view.visibility = View.GONE
        } else {
            view.addOnLayoutChangeListener(MiniMapLayoutListener(view, 1))
        }
    }

    fun setOnBrushChangeListener(listener: () -> Unit) {
        // The stacks the brush view passes are dropped; the listener only learns that something
        // changed.
        binding.brushImageView.onBrushChange = { _, _ -> listener() }
    }

    companion object {
        @JvmStatic
        fun handleBrushTouch(obj: RemoveBackgroundEditorView, event: MotionEvent) {
            // Masks the event to its action code: 0 is down, 1 up, 2 move, 5 a further finger down
            // and 6 a further finger up.
            when (event.action and 255) {
                0 -> {
                    obj.setMode(DismissListener.TOUCH)
                    obj.touchDownX = event.x
                    obj.touchDownY = event.y
                }
                1 -> {
                    // Map the touch point from view space into image space
                    val x = (event.x - obj.realZoom * obj.panX) / obj.realZoom
                    val y = (event.y - obj.realZoom * obj.panY) / obj.realZoom
                    if (!obj.ignoreNextRelease) {
                        obj.binding.brushImageView.addBrushPoint(x, y)
                    }
                    // Ends the stroke, so the next down starts a new path.
                    obj.binding.brushImageView.apply {
                        currentPath = null
                        lastPoint.set(0f, 0f)
                        // An event is logged for every ACTION_UP, including one whose point was
                        // skipped.
                        if (brushMode == BrushMode.ERASE) {
                            Firebase.analytics.logEvent("REMOVEBG_RESULT_ERASE_DRAW", Bundle())
                        } else {
                            Firebase.analytics.logEvent("REMOVEBG_RESULT_RESTORE_DRAW", Bundle())
                        }
                    }
                    obj.ignoreNextRelease = false
                    // The magnifier is hidden, and the canvas is checked again 300 ms later.
                    obj.miniMapView?.visibility = View.GONE
                    obj.postDelayed({ initBrushCanvas(obj) }, 300L)
                }
                2 -> {
                    // Only single-finger moves paint, each tested against the fixed down point: dx
                    // 15 and dy 25 paints, while a move back to within 20 px on both axes does
                    // not.
                    if (obj.touchMode == DismissListener.TOUCH) {
                        val dx = Math.abs(event.x - obj.touchDownX)
                        val dy = Math.abs(event.y - obj.touchDownY)
                        if (dx > 20f || dy > 20f) {
                            val x = (event.x - obj.realZoom * obj.panX) / obj.realZoom
                            val y = (event.y - obj.realZoom * obj.panY) / obj.realZoom
                            obj.binding.brushImageView.addBrushPoint(x, y)
                            // The magnifier takes raw view coordinates, not the mapped ones.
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
                    // From now on, moves no longer paint.
                    obj.setMode(DismissListener.DRAG)
                }
                6 -> {
                    // NONE keeps the remaining finger from painting, and the flag drops the point
                    // of its final ACTION_UP.
                    obj.setMode(DismissListener.NONE)
                    obj.ignoreNextRelease = true
                }
            }
        }

        @JvmStatic
        fun initBrushCanvas(obj: RemoveBackgroundEditorView) {
            val view = obj.binding.brushImageView
            // Nothing happens until the brush view has a drawable.
            if (view.drawable != null) {
                val rect = RectF()
                rect.set(view.drawable.bounds)
                // The bounds are mapped through the image view's own matrix, inside the zoom layout,
                // so as at 1x zoom without pan.
                val matrix = view.imageMatrix

                val newBounds = getDisplayedImageRect(view, matrix)
                // The mask layer is rebuilt only when the displayed rect changes, so the calls
                // after each stroke keep the current layer.
                val sameSize = view.imageBounds == newBounds
                view.tempBounds = rect
                view.imageBounds = newBounds

                if (!sameSize) {
                    // A zero width or height means no layout yet; nothing is allocated and an
                    // error is logged.
                    if (newBounds.width().toInt() != 0 && view.imageBounds.height()
                            .toInt() != 0
                    ) {
                        // ARGB_8888 takes 4 bytes per pixel, e.g. a 1080x720 rect needs 3,110,400
                        // bytes.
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
                        val error = Throwable()
                        val logger = Timber
                        logger.tag("LogService")
                        logger.e(error, "Image hasn't been laid out yet")
                    }
                }

                view.invalidate()
                // transparent_background is matched to the displayed image size on every call,
                // whether the size changed or not.
                val transparentBg = obj.binding.transparentBackground
                val params = transparentBg.layoutParams as FrameLayout.LayoutParams
                params.width = newBounds.width().toInt()
                params.height = newBounds.height().toInt()
                transparentBg.layoutParams = params
                obj.hasMask = true
                obj.updateBlurVisibility(view.brushMode == BrushMode.RESTORE)
                // Re-applies the current zoom without animation after the child sizes have
                // changed.
                obj.engine.zoomTo(obj.engine.zoom, false)
            }
        }
    }

    /** Runs [action] once, at the next layout of the view it is added to. */
    private class OnceLaidOut(private val action: () -> Unit) : View.OnLayoutChangeListener {
        /**
         * The listener removes itself before running, so a layout caused by action does not run it
         * again.
         */
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            v.removeOnLayoutChangeListener(this)
            action()
        }
    }
}

/*
 * A zoomable drawing pad that stacks an image view, a copy of the first image and a drawing
 * overlay (vIxveLio), and turns touches into stroke points or taps that select detected object
 * masks. The touch listener maps screen coordinates into content coordinates using pan and zoom.
 * In MANUAL mode it feeds points to the overlay; in other modes a short tap toggles the mask ID of
 * the first detected box under the finger. updateSnapImagePosition recomputes the mapping from
 * image pixels to the displayed rectangle and rescales boxes and strokes when that rectangle
 * changes. It runs after imgMain layouts, after the first bitmap, and 300 ms after each finger
 * lift.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import com.otaliastudios.zoom.ZoomLayout

import ixvelio.app.remove.databinding.SnapEditPadViewBinding

import app.ixvelio.ui.AutoAiTab
import app.ixvelio.ui.BrushType
import app.ixvelio.ui.CircleOp
import drawing.DismissListener
import app.ixvelio.ui.LineOp
import app.ixvelio.ui.PadMode
import app.ixvelio.ui.Stroke

import geometry.getDisplayedImageRect

import androidx.core.view.postDelayed
import kotlinx.coroutines.launch

import timber.log.Timber

import kotlin.Pair as KeyValuePair

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel

import java.util.Stack

import kotlin.math.abs
import kotlin.math.sqrt

class IxveLioPadView(context: Context, attrs: AttributeSet) : ZoomLayout(context, attrs, 0) {
    private val tag = "IxveLioPadView"
    internal val binding: SnapEditPadViewBinding
    /**
     * Gesture phase: TOUCH after the first finger goes down, DRAG once a second finger goes down,
     * NONE after a second finger lifts. Only TOUCH in MANUAL mode lets ACTION_MOVE add stroke
     * points.
     */
    private var mode = DismissListener.NONE

    var onBrushChange: (() -> Unit)? = null

    /**
     * Called with a mask ID and its new selected state; the overlay's own selection callback is
     * forwarded here in init.
     */
    var toggleMaskSelect: ((String, Boolean) -> Unit)? = null

    /**
     * Screen position of the latest ACTION_DOWN, used for the drawing threshold and tap distance;
     * setMode resets both to 0 on every mode change, so ACTION_DOWN sets the mode before recording
     * them.
     */
    private var startX = 0f
    private var startY = 0f

    /**
     * Set when a second finger lifts during the gesture; the final ACTION_UP then adds no last
     * stroke point in MANUAL mode, and the flag is cleared on every ACTION_UP.
     */
    private var wasPointerUp = false

    private var moved = false

    /**
     * When false, a tap in a non-MANUAL mode neither toggles a mask nor calls performClick.
     */
    var maskClickable = true

    init {
        // Min and max zoom values
        setMinZoom(1f)
        setMaxZoom(4f)

        // Enable over-scrolling
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)

        // Enable over-pinching
        setOverPinchable(true)

        // Allow fling while over-scrolling
        setAllowFlingInOverscroll(true)
        // Fling and one-finger scroll start off because MANUAL is the initial tool; setCurrentTool
        // turns both on for other tools, so in MANUAL one finger draws and two fingers pan and
        // zoom.
        setFlingEnabled(false)

        // Disable scrolling with one finger
        setOneFingerScrollEnabled(false)


        // Consumes every event by returning true, and calls performClick for each one as well as
        // on taps.
        setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    setMode(DismissListener.TOUCH)
                    startX = event.x
                    startY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    val currentX = event.x
                    val currentY = event.y
                    // Converts the screen point to content space: (screen − pan·zoom)/zoom.
                    // Example: x=500, panX=−100, zoom=2 gives (500+200)/2 = 350.
                    val realX = (event.x - panX * realZoom) / realZoom
                    val realY = (event.y - panY * realZoom) / realZoom

                    if (currentTool == PadMode.MANUAL) {
                        if (!wasPointerUp) {
                            moved = false
                            binding.vIxveLio.addStrokePoint(realX, realY)
                        }
                    } else if (!(abs(startX - currentX) > 200f || abs(startY - currentY) > 200f)) {
                        if (maskClickable) {
                            if (binding.vIxveLio.selectionMode == PadMode.AUTO) {
                                // Only the first box that contains the point and is not excluded
                                // is toggled; break stops overlapping boxes from toggling too.
                                for ((obj, bounds) in binding.vIxveLio.autoObjectRects) {
                                    if (binding.vIxveLio.excludedMaskIds.contains(obj.requiredMaskId)) {
                                        continue
                                    }
                                    val point = PointF(realX, realY)
                                    if (bounds.contains(point.x, point.y)) {
                                        // Toggling: a selected ID is removed and reported false,
                                        // an unselected one is added and reported true.
                                        if (binding.vIxveLio.maskSelectedIds.contains(obj.requiredMaskId)) {
                                            binding.vIxveLio.maskSelectedIds.remove(obj.requiredMaskId)
                                            binding.vIxveLio.toggleMaskSelect?.invoke(obj.requiredMaskId, false)
                                        } else {
                                            binding.vIxveLio.maskSelectedIds.add(obj.requiredMaskId)
                                            binding.vIxveLio.toggleMaskSelect?.invoke(obj.requiredMaskId, true)
                                        }
                                        binding.vIxveLio.invalidate()
                                        break
                                    }
                                }
                            }
                            performClick()
                        }
                    }
                    // Runs after every lift whatever the tool: it ends the current stroke and
                    // clears the last touch point before the next gesture.
                    binding.vIxveLio.apply {
                        currentStroke = null
                        lastTouchPoint.set(0f, 0f)
                        // A lasso stroke is closed by appending its first point to the newest
                        // stroke on undoStack and drawing a line back to it.
                        if (this.brushType == BrushType.LASSO_PLUS || this.brushType == BrushType.LASSO_MINUS) {
                            // Close the lasso by returning to its first point
                            undoStack.lastOrNull()?.let { s ->
                                s.points.firstOrNull()?.let { firstPoint ->
                                    s.points.add(firstPoint)
                                    s.path.lineTo(firstPoint.x, firstPoint.y)
                                }
                            }
                            invalidate()
                            // One analytics event is logged per finger lift, chosen by brush type
                            // rather than by whether anything was drawn.
                            Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_LASSO_DRAW", Bundle())
                        } else {
                            Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_BRUSH_DRAW", Bundle())
                        }
                    }
                    wasPointerUp = false

                    // Hide mini map when touch up
                    miniMapView?.visibility = View.GONE
                    // The delayed update gives zoom or pan settling after the lift time to finish
                    // before the image rectangle is measured again.
                    postDelayed({
                        updateSnapImagePosition()
                    }, 300)
                }

                // Switching to NONE stops the remaining finger's MOVE events from drawing after a
                // pinch.
                MotionEvent.ACTION_POINTER_UP -> {
                    setMode(DismissListener.NONE)
                    wasPointerUp = true
                }

                // DRAG blocks drawing while two fingers are down, so pinch and pan leave no stroke
                // points.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    setMode(DismissListener.DRAG)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (mode == DismissListener.TOUCH && currentTool == PadMode.MANUAL) {
                        val deltaX = abs(event.x - startX)
                        val deltaY = abs(event.y - startY)
                        // Points are added only once the finger is more than 20 px from the down
                        // point on either axis; after that, every MOVE adds one.
                        if (deltaX > 20f || deltaY > 20f) {
                            val realX = (event.x - panX * realZoom) / realZoom
                            val realY = (event.y - panY * realZoom) / realZoom
                            binding.vIxveLio.addStrokePoint(realX, realY)

                            // The magnifier radius is half the screen brush size; the last
                            // argument is true for every brush except the two lasso types.
                            miniMapView?.showMagnifier(
                                this@IxveLioPadView,
                                event.x,
                                event.y,
                                brushSize / 2,
                                !(binding.vIxveLio.brushType == BrushType.LASSO_PLUS || binding.vIxveLio.brushType == BrushType.LASSO_MINUS),
                            )
                        }
                        moved = true
                    }
                }
            }
            performClick()
            true
        }

        // Each of the three required views is checked before binding, and a missing one throws
        // with its resource name.
        val rootView = LayoutInflater.from(context).inflate(R.layout.snap_edit_pad_view, this, false)
        addView(rootView)
        val id = R.id.imgMain
        val id2 = R.id.imgOriginal
        val id3 = R.id.vIxveLio
        val imageView =
            rootView.findViewById<View?>(id) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id))
        val imageView2: ImageView? = rootView.findViewById<View?>(id2) as ImageView?
        if (imageView2 == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id2))
        }
        val videoView: SnapDrawingView = rootView.findViewById<View?>(id3) as SnapDrawingView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id3))

        binding = SnapEditPadViewBinding.bind(rootView)

        // Forwards the overlay's selection and brush-change callbacks to this view's public
        // callbacks.
        binding.vIxveLio.setToggleMaskSelect { id, isSelected ->
            toggleMaskSelect?.invoke(id, isSelected)
        }

        binding.vIxveLio.setOnBrushChange {
            onBrushChange?.invoke()
        }
    }

    /**
     * Does nothing until imgMain has a drawable. maskBounds is the drawable's own bounds,
     * newViewBounds is where imgMain shows it, and transformMatrix maps the first onto the second.
     */
    fun updateSnapImagePosition() {
        if (binding.imgMain.drawable != null) {
            binding.vIxveLio.apply {
                val maskBounds = RectF()
                maskBounds.set(binding.imgMain.drawable.bounds)
                val newViewBounds = getDisplayedImageRect(binding.imgMain, binding.imgMain.imageMatrix)
                val oldViewBounds = viewBounds
                imageBounds = maskBounds
                viewBounds = newViewBounds

                val transformMatrix = transformMatrix
                // CENTER keeps aspect ratio. Example: a 1000×500 image fitted into a 500×500
                // rectangle scales by 0.5 and is centred, giving 0,125–500,375.
                transformMatrix.setRectToRect(maskBounds, newViewBounds, Matrix.ScaleToFit.CENTER)
                // Only a changed display rectangle triggers a new mask bitmap, remapped detection
                // boxes (box holds image coordinates) and rescaled strokes.
                if (oldViewBounds != newViewBounds) {
                    createMaskBitmap()
                    autoObjectRects.keys.forEach { obj ->
                        val rect = RectF(obj.box[0], obj.box[1], obj.box[2], obj.box[3])
                        transformMatrix.mapRect(rect)
                        autoObjectRects[obj] = rect
                        maskRegions[obj.requiredMaskId] = KeyValuePair(obj.mask, rect)
                    }
                    // Points scale per axis relative to the rectangles' top-left corners; radii
                    // and widths use the square root of the area ratio. Example: 400×300 to
                    // 800×600 gives scaleX=scaleY=2 and avgScale=sqrt(480000/120000)=2.
                    val scaleX = newViewBounds.width() / oldViewBounds.width()
                    val scaleY = newViewBounds.height() / oldViewBounds.height()
                    val avgScale =
                        sqrt((newViewBounds.width() * newViewBounds.height()) / (oldViewBounds.width() * oldViewBounds.height()))
                    // Rescale the strokes of a stack to the new view bounds
                    fun scale(stroke: Stack<Stroke>) {
                        val newStack = Stack<Stroke>()
                        while (!stroke.isEmpty()) {
                            val strokeObj = stroke.pop()
                            if (strokeObj.brushType == BrushType.LASSO_PLUS || strokeObj.brushType == BrushType.LASSO_MINUS) {
                                // Lasso strokes keep their points list, so the path is rebuilt
                                // from the mapped points.
                                val newPoints = strokeObj.points.map {
                                    PointF(
                                        newViewBounds.left + (it.x - oldViewBounds.left) * scaleX,
                                        newViewBounds.top + (it.y - oldViewBounds.top) * scaleY,
                                    )
                                }
                                val path = Path()
                                newPoints.forEachIndexed { index, point ->
                                    if (index == 0) {
                                        path.moveTo(point.x, point.y)
                                    } else {
                                        path.lineTo(point.x, point.y)
                                    }
                                }
                                newStack.push(
                                    strokeObj.copy(
                                        path = path,
                                        points = newPoints.toMutableList(),
                                    ),
                                )
                            } else {
                                // Brush strokes are stored as line and circle operations;
                                // endpoints and centres move with the rectangle, and circle radii
                                // scale by avgScale.
                                val newOps = strokeObj.ops.map { op ->
                                    when (op) {
                                        is LineOp -> LineOp(
                                            newViewBounds.left + (op.startX - oldViewBounds.left) * scaleX,
                                            newViewBounds.top + (op.startY - oldViewBounds.top) * scaleY,
                                            newViewBounds.left + (op.endX - oldViewBounds.left) * scaleX,
                                            newViewBounds.top + (op.endY - oldViewBounds.top) * scaleY,
                                        )
                                        is CircleOp -> CircleOp(
                                            newViewBounds.left + (op.x - oldViewBounds.left) * scaleX,
                                            newViewBounds.top + (op.y - oldViewBounds.top) * scaleY,
                                            op.radius * avgScale,
                                        )
                                    }
                                }
                                newStack.push(
                                    strokeObj.copy(
                                        ops = newOps.toMutableList(),
                                        strokeWidth = strokeObj.strokeWidth * avgScale,
                                    ),
                                )
                            }
                        }
                        // reverse order
                        while (!newStack.isEmpty()) {
                            stroke.push(newStack.pop())
                        }
                    }
                    // Both stacks are rescaled so redone strokes line up with the new rectangle.
                    scale(undoStack)
                    scale(redoStack)
                    invalidate()
                }
                val logMessage = "setSnapImagePosition $maskBounds $newViewBounds"
                val tree = Timber.Forest
                tree.tag(logTag)
                tree.d(logMessage)
            }
        }
    }

    /**
     * The first bitmap also fills imgOriginal and schedules a position update after 300 ms. Later
     * bitmaps replace only imgMain and rebuild the overlay's mask bitmap without recomputing the
     * position.
     */
    private var firstImage = true
    fun setImageBitmap(bitmap: Bitmap) {
        binding.imgMain.setImageBitmap(bitmap)
        if (firstImage) {
            binding.imgOriginal.setImageBitmap(bitmap)
            firstImage = false
            binding.imgMain.postDelayed(300L) {
                updateSnapImagePosition()
            }
        } else {
            binding.vIxveLio.apply {
                maskBitmap = null
                createMaskBitmap()
                invalidate()
            }
        }
    }

    fun setTextMaskVisibility(isShow: Boolean) {
        binding.vIxveLio.setTextMaskVisibility(isShow)
    }

    fun setTextMask(textMask: String) {
        binding.vIxveLio.setTextMask(textMask)
    }

    fun setWireMaskVisibility(isShow: Boolean) {
        binding.vIxveLio.setWireMaskVisibility(isShow)
    }

    fun setWireMask(wireMask: String) {
        binding.vIxveLio.setWireMask(wireMask)
    }

    private var currentTool = PadMode.MANUAL

    fun getCurrentTool(): PadMode {
        return currentTool
    }

    fun setCurrentTool(mode: PadMode) {
        currentTool = mode
        binding.vIxveLio.apply {
            selectionMode = mode
            invalidate()
        }

        // One-finger scroll and fling are enabled only outside MANUAL, where one finger is not
        // needed for drawing.
        setOneFingerScrollEnabled(currentTool != PadMode.MANUAL)
        setFlingEnabled(currentTool != PadMode.MANUAL)
    }

    fun setMasksSelected(maskIds: List<String>, isSelected: Boolean) {
        if (isSelected) {
            binding.vIxveLio.maskSelectedIds.addAll(maskIds)
        } else {
            binding.vIxveLio.maskSelectedIds.removeAll(maskIds)
        }
        binding.vIxveLio.invalidate()
    }

    /**
     * Replaces every entry in autoObjectRects and maps each box through the current
     * transformMatrix. maskRegions entries are overwritten by ID but not cleared.
     */
    fun setDetectedObjects(detectedObjects: List<DetectObjectModel>) {
        binding.vIxveLio.apply {
            autoObjectRects.clear()
            detectedObjects.forEach { obj ->
                val rect = RectF(obj.box[0], obj.box[1], obj.box[2], obj.box[3])
                transformMatrix.mapRect(rect)
                autoObjectRects[obj] = rect
                maskRegions[obj.requiredMaskId] = KeyValuePair(obj.mask, rect)
            }
            invalidate()
        }
    }

    fun getSelectedIds(): List<String> {
        return binding.vIxveLio.maskSelectedIds
    }

    /**
     * Brush size in screen pixels. The overlay receives brushSize/zoom/2 using the zoom at the
     * time of the call. Example: 70 at zoom 2 gives 17.5.
     */
    private var brushSize = 70f
    fun setBrushSize(brushSize: Float) {
        this.brushSize = brushSize

        binding.vIxveLio.apply {
            this.brushSize = brushSize / engine.zoom / 2
        }
    }

    /**
     * Returns the types of detected objects whose mask IDs are selected, dropping null types.
     */
    fun getSelectedObjectTypes(): List<String> {
        val objects = binding.vIxveLio.autoObjectRects.keys
        return objects.filter { obj ->
            binding.vIxveLio.maskSelectedIds.contains(obj.requiredMaskId)
        }.mapNotNull { it.type }
    }

    /**
     * Hides the mini map once it has a layout. If it has not been laid out yet, a one-shot
     * listener hides it on its first layout and then removes itself.
     */
    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        this.miniMapView = miniMapImageView
        if (!miniMapImageView.isLaidOut || miniMapImageView.isLayoutRequested) {
            miniMapImageView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    miniMapView: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    miniMapView.removeOnLayoutChangeListener(this)
                    miniMapView.visibility = GONE
                }
            })
        } else {
            miniMapImageView.visibility = GONE
        }
    }

    private var miniMapView: MiniMapImageView? = null

    /**
     * Every mode change also clears the recorded down position.
     */
    private fun setMode(mode: DismissListener) {
        this.mode = mode
        startY = 0f
        startX = 0f
    }

    /**
     * Passes null at once when undoStack is empty. Otherwise exportMask runs in a coroutine on
     * viewScope, so onResult may be called later.
     */
    fun applyPendingEdits(onResult: (Bitmap?) -> Unit) {
        binding.vIxveLio.apply {
            if (undoStack.isEmpty()) {
                onResult.invoke(null)
            } else {
                viewScope.launch {
                    onResult.invoke(exportMask())
                }
            }
        }
    }

    fun setBrushType(brushType: BrushType) {
        binding.vIxveLio.brushType = brushType
    }

    fun setSelectedAutoAiTab(autoAiTab: AutoAiTab) {
        binding.vIxveLio.setSelectedAutoAiTab(autoAiTab)
    }

    /**
     * Throws when either dimension is UNSPECIFIED. Otherwise it takes the given sizes as its own
     * and lets children be at most that large.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Kiểm tra xem kích thước có phải UNSPECIFIED hay không
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("$tag must be used with fixed dimensions (e.g. match_parent)")
        }

        // Lấy width và height thực sự đã được set cho view
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Set size cho view
        setMeasuredDimension(width, height)

        // Nếu cần, measure children theo fixed size này
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST),
        )
    }

    /**
     * Adds a listener that reruns updateSnapImagePosition after each layout of imgMain, so the
     * mask mapping follows size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        binding.imgMain.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateSnapImagePosition()
        }
    }
}

/*
 * Lets the user paint or erase a mask over the displayed image. addBrushPoint records each touch
 * point as a line segment or a circle in the current BrushAction on strokeHistory, reports both
 * history stacks through onBrushChange and invalidates. onDraw then rebuilds the mask from scratch
 * on maskCanvas by drawing maskBitmap and replaying every recorded shape, where erase shapes clear
 * pixels and brush shapes paint white. maskLayerBitmap is then composited over the image with
 * DST_IN, and a cursor circle is drawn at the last point. Shapes are stored relative to
 * imageBounds, while lastPoint stays in view coordinates.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.removebg.BrushAction
import app.removebg.BrushMode
import app.removebg.CircleShape
import app.removebg.LineShape
import java.util.Stack
import kotlin.math.pow
import kotlin.math.sqrt
import ixvelio.app.remove.R

class BrushImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : AppCompatImageView(
    context, attrs, defStyle
) {
    /**
     * Target of the mask replay in onDraw; while it is null no shapes are drawn.
     */
    var maskCanvas: Canvas? = null
    /**
     * The setter invalidates so that a new base mask shows at once.
     */
    var maskBitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }
    var maskLayerBitmap: Bitmap? = null
    /**
     * Action that new points go into; only beginStroke sets it, and only while it is null.
     */
    var currentPath: BrushAction? = null
    var brushMode: BrushMode = BrushMode.ERASE
    /**
     * Used as the circle radius; lines are drawn at twice this width so they match the circle
     * diameter.
     */
    var brushSize = 35f
    /**
     * Called after every added point with the undo and redo stacks.
     */
    var onBrushChange: ((Stack<BrushAction>, Stack<BrushAction>) -> Unit)? = null
    /**
     * The cursor outline width is divided by this, e.g. a value of 2 halves it.
     */
    var strokeScale = 1f
    var imageBounds = RectF()
    var tempBounds = RectF()
    /**
     * Shapes are measured from this point. While x or y is zero, onDraw hides the cursor.
     */
    val lastPoint = PointF()
    var strokeHistory: Stack<BrushAction> = Stack()
    var redoHistory: Stack<BrushAction> = Stack()
    val maskBounds: RectF = RectF()
    private val magnifierStrokeWidth =
        context.resources.getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width)
            .toFloat()
    private val bitmapPaint: Paint = Paint().apply { isAntiAlias = true }
    private val maskPaint: Paint = Paint().apply {
        // DST_IN keeps the pixels already drawn beneath only where the mask layer has alpha,
        // scaled by that alpha.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        isAntiAlias = true
    }
    private val eraserPaint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        // CLEAR wipes pixels along erase strokes, so erased areas turn transparent in the mask.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val eraserCirclePaint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
        strokeWidth = 1f
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val brushCirclePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        strokeWidth = 1f
        isAntiAlias = true
    }
    private val brushPaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    private val cursorOutlinePaint: Paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = magnifierStrokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val cursorFillPaint: Paint = Paint().apply {
        color = Color.parseColor("#66FFFFFF")
        strokeWidth = magnifierStrokeWidth
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    init {
        // Gives the view its own layer, so the CLEAR and DST_IN paints combine with pixels inside
        // that layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Opens a new BrushAction on first use and pushes it onto strokeHistory; later calls reuse
     * currentPath.
     */
    private fun beginStroke() {
        val opened = currentPath == null
        if (currentPath == null) {
            currentPath = BrushAction(
                brushMode,
                arrayListOf<Any>(),
                brushSize
            ).also { strokeHistory.add(it) }
        }
        // The redo stack is cleared whenever a new action is opened while redo entries exist.
        if (opened && redoHistory.isNotEmpty()) {
            redoHistory.clear()
        }
    }

    fun addBrushPoint(x: Float, y: Float) {
        val dx = x - lastPoint.x
        val dy = y - lastPoint.y
        val dist = sqrt(dx.pow(2).toFloat() + dy.pow(2).toFloat())
        // Far enough from the previous point: join with a line segment, otherwise stamp a circle
        if (dist > 10.0f && lastPoint.x > 0f && lastPoint.y > 0f) {
            beginStroke()
            eraserCirclePaint.strokeWidth = brushSize * 2f
            eraserPaint.strokeWidth = brushSize * 2f
            // The line goes to the newest action in strokeHistory, which beginStroke has just
            // ensured exists.
            strokeHistory.lastOrNull()?.let {
                val left = imageBounds.left
                val top = imageBounds.top
                LineShape(lastPoint.x - left, lastPoint.y - top, x - left, y - top).let { it1 ->
                    it.paths.add(
                        it1
                    )
                }
            }
        } else {
            beginStroke()
            val path = currentPath
            if (path != null) {
                val left = imageBounds.left
                val top = imageBounds.top
                CircleShape(x - left, y - top, brushSize).let { path.paths.add(it) }
            }
            strokeHistory.lastOrNull()?.let {
                val left = imageBounds.left
                val top = imageBounds.top
                CircleShape(x - left, y - top, brushSize).let { it1 ->
                    it.paths.add(
                        it1
                    )
                }
            }
        }
        // Set after the shape is stored so the next call measures from this point.
        lastPoint.set(x, y)
        onBrushChange?.invoke(
            strokeHistory,
            redoHistory
        )
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maskCanvas = maskCanvas
        if (maskCanvas != null) {
            // Wiped every frame because the whole mask is rebuilt from maskBitmap plus all stored
            // actions.
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        val maskBitmap = maskBitmap
        if (maskBitmap != null) {
            val maskCanvas = maskCanvas
            if (maskCanvas != null) {
                // A null source rect draws the whole maskBitmap, scaled into maskBounds.
                maskCanvas.drawBitmap(maskBitmap, null, maskBounds, bitmapPaint)
            }
        }
        // Replays in insertion order, so a later erase clears earlier paint and a later brush
        // restores it.
        for (brushAction in strokeHistory) {
            for (shape in brushAction.paths) {
                if (shape is LineShape) {
                    // The width is set per shape because the paints are shared by actions of
                    // different sizes.
                    val brushSize = brushAction.brushSize * 2
                    val paint =
                        if (brushAction.brushMode == BrushMode.ERASE) eraserPaint else brushPaint
                    paint.strokeWidth = brushSize.toFloat()
                    maskCanvas?.drawLine(
                        shape.startX,
                        shape.startY,
                        shape.endX,
                        shape.endY,
                        paint
                    )
                } else if (shape is CircleShape) {
                    val diameter = brushAction.brushSize * 2
                    val paint =
                        if (brushAction.brushMode == BrushMode.ERASE) eraserCirclePaint else brushCirclePaint
                    paint.strokeWidth = diameter.toFloat()
                    maskCanvas?.drawCircle(shape.startX, shape.startY, shape.radius, paint)
                }
            }
        }
        // Skips compositing only when there is neither a base mask nor any stroke, leaving the
        // image as drawn.
        if (!(maskBitmap == null && strokeHistory.isEmpty())) {
            maskLayerBitmap?.let {
                canvas.drawBitmap(it, imageBounds.left, imageBounds.top, maskPaint)
            }
        }
        // Cursor fill, then outline, at the brush radius around the last touch point.
        if (lastPoint.x != 0f && lastPoint.y != 0f) {
            canvas.drawCircle(lastPoint.x, lastPoint.y, brushSize, cursorFillPaint)
            canvas.drawCircle(
                lastPoint.x, lastPoint.y, brushSize, cursorOutlinePaint.apply {
                    strokeWidth = magnifierStrokeWidth / strokeScale
                })
        }
    }
}

package app.graphic

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/**
 * A caption placed on the photo by the text tool. [objectView] shows the text; [textStyle] is the
 * preset it was given (kept so the caption can be edited in the same style).
 */
class SnapTextView(context: Context) : EditorGraphic(context) {
    val objectView: TextView = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER
    }

    var textStyle: TextStyleBuilder? = null

    init {
        contentContainer.addView(
            objectView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }
}

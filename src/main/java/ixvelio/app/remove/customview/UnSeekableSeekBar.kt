package ixvelio.app.remove.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/** A seek bar that only shows progress: touches do not move it. */
class UnSeekableSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}

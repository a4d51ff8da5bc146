/*
 * Shows one image view, scaled to fit and centred, that holds either the composed sky result or
 * the untouched photo. The owner pushes both bitmaps through setImages and the compare state
 * through setComparing, and each change picks again which bitmap to show.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The sky wizard's preview: shows the composed result, or the original photo while the compare
 * button is held (or while no result exists yet).
 */
class SkyWizardEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    private var original: Bitmap? = null
    private var result: Bitmap? = null
    private var comparing = false

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setImages(original: Bitmap?, result: Bitmap?) {
        // Both bitmaps are compared by identity, so passing the same objects again skips the
        // redraw.
        if (original === this.original && result === this.result) return
        this.original = original
        this.result = result
        refresh()
    }

    fun setComparing(comparing: Boolean) {
        this.comparing = comparing
        refresh()
    }

    private fun refresh() {
        setImageBitmap(if (comparing) original else result ?: original)
    }
}

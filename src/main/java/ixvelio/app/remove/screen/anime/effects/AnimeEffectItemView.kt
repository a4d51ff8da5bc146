/*
 * Builds one effect cell in code as a FrameLayout holding a cropped image and a centred name. A
 * caller sets effect and clickListener, then calls updateUi to show them.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.load
import ixvelio.app.remove.data.Effect

/**
 * One anime effect cell: its thumbnail with the name below. The setters only store; updateUi shows
 * the stored effect and wires the click.
 */
class AnimeEffectItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Setting this changes nothing on screen; only updateUi reads it.
     */
    var effect: Effect? = null
    var clickListener: OnClickListener? = null

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val name = TextView(context).apply { gravity = Gravity.CENTER }

    /**
     * Both children fill the width. The name is added second and pinned to the bottom, so it is
     * drawn over the image's lower edge.
     */
    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(name, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun updateUi() {
        val current = effect
        // A null effect or a null name shows empty text.
        name.text = current?.name ?: ""
        // Without a thumbnail url the image is cleared, so an earlier thumbnail does not stay.
        if (current?.thumbnailUrl != null) image.load(current.thumbnailUrl) else image.setImageDrawable(null)
        setOnClickListener(clickListener)
    }
}

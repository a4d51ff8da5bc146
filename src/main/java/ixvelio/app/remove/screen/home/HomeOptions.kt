/*
 * Turns the settings a caller puts on a HomeOptions into an Epoxy model for one tile, and routes
 * the tile's click to an image-picker Intent. The label and icon are copied into HomeOptionModel
 * when build runs, but the click lambda calls back into the HomeOptions, so action and the feature
 * extra are read at click time.
 */
package ixvelio.app.remove.screen.home

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.HomeOptionItemViewBinding

/**
 * Builds one tile of the all-services grid: set its label ([sub]), its [icon] and what to do with
 * the tile's Intent ([action]), then [build] the Epoxy model. The Intent opens the image picker for
 * the tool the tile's icon stands for.
 */
class HomeOptions(private val context: Context) {
    var sub: String = ""

    @DrawableRes
    var icon: Int = 0

    /**
     * This defaults to doing nothing, so a tile built without an action ignores clicks.
     */
    var action: (Intent) -> Unit = {}

    /** The picker feature (service id) a tile opens, by its icon; the erasing tiles open remove_object. */
    fun feature(): String =
        when (icon) {
            // Icons not listed, including the default 0, fall through to remove_object.
            R.drawable.ic_home_enhance, R.drawable.ic_home_enhance_ai -> "enhance_image"
            R.drawable.ic_home_sky -> "sky_wizard"
            R.drawable.ic_home_new_bg, R.drawable.ic_home_generate_shadow -> "remove_background"
            R.drawable.ic_home_change_color -> "restyle"
            else -> "remove_object"
        }

    /** The Intent a click hands to [action]: the image picker, told which tool the photo is for. */
    fun intent(): Intent =
        Intent().setClassName(context, PICKER_ACTIVITY).putExtra(EXTRA_FEATURE, feature())

    /**
     * The Epoxy id comes from the label, so tiles need distinct labels to get distinct ids.
     */
    fun build(): EpoxyModel<View> = HomeOptionModel(sub, icon) { action(intent()) }.apply { id("home_option", sub) }

    companion object {
        const val PICKER_ACTIVITY = "ixvelio.app.remove.screen.picker.ImagePickerActivity"
        const val EXTRA_FEATURE = "FEATURE"
    }
}

/** Epoxy model of one all-services tile: icon and label, the whole tile clickable. */
class HomeOptionModel(
    private val title: String,
    @DrawableRes private val icon: Int,
    private val onClick: () -> Unit,
) : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.home_option_item_view

    override fun bind(view: View) {
        val binding = HomeOptionItemViewBinding.bind(view)
        binding.ivOptionIcon.setImageResource(icon)
        binding.tvOptionTitle.text = title
        view.setOnClickListener { onClick() }
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
    }

    /**
     * Equality covers title, icon and Epoxy's own fields but not onClick, so two models that
     * differ only in their click lambda compare equal; hashCode mixes the same fields.
     */
    override fun equals(other: Any?): Boolean =
        other is HomeOptionModel && other.title == title && other.icon == icon && super.equals(other)

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + title.hashCode()) + icon
}

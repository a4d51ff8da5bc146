/*
 * Receives each EditingPhotoInfo and ignores null, which means nothing is loaded yet. The first
 * cut-out seeds the colour and ratio lists and applies the default colour. Every cut-out is shown
 * in the image view and framed for the selected ratio.
 */
package ixvelio.app.remove.screen.profilephoto

import app.purchase.FeatureFlags
import ixvelio.app.remove.data.ProfilePhotoConfig

/**
 * Shows each loaded cut-out: fills the colour and ratio lists on the first one (first entries
 * selected), puts the photo in the frame and lays the frame out for the selected ratio.
 */
class ProfilePhotoStateObserver(private val activity: ProfilePhotoActivity) : (EditingPhotoInfo?) -> Unit {
    override fun invoke(state: EditingPhotoInfo?) {
        val info = state ?: return
        val colors = activity.colorController
        // Only empty lists are seeded, so a later load, such as a retry, keeps the user's colour
        // and ratio choices.
        if (colors.colors.isEmpty()) {
            colors.colors = COLORS
            colors.selectedItem = COLORS.first()
            ProfilePhotoActionHandler(ProfilePhotoActivity.Listener.DEFAULT_COLOR, activity).invoke(COLORS.first())
        }
        val ratios = activity.ratioController
        if (ratios.items.isEmpty()) {
            // A null or empty configured list falls back to DEFAULT_RATIOS.
            val items = FeatureFlags.getProfilePhotoConfig().ratios?.takeIf { it.isNotEmpty() }
                ?: ProfilePhotoConfig.DEFAULT_RATIOS
            ratios.items = items
            ratios.selectedItem = items.first()
        }
        activity.binding.imProfile.setImageURI(info.uri)
        // The frame is laid out again for each cut-out, because a new cut-out can have a different
        // width to height ratio.
        ratios.selectedItem?.let { activity.applyRatio(it) }
    }

    companion object {
        /** Background colours offered for a profile / passport photo, white first. */
        val COLORS = listOf("#FFFFFF", "#F2F2F2", "#DCE9F5", "#4A90D9", "#1F3A5F", "#D9534F", "#9E9E9E")
    }
}

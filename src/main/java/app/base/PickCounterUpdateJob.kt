package app.base

import app.coroutine.PreferenceHelper

/**
 * Premium users are never counted, and nothing is saved when saveCounter is null.
 */
internal suspend fun PremiumViewModel.updateCounter(tool: String) {
    if (PreferenceHelper.isPremium()) {
        return
    }
    val p = saveCounter ?: return
    // At most one field goes up by one; an unknown tool leaves every count unchanged but still
    // saves the copy.
    val newP = p.copy(
        removeObject = if (tool == "remove_object") p.removeObject + 1 else p.removeObject,
        enhanceImage = if (tool == "enhance_image") p.enhanceImage + 1 else p.enhanceImage,
        restyle = if (tool == "restyle") p.restyle + 1 else p.restyle,
        anime = if (tool == "anime") p.anime + 1 else p.anime,
        removeBackground = if (tool == "remove_background") p.removeBackground + 1 else p.removeBackground,
        skyWizard = if (tool == "sky_wizard") p.skyWizard + 1 else p.skyWizard,
        restoration = if (tool == "restoration") p.restoration + 1 else p.restoration,
        passportMaker = if (tool == "passport_maker") p.passportMaker + 1 else p.passportMaker,
        editor = if (tool == "editor") p.editor + 1 else p.editor,
    )
    // The incremented copy is saved here; saveCounter itself is not reassigned in this function.
    PreferenceHelper.saveCounter(newP)
}

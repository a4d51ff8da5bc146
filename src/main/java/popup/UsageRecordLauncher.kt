/*
 * For users who are not premium, resets the stored usage counter for one action to zero and writes
 * the counters back through PreferenceHelper.
 */
package popup

import kotlinx.coroutines.withContext
import app.coroutine.PreferenceHelper
import kotlinx.coroutines.NonCancellable

internal suspend fun SubscriptionViewModel.usageRecordLauncher(action: String) {
    // NonCancellable lets the premium check, the copy and the write finish even if the calling
    // coroutine is cancelled partway through.
    withContext(NonCancellable) {
        if(PreferenceHelper.isPremium()) {
            return@withContext
        }
        // Returns without writing anything when the view model has no counter loaded.
        val p = saveCounter ?: return@withContext
        // Create new Usage statistics with reset target Action to 0
        val updated = p.copy(removeObject = if (action == "remove_object") 0 else p.removeObject,
            enhanceImage = if (action == "enhance_image") 0 else p.enhanceImage,
            restyle = if (action == "restyle") 0 else p.restyle,
            anime = if (action == "anime") 0 else p.anime,
            removeBackground = if (action == "remove_background") 0 else p.removeBackground,
            skyWizard = if (action == "sky_wizard") 0 else p.skyWizard,
            restoration = if (action == "restoration") 0 else p.restoration,
            passportMaker = if (action == "passport_maker") 0 else p.passportMaker,
            editor = if (action == "editor") 0 else p.editor)
        // Example: with action "restyle" and restyle at 3, the stored copy has restyle at 0 and
        // every other field unchanged. An unrecognized action writes back an identical copy.
        PreferenceHelper.updateSaveCounter(updated)
    }
}

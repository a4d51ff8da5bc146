/*
 * Supplies one value chosen by the integer key fixed at construction and returns it as Any, so the
 * caller must cast it. Key 0 gives the feature name, key 1 a new PhotoPermissionHelper, and any
 * other key launches the premium screen and returns Unit.
 */
package ixvelio.app.remove.screen.picker

import app.billing.PremiumEntryMode
import navigation.DialogFactory

internal class ImagePickerProvider(
    private val activity: ImagePickerActivity,
    private val key: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (key) {
            KEY_ACTIVITY_STARTED -> {
                // Checks the URI query parameter "FEATURE", then "feature", then the "FEATURE"
                // extra, and defaults to "remove_object".
                activity.intent.data?.getQueryParameter("FEATURE")
                    ?: activity.intent.data?.getQueryParameter("feature")
                    ?: activity.intent.getStringExtra("FEATURE")
                    ?: KEY_REMOVE_OBJECT
            }
            KEY_FRAGMENTS_CREATED -> {
                PhotoPermissionHelper(activity)
            }
            else -> {
                activity.premiumLauncher.launch(
                    DialogFactory.premiumIntent(
                        activity, "select_anime_quality", PremiumEntryMode.NORMAL
                    )
                )
                Unit
            }
        }
    }

    companion object {
        private const val KEY_REMOVE_OBJECT = "remove_object"

        private const val KEY_FRAGMENTS_CREATED = 1
        private const val KEY_ACTIVITY_STARTED = 0
    }
}

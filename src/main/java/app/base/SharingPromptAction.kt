/*
 * Sharing-prompt callbacks chosen by actionType: 0 writes submitted_sharing=true to preferences
 * and returns Unit, while any other type returns FeatureFlags and has no side effect.
 */
package app.base

import appcontext.AppContextHolder
import app.coroutine.PreferenceHelper
import app.purchase.FeatureFlags

internal class SharingPromptAction(
    private val actionType: Int
) : () -> Any {
    companion object {
        // Stores that the user has submitted the sharing prompt
        val SHOW_PROMPT = SharingPromptAction(0)

        /**
         * Type 1 reaches the else branch, so invoking it only returns FeatureFlags.
         */
        val CLOSE_PROMPT = SharingPromptAction(1)
    }

    override fun invoke(): Any = when (actionType) {
        0 -> {
            val context = AppContextHolder.get()
            PreferenceHelper.putBoolean(
                context = context,
                key = "submitted_sharing",
                value = true
            )
            Unit
        }

        else -> FeatureFlags
    }
}

/*
 * Ids are lowercased with Kotlin's locale-independent lowercase. So "PRO" and "Premium_Tools"
 * return true, while "prompt" and "get_premium" return false.
 */
package util

import ixvelio.app.remove.screen.home.service.model.HomeServiceItem

/** Rules for the home service sections that come from HOME_USECASES_CONFIG. */
object FlowUtils {
    /**
     * A section that sells the premium plan (its id is "pro" or starts with "premium", e.g.
     * "premium_features") means nothing to a user who already has it; the loader drops such
     * sections for pro users only.
     */
    @JvmStatic
    fun shouldHide(item: HomeServiceItem): Boolean {
        val id = item.id.lowercase()
        return id == "pro" || id.startsWith("premium")
    }
}

/*
 * Resolves a string resource from its name at run time.
 */
package app.ui.text

import android.content.Context

/** Looks up the app's own strings by resource name, for names that come from the remote config. */
object ResourceStrings {
    /** The string resource called [name] (e.g. "service_remove_object"), or null when there is none. */
    @JvmStatic
    fun stringByName(context: Context, name: String?): String? {
        if (name.isNullOrEmpty()) return null
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        // getIdentifier gives 0 for an unknown name; checking for it avoids
        // Resources.NotFoundException from getString.
        return if (id == 0) null else context.getString(id)
    }
}

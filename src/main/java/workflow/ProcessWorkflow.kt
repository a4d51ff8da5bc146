package workflow

import appcontext.AppContextHolder

/** Where the tools keep their working images while a photo is being processed. */
object ProcessWorkflow {
    /**
     * The app's cache directory. Working files are named with a "temp_" prefix, and the home
     * screen deletes those when the app is left.
     */
    @JvmStatic
    fun getCachePath(): String = AppContextHolder.get().cacheDir.absolutePath
}

/*
 * Holds app-wide helpers: converting density-independent pixels to whole pixels, and exposing the
 * Preferences DataStore named by the delegate below.
 */
package app.prefs

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object Repository {

    /**
     * Uses the system display metrics rather than a context's, and toInt truncates, so a result of
     * 1.5 px becomes 1.
     */
    fun dpToPx(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            metrics
        ).toInt()
    }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("snap-edit-prefs")
    fun getDataStore(context: ContextWrapper) = context.dataStore
}

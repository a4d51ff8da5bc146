package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.coroutine.StartupConfig

/**
 * The data store transform that writes [config] into the editor settings preferences, keeping
 * every other entry.
 */
class StartupCollector(private val config: StartupConfig) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(current: Preferences): Preferences =
        current.toMutablePreferences().apply {
            this[SUPER_ERASE_UNLOCKED] = config.superEraseUnlocked
        }

    companion object {
        val SUPER_ERASE_UNLOCKED = booleanPreferencesKey("IS_SUPER_ERASE_UNLOCKED")
    }
}

package app.settings

import app.flow.remove.DataLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.IxveLioApplication

/**
 * Observes the stored app data and hands each distinct value
 * to the [SettingsViewModel].
 */
suspend fun SettingsViewModel.loadAppData() =
    IxveLioApplication
        .instance
        .repository
        .data
        .map { preferences ->
            DataLoader(
                preferences = preferences,
            )
        }
        .distinctUntilChanged()
        .collectLatest { setting ->
            onAppDataLoaded(setting)
        }

package settings

import app.prefs.Repository.getDataStore as getDataStore2
import app.flow.remove.DataLoader
import app.lambdas.ActionCollector
import ixvelio.app.remove.screen.setting.SettingActivity

// Collects the mapped data store values into the activity's collector.
suspend fun SettingDataCollector(activity: SettingActivity) {
    val settingsFlow = getDataStore2(activity).data
    // Suspends until the data store flow completes or the calling coroutine is cancelled.
    DataLoader(settingsFlow, 18).collect(ActionCollector(activity, 7))
}

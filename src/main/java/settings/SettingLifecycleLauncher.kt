package settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.setting.SettingActivity

// Runs the data collection while the activity is at least started.
suspend fun SettingLifecycleLauncher(activity: SettingActivity) {
    // Collection is cancelled below STARTED and restarted from scratch on each return.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { SettingDataCollector(activity) }
}

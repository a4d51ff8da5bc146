package app.banner

import app.instance
import common.saveDailyCounter
import datastore.dataStore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.SaveCounter

/**
 * The clock is synced before reading the time, so the server time is used when it is available.
 * Device time is used only when serverTimeMillis returns null.
 */
suspend fun DailyCounterReset(tracker: SaveCounterTracker) {
    tracker.timeProvider.clock.sync()

    val savedCounter = IxveLioApplication.instance.dataStore.data.map { data ->
        data.saveCounter
    }.first()
    val now = tracker.timeProvider.serverTimeMillis() ?: System.currentTimeMillis()
    // Start a fresh counter when the stored one belongs to another day
    if (savedCounter.day == 0L || !com.facebook.appevents.j_2.b0(now, savedCounter.day)) {
        // The new counter takes day = now and all nine counts start at zero.
        saveDailyCounter(
            SaveCounter(now, 0, 0, 0, 0, 0, 0, 0, 0, 0),
        )
    }
}

package app.banner

import app.coroutine.PreferenceHelper
import app.purchase.ListFactory
import com.facebook.appevents.b0

import kotlinx.coroutines.flow.first

import ixvelio.app.remove.data.SaveCounter

/**
 * The clock is synced before reading the time, so the server time is used when it is available.
 * Device time is used only when the trusted clock (getExpiry) returns null.
 */
suspend fun DailyCounterReset(tracker: ListFactory) {
    tracker.timeProvider.store.load()

    val savedCounter = PreferenceHelper.saveCounterFlow().first()
    val now = tracker.timeProvider.getExpiry() ?: System.currentTimeMillis()
    // Start a fresh counter when the stored one belongs to another day
    if (savedCounter.day == 0L || !now.b0(savedCounter.day)) {
        // The new counter takes day = now and all nine counts start at zero.
        PreferenceHelper.saveCounter(
            SaveCounter(now, 0, 0, 0, 0, 0, 0, 0, 0, 0),
        )
    }
}

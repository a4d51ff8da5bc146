/*
 * The two inner classes share the outer clock. Repository.init starts a background sync and
 * returns at once. Store.load syncs on the calling thread and reports whether it succeeded.
 * getExpiry reads the clock's current NTP millis.
 */
package token

import com.lyft.kronos.KronosClock

/**
 * The trusted clock the auth tokens are dated by (Kronos NTP time). [repository] starts the
 * background sync at start-up, [store] syncs now, [getExpiry] is the NTP time in millis, or null
 * while no sync has succeeded (the callers then fall back to the device clock).
 */
class TokenStore(private val clock: KronosClock) {

    inner class Repository {
        fun init() = clock.syncInBackground()
    }

    inner class Store {
        fun load(): Boolean = clock.sync()
    }

    @JvmField
    val repository = Repository()

    @JvmField
    val store = Store()

    fun getExpiry(): Long? = clock.getCurrentNtpTimeMs()
}

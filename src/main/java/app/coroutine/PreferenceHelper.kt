/*
 * Wraps a single SharedPreferences file in static helpers that Java can call. The generic getters
 * and setters take a context and a key. The named helpers get the application context from
 * AppContextHolder and use fixed keys. Three flows make keys observable by registering a change
 * listener for as long as the collector runs. Every write uses apply, which returns before the
 * disk write, except savePremiumStatus, which uses commit.
 */
package app.coroutine

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import appcontext.AppContextHolder
import com.google.gson.Gson
import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app's key/value settings, kept in the application's default SharedPreferences file.
 * Generic get/put take the Context first (putLong and putInt take the value first, as their
 * callers pass it); the named members below read and write fixed keys.
 */
object PreferenceHelper {

    /**
     * These names are the stored keys; renaming one loses the values already saved under it.
     */
    private const val KEY_PREMIUM = "IS_PREMIUM"
    private const val KEY_ACCESS_TOKEN = "ACCESS_TOKEN"
    private const val KEY_REFERRER = "REFERRER"
    private const val KEY_USAGE_COUNT = "USAGE_COUNT"
    private const val KEY_SAVE_COUNT = "SAVE_COUNT"
    private const val KEY_USED_SAVE_COUNT = "USED_SAVE_COUNT"
    private const val KEY_LIMITED_DEAL_START = "START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS"
    private const val KEY_LIMITED_DEAL_POPUP_DISABLED = "IS_LIMITED_DEAL_POPUP_DISABLED"
    private const val KEY_REFRESH_DISABLED = "IS_REMOTE_CONFIG_REFRESH_DISABLED"
    private const val KEY_SKIP_SHARING_PROMPT = "SKIP_SHARING_PROMPT"
    private const val KEY_PRO_CHECK_NEEDED = "IS_PRO_CHECK_NEEDED"
    private const val KEY_SHOW_CONSENT = "SHOW_CONSENT"
    private const val KEY_SAVE_COUNTER = "SAVE_COUNTER"

    /** The premium flag's key in a Preferences DataStore. */
    @JvmField
    val PREMIUM_KEY: Preferences.Key<Boolean> = booleanPreferencesKey(KEY_PREMIUM)

    /**
     * packageName plus _preferences is the name of the app's default preferences file, so these
     * values match those read through the default preferences.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * The named helpers get their context from AppContextHolder.
     */
    private fun prefs(): SharedPreferences = prefs(AppContextHolder.get())

    // --- generic access ---

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
        prefs(context).getBoolean(key, default)

    /**
     * apply updates memory at once and the disk later, so a read straight after sees the new
     * value.
     */
    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /**
     * A missing key reads as null.
     */
    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    /**
     * A missing key reads as 0, so it cannot be told apart from a stored 0.
     */
    @JvmStatic
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    @JvmStatic
    fun putLong(value: Long, context: Context, key: String) {
        prefs(context).edit().putLong(key, value).apply()
    }

    /**
     * A missing key reads as 0, as in getLong.
     */
    @JvmStatic
    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) {
        prefs(context).edit().putInt(key, value).apply()
    }

    // --- premium ---

    @JvmStatic
    fun isPremium(): Boolean = prefs().getBoolean(KEY_PREMIUM, false)

    /**
     * Returns before the disk write; savePremiumStatus is the blocking form.
     */
    @JvmStatic
    fun setPremium(premium: Boolean) {
        prefs().edit().putBoolean(KEY_PREMIUM, premium).apply()
    }

    @JvmStatic
    fun savePremiumStatus(premium: Boolean) {
        // commit, so the status is on disk before the caller reports it
        prefs().edit().putBoolean(KEY_PREMIUM, premium).commit()
    }

    /** The premium flag, now and on each change. */
    @JvmStatic
    fun observeApp(): Flow<Boolean> = keyFlow(KEY_PREMIUM) { it.getBoolean(KEY_PREMIUM, false) }

    /** The stored access token, now and on each change. */
    @JvmStatic
    fun accessTokenFlow(): Flow<String?> = keyFlow(KEY_ACCESS_TOKEN) { it.getString(KEY_ACCESS_TOKEN, null) }

    /** Today's saves by tool (a fresh counter when none was stored), now and on each change. */
    @JvmStatic
    fun saveCounterFlow(): Flow<SaveCounter> = keyFlow(KEY_SAVE_COUNTER, ::readSaveCounter)

    @JvmStatic
    /** [saveCounter] under the name the usage-record callers use. */
    fun updateSaveCounter(counter: SaveCounter) = saveCounter(counter)

    /**
     * Stored as Gson JSON, so the field names of SaveCounter are part of the stored format.
     */
    fun saveCounter(counter: SaveCounter) {
        prefs().edit().putString(KEY_SAVE_COUNTER, Gson().toJson(counter)).apply()
    }

    /**
     * A missing key gives a new SaveCounter; text that is not valid JSON makes fromJson throw.
     */
    private fun readSaveCounter(p: SharedPreferences): SaveCounter =
        p.getString(KEY_SAVE_COUNTER, null)?.let { Gson().fromJson(it, SaveCounter::class.java) } ?: SaveCounter()

    /** What [read] gives now, and again each time [key] changes. */
    private fun <T> keyFlow(key: String, read: (SharedPreferences) -> T): Flow<T> = callbackFlow {
        // The current value is sent before the listener is registered, so every collector starts
        // with a value.
        val p = prefs()
        trySend(read(p))
        // The listener fires for every key in the file, and only the watched key sends; trySend
        // drops a value when the flow's buffer is full instead of blocking the callback.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, changed ->
            if (changed == key) trySend(read(sp))
        }
        p.registerOnSharedPreferenceChangeListener(listener)
        // The awaitClose lambda keeps a strong reference to the listener, which SharedPreferences
        // holds only weakly, and unregisters it when collection ends.
        awaitClose { p.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    // --- counters ---

    @JvmStatic
    fun getUsageCount(): Int = prefs().getInt(KEY_USAGE_COUNT, 0)

    /**
     * The usage count that loadCounter reads; reads as 0 until set.
     */
    @JvmStatic
    fun setUsageCount(count: Int) {
        prefs().edit().putInt(KEY_USAGE_COUNT, count).apply()
    }

    /**
     * SAVE_COUNT and USED_SAVE_COUNT are separate keys, and both read as 0 when missing.
     */
    @JvmStatic
    fun getSaveCount(): Int = prefs().getInt(KEY_SAVE_COUNT, 0)

    @JvmStatic
    fun setSaveCount(count: Int) {
        prefs().edit().putInt(KEY_SAVE_COUNT, count).apply()
    }

    @JvmStatic
    fun getUsedSaveCount(): Int = prefs().getInt(KEY_USED_SAVE_COUNT, 0)

    @JvmStatic
    fun setUsedSaveCount(count: Int) {
        prefs().edit().putInt(KEY_USED_SAVE_COUNT, count).apply()
    }

    // --- limited deal, sharing, settings flags ---

    @JvmStatic
    fun getLimitedDealStartTimeMillis(): Long = prefs().getLong(KEY_LIMITED_DEAL_START, 0L)

    /**
     * These flags all read false until they are set.
     */
    @JvmStatic
    fun isLimitedDealPopupDisabled(): Boolean = prefs().getBoolean(KEY_LIMITED_DEAL_POPUP_DISABLED, false)

    @JvmStatic
    fun isRefreshDisabled(): Boolean = prefs().getBoolean(KEY_REFRESH_DISABLED, false)

    @JvmStatic
    fun shouldSkipSharingPrompt(): Boolean = prefs().getBoolean(KEY_SKIP_SHARING_PROMPT, false)

    @JvmStatic
    fun setProCheckNeeded(needed: Boolean) {
        prefs().edit().putBoolean(KEY_PRO_CHECK_NEEDED, needed).apply()
    }

    @JvmStatic
    fun saveConsent(showConsent: Boolean) {
        prefs().edit().putBoolean(KEY_SHOW_CONSENT, showConsent).apply()
    }

    /**
     * Replaces any referrer stored before.
     */
    @JvmStatic
    fun storeReferrer(referrer: String) {
        prefs().edit().putString(KEY_REFERRER, referrer).apply()
    }
}

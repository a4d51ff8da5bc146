/*
 * Describes a limited-time deal parsed by Gson and decides when to offer it in one of two modes
 * chosen by mode. In count_down mode the deal runs for duration_in_min from a stored start time,
 * and any other mode uses the dd/MM/yyyy expiry_date. shouldShowLimitedDealPopup first checks show
 * and a user-disabled preference, then runs the mode check, which stores the current time through
 * PreferenceHelper when it returns true. isLimitedDealAvailable reads the stored start time back.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep

import appcontext.AppContextHolder

import com.facebook.appevents.T
import com.facebook.appevents.b0

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.coroutine.PreferenceHelper

@Keep
data class LimitedDealConfig(

    @SerializedName("show")
    val show: Boolean,

    @SerializedName("plan_id")
    val planId: String?,

    @SerializedName("start_from")
    val startFrom: Long?,

    @SerializedName("duration_in_min")
    val durationInMin: Int?,

    @SerializedName("expiry_date")
    val expiryDateString: String?,

    @SerializedName("mode")
    val mode: String,
) {

    /**
     * The match ignores case, so COUNT_DOWN also selects countdown mode, and every other string
     * takes the expiry-date path.
     */
    private fun isCountdownMode() = mode.equals("count_down", true)

    /**
     * Multiplying by a Long literal keeps the product from overflowing Int, so 30 minutes gives
     * 1,800,000. A missing duration or the expiry mode gives 0.
     */
    val durationMillis: Long
        get() = if (isCountdownMode()) {
            (durationInMin ?: 0) * 60000L
        } else {
            0L
        }

    /**
     * In countdown mode the deal stays available only while the time since the stored start is
     * under durationMillis. With a 30-minute duration, a start 10 minutes ago passes and one 31
     * minutes ago fails. Both modes also need show and the b0 check against the stored start.
     */
    fun isLimitedDealAvailable(): Boolean {
        val now = System.currentTimeMillis()
        val lastShow = PreferenceHelper.getLimitedDealStartTimeMillis()
        return if (isCountdownMode()) {
            show && now.b0(lastShow) && now - PreferenceHelper.getLimitedDealStartTimeMillis() < durationMillis
        } else {
            show && now.b0(lastShow)
        }
    }

    /**
     * When either mode check returns true it also writes the current time under
     * START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS, so this call changes stored state rather than only
     * reading it.
     */
    fun shouldShowLimitedDealPopup(): Boolean {
        return if (show && !PreferenceHelper.isLimitedDealPopupDisabled()) {
            if (isCountdownMode()) {
                shouldShowCountdownLimitedDeal()
            } else {
                shouldShowExpiryLimitedDeal()
            }
        } else {
            false
        }
    }

    private fun shouldShowCountdownLimitedDeal(): Boolean {
        if (durationInMin == null) {
            return false
        }
        // startFrom is given in seconds
        val showTime = (startFrom ?: return false).times(1000)
        val currentTime = System.currentTimeMillis()
        val today = Calendar.getInstance().T(null)
        val lastShowTime = PreferenceHelper.getLimitedDealStartTimeMillis()
        val lastShowDay = Calendar.getInstance().T(lastShowTime)
        // Start the countdown at most once per day
        if (currentTime >= showTime && today != lastShowDay) {
            PreferenceHelper.putLong(
                value = System.currentTimeMillis(),
                context = AppContextHolder.get(),
                key = "START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS",
            )
            return true
        }
        return false
    }

    private fun shouldShowExpiryLimitedDeal(): Boolean {
        val expiryDate = expiryDateString ?: return false
        if (expiryDate.isEmpty()) {
            return false
        }
        // Parsing uses the device locale. A null, empty or unparseable string gives false, because
        // the exception thrown by parse is caught and turned into null.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val date = try {
            dateFormat.parse(expiryDate)
        } catch (e: Exception) {
            null
        } ?: return false
        val today = Calendar.getInstance().T(null)
        val startOfDeal = Calendar.getInstance().T(date.time)
        val lastShowTime = PreferenceHelper.getLimitedDealStartTimeMillis()
        val lastShowDay = Calendar.getInstance().T(lastShowTime)
        // Needs today's T value to compare below the expiry date's value and to differ from the
        // stored start day before the start time is recorded.
        if (today < startOfDeal && today != lastShowDay) {
            PreferenceHelper.putLong(
                value = System.currentTimeMillis(),
                context = AppContextHolder.get(),
                key = "START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS",
            )
            return true
        }
        return false
    }

}

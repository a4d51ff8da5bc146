/*
 * Turns a Play billing or trial period into a short label. Joda-Time parses the ISO string, and
 * the first non-zero unit from years down to days is picked. A count above one uses the app's
 * plural unit string after the number. A count of one uses ICU's localized unit name, lowercased.
 */
package pricing

import android.content.res.Resources
import android.icu.text.RelativeDateTimeFormatter
import ixvelio.app.remove.R
import java.util.Locale
import org.joda.time.Period
import timber.log.Timber

/**
 * The length of an ISO-8601 billing or trial period (Play's "P1M", "P1Y", "P1W", "P3D") as text for
 * the plan labels: the largest non-zero unit, e.g. "3 days", "6 months", and the plain unit name
 * ("month", "year") for a count of one. An unreadable period is logged and gives "".
 */
fun formatPeriod(resources: Resources, isoPeriod: String?): String {
    val period = try {
        Period.parse(isoPeriod)
    } catch (e: Exception) {
        Timber.e(e)
        // Returning from inside the catch ends the function with the empty label.
        return ""
    }
    // The formatter is for the default locale; Direction.PLAIN gives the bare unit name with no
    // "last" or "next".
    val formatter = RelativeDateTimeFormatter.getInstance()
    fun unitName(unit: RelativeDateTimeFormatter.AbsoluteUnit): String =
        formatter.format(RelativeDateTimeFormatter.Direction.PLAIN, unit).lowercase(Locale.ROOT)
    // Only the largest non-zero unit is shown: "P1Y6M" gives the word for year and drops the
    // months.
    return when {
        period.years > 0 ->
            if (period.years > 1) "${period.years} " + resources.getString(R.string.cw_years)
            else unitName(RelativeDateTimeFormatter.AbsoluteUnit.YEAR)
        period.months > 0 ->
            if (period.months > 1) "${period.months} " + resources.getString(R.string.cw_months)
            else unitName(RelativeDateTimeFormatter.AbsoluteUnit.MONTH)
        // Joda keeps weeks apart from days, so "P1W" lands here while "P7D" goes on to the days
        // branch as "7 " plus the days string.
        period.weeks > 0 ->
            if (period.weeks > 1) "${period.weeks} " + resources.getString(R.string.cw_weeks)
            else unitName(RelativeDateTimeFormatter.AbsoluteUnit.WEEK)
        // A period of zero or one day gives the single-day unit name.
        else ->
            if (period.days > 1) "${period.days} " + resources.getString(R.string.cw_days)
            else unitName(RelativeDateTimeFormatter.AbsoluteUnit.DAY)
    }
}

/*
 * Turns a plan's total price into a per-month figure. Joda-Time parses the billing period into a
 * month count, and the price is divided by it and formatted in the device locale with the plan's
 * currency.
 */
package pricing

import java.util.Currency
import java.text.NumberFormat
import org.joda.time.Period
import timber.log.Timber

/**
 * The plan's price spread over the months of its ISO-8601 billing period ("P1Y" is 12 months,
 * "P6M" six), in whole currency units, e.g. 120,000,000 micros over "P1Y" in USD gives "$10".
 * Null for a period of one month or less, an unreadable period, or an unknown currency code.
 */
fun formatMonthlyPrice(currencyCode: String, priceMicros: Long, isoPeriod: String?): String? {
    val months = try {
        val period = Period.parse(isoPeriod)
        when {
            // Years take precedence over months, so "P1Y6M" counts as 12 months, not 18.
            period.years > 0 -> period.years * 12
            period.months > 0 -> period.months
            else -> 0
        }
    } catch (e: Exception) {
        // Any parse failure becomes 0 months and therefore null below.
        0
    }
    if (months <= 1) return null
    return try {
        // The division by months comes first, then the scaling to units: 120,000,000 / 12 =
        // 10,000,000, then / 1E6 = 10.0.
        val monthlyPrice = priceMicros / months / 1E06F
        val currencyFormat = NumberFormat.getCurrencyInstance()
        // With no fraction digits the figure is rounded to whole units.
        currencyFormat.maximumFractionDigits = 0
        currencyFormat.currency = Currency.getInstance(currencyCode)
        currencyFormat.format(monthlyPrice)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/*
 * Compares times by local calendar day, reducing each one to that day's midnight.
 */
package com.facebook.appevents

import java.util.Calendar

/**
 * Start of the day (local time, in epoch milliseconds) that holds [millis], or that holds this calendar's own time
 * when [millis] is null. LimitedDealConfig compares days with it.
 */
fun Calendar.T(millis: Long?): Long {
    // Moves this calendar itself, not a copy, which is why b0 takes a fresh instance for each
    // side; for example, 15:40:12.345 local time becomes 00:00:00.000 of the same day.
    if (millis != null) timeInMillis = millis
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return timeInMillis
}

/** Whether this time and [other] (both epoch milliseconds) fall on the same local day. */
fun Long.b0(other: Long): Boolean = Calendar.getInstance().T(this) == Calendar.getInstance().T(other)

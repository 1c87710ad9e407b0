/*
 * A new DateFormat is fetched on each call, so no instance is shared between threads; e.g. 0 gives
 * the epoch moment in local time.
 */
package utils

import java.text.DateFormat
import java.util.Date

/** Formats stored times (ms) for display, in the device's locale and time zone. */
object DateFormatter {
    @JvmStatic
    fun format(date: Long): CharSequence =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(date))
}

/*
 * Formats dates for the recognition screens by passing their epoch milliseconds to DateFormatter
 * and taking its text.
 */
package dates

import java.util.Date
import utils.DateFormatter

/** Date formats of the recognition screens. */
enum class DateFormats {
    /** Date and time as shown in lists, in the device's locale. */
    DISPLAY;

    fun format(date: Date): String = DateFormatter.format(date.time).toString()
}

/*
 * Returns the current time either as truncated Unix seconds or as a millisecond timestamp in the
 * device time zone with a numeric offset.
 */
package ai.gardetor.app.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    fun currentUnixSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    fun currentIsoTimestamp(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        return sdf.format(Calendar.getInstance().time)
    }
}

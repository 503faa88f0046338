package time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Times as the backend sends them ("yyyy-MM-dd HH:mm:ss", the device's time zone) in epoch
 * milliseconds.
 */
object TimeHelper {

    private const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"

    fun currentMillis(): Long = System.currentTimeMillis()

    /** The time in milliseconds, or 0 when [time] is missing or not in the server's format. */
    fun parseMillis(time: String?): Long {
        if (time.isNullOrBlank()) return 0L
        return try {
            SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(time)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}

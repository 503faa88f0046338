/*
 * Uploads saved ANR reports and then starts the watchdog that records new ones. Only the first
 * call to start proceeds, guarded by the started flag under @Synchronized. When auto-logging of
 * app events is enabled, start first calls sendReports. sendReports loads the report files, keeps
 * the valid ones, sorts them, uploads at most five and deletes files only after the server reports
 * success. Each entry point returns early when FensaTix.isCrashed is true for this class, and
 * passes any Throwable to FensaTix.onCrash.
 */
package anr

import com.facebook.FacebookSdk
import fensatix.FensaTix
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.Utility

internal object AnrReporter {
  private const val MAX_REPORT_UPLOAD = 5
  private val started = AtomicBoolean(false)

  @JvmStatic
  @Synchronized
  fun start() {
    if (FensaTix.isCrashed(this::class.java)) {
      return
    }

    try {
      // getAndSet flips the flag before any other work, so a later call returns at once even if
      // the first call threw partway through.
      if (started.getAndSet(true)) {
        return
      }

      if (FacebookSdk.getAutoLogAppEventsEnabled()) {
        sendReports()
      }

      // The watchdog is started whether or not reports were sent.
      AnrWatchdog.start()
    } catch (t: Throwable) {
      FensaTix.onCrash(t, this::class.java)
    }
  }

  @JvmStatic
  fun sendReports() {
    if (FensaTix.isCrashed(this::class.java)) {
      return
    }
    try {
      if (!Utility.isDataProcessingRestricted) {
        val reportFiles = InstrumentUtility.listAnrReportFiles()

        val validReports =
            reportFiles.map { InstrumentData.Builder.load(it) }.filter(InstrumentData::isValid)

        // The comparator answers 0 (treat as equal) when the crashed flag is set or compareTo
        // throws, so the sort still completes.
        val orderedValidReports =
            validReports.sortedWith { o1, o2 ->
              if (FensaTix.isCrashed(this::class.java)) {
                0
              } else {
                try {
                  o1.compareTo(o2)
                } catch (t: Throwable) {
                  FensaTix.onCrash(t, this::class.java)
                  0
                }
              }
            }

        val limitedValidReports = JSONArray()
        // Only the first five in sorted order go into the request; with eight valid reports, the
        // last three in that order are not in this upload.
        orderedValidReports.take(MAX_REPORT_UPLOAD).forEach { limitedValidReports.put(it) }

        // A null jsonObject leaves every report file in place, just as a non-null error does.
        InstrumentUtility.sendReports(
            "anr_reports",
            limitedValidReports
        ) { response ->
          if (!FensaTix.isCrashed(this::class.java)) {
            try {
              try {
                // Reports are cleared only when error is null and the JSON "success" flag is true. A
                // JSONException leaves the files on disk.
                if (response.error == null) {
                  response.jsonObject?.let { responseJson ->
                    if (responseJson.getBoolean("success")) {
                      orderedValidReports.forEach(InstrumentData::clear)
                    }
                  }
                }
              } catch (e: JSONException) {
              }
            } catch (t: Throwable) {
              FensaTix.onCrash(t, this::class.java)
            }
          }
        }
      }
    } catch (t: Throwable) {
      FensaTix.onCrash(t, this::class.java)
    }
  }

}

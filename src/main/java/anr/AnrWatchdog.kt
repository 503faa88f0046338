/*
 * Checks every 500 ms for this app's processes in the not-responding state and saves an ANR report
 * when it finds one. start schedules checkRunnable on a single-thread scheduler with no initial
 * delay. Each run gets ActivityManager from the application context and hands it to
 * checkProcesses. checkProcesses compares the main thread's stack trace with the last one saved,
 * so the same state is not saved twice.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import fensatix.FensaTix
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

internal object AnrWatchdog {
  private val scheduler = Executors.newSingleThreadScheduledExecutor()
  /**
   * Error entries are matched against this uid, so entries for other apps' processes are skipped.
   */
  private val myUid = Process.myUid()
  /**
   * Starts as an empty string and is read and written only in checkProcesses, on the scheduler
   * thread.
   */
  private var lastReportedState: String? = ""

  private val checkRunnable = Runnable { runCheck() }

  private fun runCheck() {
    if (FensaTix.isCrashed(this::class.java)) {
      return
    }
    try {
      val activityManager =
          FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      checkProcesses(activityManager)
    } catch (e: Exception) {
      // Exceptions here are ignored
    } catch (t: Throwable) {
      FensaTix.onCrash(t, this::class.java)
    }
  }

  @JvmStatic
  fun checkProcesses(activityManager: ActivityManager?) {
    if (FensaTix.isCrashed(this::class.java) || activityManager == null) {
      return
    }
    try {
      activityManager.processesInErrorState?.forEach { anrInfo ->
        if (anrInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
            anrInfo.uid == myUid) {
          val mainThread = Looper.getMainLooper().thread
          val mainMetadata = InstrumentUtility.getStackTrace(mainThread)
          if (mainMetadata != lastReportedState && InstrumentUtility.isSDKRelatedThread(mainThread)) {
            // Report only when the main thread state differs from the last reported one
            lastReportedState = mainMetadata
            InstrumentData.Builder.build(anrInfo.shortMsg, mainMetadata).save()
          }
        }
      }
    } catch (t: Throwable) {
      FensaTix.onCrash(t, this::class.java)
    }
  }

  @JvmStatic
  fun start() {
    if (FensaTix.isCrashed(this::class.java)) {
      return
    }
    try {
      // With a fixed delay, the next check starts 500 ms after the previous one ends, so checks
      // never overlap; each call to start adds another repeating task.
      scheduler.scheduleWithFixedDelay(
          checkRunnable,
          0,
          500,
          TimeUnit.MILLISECONDS
      )
    } catch (t: Throwable) {
      FensaTix.onCrash(t, this::class.java)
    }
  }
}

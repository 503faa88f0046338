/*
 * Keeps a weak set of objects whose code has crashed and, after enable() is called, passes each
 * crash to the Facebook SDK's exception analyzer and saves it as CrashShield instrument data when
 * automatic app-event logging is on. isReportingEnabled returns false, so rethrowOnMainThread
 * posts nothing.
 */
package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    /**
     * Keys are held weakly, so a recorded object drops out of the set once nothing else references
     * it, and isCrashed then returns false.
     */
    private val crashedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun isReportingEnabled(): Boolean {
        return false
    }

    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun onCrash(e: Throwable?, o: Any) {
        // Until enable() runs, crashes are neither recorded nor reported, so isCrashed stays false
        // for every object.
        if (!enabled) {
            return
        }
        crashedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }

    @JvmStatic
    fun rethrowOnMainThread(e: Throwable?) {
        if (isReportingEnabled()) {
            // The throwable is wrapped and thrown from a task posted to the main looper, so it
            // surfaces outside the current call stack.
            Handler(Looper.getMainLooper()).post { throw RuntimeException(e) }
        }
    }
}

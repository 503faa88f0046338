package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.i_2
import instrument.CrashAnalyzer
import instrument.InstrumentReport
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    /**
     * Weak keys keep this set from holding recorded objects alive. Adding the same object twice
     * has no effect.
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
        // Until enable() is called, crashes are neither recorded nor reported.
        if (!enabled) {
            return
        }
        // The object is recorded before reporting, so isCrashed returns true even if reporting
        // throws.
        crashedObjects.add(o)
        if (i_2.p()) {
            CrashAnalyzer.analyze(e)
            InstrumentReport.Builder.build(e, InstrumentReport.Type.FensaTix).save()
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
            Handler(Looper.getMainLooper()).post { throw RuntimeException(e) }
        }
    }
}

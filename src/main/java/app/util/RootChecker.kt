/*
 * Reports whether the device looks rooted by chaining four checks with short-circuit OR. The
 * checks look for known folders that exist, known binaries under any listed path prefix, any
 * enabled app from a package list, and the RootDetector result. All lists come from
 * RootIndicators, and the first check that returns true stops the rest.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import app.res.styleable.RootIndicators
import java.io.File
import rootdetection.RootDetector

object RootChecker {

    private fun isRootingAppEnabled(packageName: String, packageManager: PackageManager): Boolean {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        return try {
            // An app that is not installed gives false, and one that is installed but disabled
            // does not count.
            packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun hasRootedFolders(): Boolean {
        return RootIndicators.Rooted_Folders.any { File(it).exists() }
    }

    // Any suspicious app installed that can root the device
    private fun hasRootingApps(context: Context): Boolean {
        return RootIndicators.Rooting_Apks.any {
            isRootingAppEnabled(it, context.packageManager)
        }
    }

    private fun hasBinaryInPath(binary: String): Boolean {
        // Prefix and binary are joined as they are, so each prefix needs its own trailing
        // separator.
        return RootIndicators.pathPrefixes.any { prefix ->
            File(prefix + binary).exists()
        }
    }

    // Any suspicious binary exist in a system folder that can allow the device to be rooted
    private fun hasRootBinaries(): Boolean {
        return RootIndicators.Binary_Names.any { hasBinaryInPath(it) }
    }

    // Delegates to the root detection helper
    private fun isRootDetectedByLibrary(context: Context): Boolean {
        return RootDetector(context).isRooted()
    }

    fun isDeviceRooted(context: Context): Boolean {
        // The checks run in this order, so the package lookups and the library run only when the
        // file checks find nothing.
        return hasRootedFolders() ||
                hasRootBinaries() ||
                hasRootingApps(context) ||
                isRootDetectedByLibrary(context)
    }
}

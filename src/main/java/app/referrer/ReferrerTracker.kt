/*
 * Reads the install referrer once per install, through the Play install referrer client.
 * fetchReferrer checks a flag in shared preferences and, while it is false, opens a connection.
 * When setup finishes, the listener reads the referrer, passes on those containing "fb" or
 * "facebook", sets the flag, and closes the connection. The flag is set only after an OK reply or
 * FEATURE_NOT_SUPPORTED, so other response codes, failed connections and RemoteException leave it
 * false, and a later fetch tries again.
 */
package app.referrer

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.FacebookSdk
import fensatix.FensaTix

/**
 * Reads the install referrer only once and passes it on when it matches "fb" or "facebook".
 */
object ReferrerTracker {

    /**
     * Read from preferences on every access, not cached, so the flag becomes true as soon as
     * saveReferrerFlag has been applied.
     */
    private val isReferrerUpdated: Boolean
        get() = FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE)
                .getBoolean("is_referrer_updated", false)

    @JvmStatic
    fun fetchReferrer(callback: ReferrerCallback) {
        // Once the flag is true, no client is built and the callback is never called.
        if (!isReferrerUpdated) {
            requestReferrer(callback)
        }
    }

    /**
     * apply writes asynchronously, but later reads in the same process see the new value at once.
     */
    private fun saveReferrerFlag() {
        FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE)
                .edit().putBoolean("is_referrer_updated", true)
                .apply()
    }

    private fun requestReferrer(callback: ReferrerCallback) {
        val referrerClient = InstallReferrerClient.newBuilder(FacebookSdk.getApplicationContext()).build()

        val referrerListener = ReferrerStateListener(referrerClient, callback)
        try {
            // If startConnection throws, the exception is ignored and the flag stays false, so a
            // later call retries.
            referrerClient.startConnection(referrerListener)
        } catch (e: Exception) {
        }
    }

    class ReferrerStateListener(
            private val client: InstallReferrerClient,
            private val callback: ReferrerCallback
    ) : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // When FensaTix.isCrashed(this) is true, the method returns before reading the
            // referrer or ending the connection.
            if (FensaTix.isCrashed(this)) {
                return
            }

            try {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // A RemoteException ends the connection and returns without setting the
                        // flag, so the next fetch asks again.
                        val response: ReferrerDetails = try {
                            client.getInstallReferrer()
                        } catch (e: RemoteException) {
                            try {
                                client.endConnection()
                            } catch (ex: Exception) {
                            }
                            return
                        }

                        val referrer = response.getInstallReferrer()
                        // contains matches any substring and is case-sensitive: a referrer with
                        // "fb" anywhere in it matches, but "FB" does not.
                        if (referrer != null &&
                                (referrer.contains("fb") || referrer.contains("facebook"))) {
                            callback.onReferrerReceived(referrer)
                        }
                        // The flag is set whether or not the referrer matched, so a non-matching
                        // referrer is not fetched again.
                        ReferrerTracker.saveReferrerFlag()
                    }
                    // Devices without the feature are also marked done, so they are not asked
                    // again.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                        ReferrerTracker.saveReferrerFlag()
                    else -> {
                        // do nothing
                    }
                }

                // Every response code reaches this point and closes the connection; only the
                // RemoteException path returns earlier, after closing its own.
                try {
                    client.endConnection()
                } catch (e: Exception) {
                }
            } catch (t: Throwable) {
                // Any throwable goes to FensaTix instead of escaping the listener.
                FensaTix.onCrash(t, this)
            }
        }

        /**
         * A dropped service connection starts no reconnect; the flag stays as it was.
         */
        override fun onInstallReferrerServiceDisconnected() {
            // do nothing
        }
    }

    /**
     * Called at most once per request, and only with a non-null referrer that matched.
     */
    interface ReferrerCallback {
        fun onReferrerReceived(referrer: String)
    }
}

package app.res.styleable

/**
 * Files, packages and binaries whose presence shows that a device has been rooted.
 */
object RootIndicators {

    val Rooted_Folders = listOf(
        "/system/app/Superuser.apk",
        "/system/app/SuperSU.apk",
        "/system/etc/init.d/99SuperSUDaemon",
        "/system/xbin/daemonsu",
        "/dev/com.koushikdutta.superuser.daemon/",
        "/data/adb/magisk",
    )

    val Rooting_Apks = listOf(
        "com.topjohnwu.magisk",
        "eu.chainfire.supersu",
        "com.noshufou.android.su",
        "com.noshufou.android.su.elite",
        "com.koushikdutta.superuser",
        "com.thirdparty.superuser",
        "com.yellowes.su",
    )

    /** Each prefix ends with a separator, since the binary name is appended directly. */
    val pathPrefixes = listOf(
        "/sbin/",
        "/su/bin/",
        "/system/bin/",
        "/system/xbin/",
        "/system/sd/xbin/",
        "/system/bin/failsafe/",
        "/data/local/",
        "/data/local/bin/",
        "/data/local/xbin/",
    )

    val Binary_Names = listOf(
        "su",
        "busybox",
        "magisk",
    )
}

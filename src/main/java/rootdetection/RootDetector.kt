package rootdetection

import android.content.Context
import android.os.Build

/**
 * Root checks that need no file access: a system image signed with test keys is not a release
 * build and allows root.
 */
class RootDetector(context: Context) {

    fun isRooted(): Boolean = Build.TAGS?.contains("test-keys") == true
}

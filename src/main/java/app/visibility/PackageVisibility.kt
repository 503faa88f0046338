package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    /**
     * Returns 0 for itself, 1 when Visibilities.INSTANCE.isPrivate accepts the other, otherwise -1; never null.
     */
    override fun compareTo(visibility: Visibility): Int? = if (this === visibility) 0
    else if (Visibilities.INSTANCE.isPrivate(visibility)) 1
    else -1

    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }
}

package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.l0_2
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2

object PackageVisibility : m0_2("package", false) {
    /**
     * Returns 0 for itself, 1 when l0_2.a.b accepts the other, otherwise -1; never null.
     */
    override fun a(visibility: m0_2): Int? = if (this === visibility) 0
    else if (l0_2.a.b(visibility)) 1
    else -1

    override fun b(): String {
        return "public/*package*/"
    }

    override fun d(): m0_2 {
        return l0_2.g_2.c
    }
}

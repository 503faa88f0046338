package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.l0_2
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2

object ProtectedAndPackageVisibility :
    m0_2("protected_and_package", true) {
    override fun a(visibility: m0_2): Int? {
        if (this == visibility) return 0
        // Unlike PackageVisibility, comparing with l0_2.b_2.c returns null rather than -1.
        if (visibility === l0_2.b_2.c) return null
        return if (l0_2.a.b(visibility)) 1 else -1
    }

    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun d(): m0_2 = l0_2.g_2.c
}

package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.f0_2
import androidx.core.view.g0_2

/**
 * Releases the [TagHolder] of each view that [g0_2.a] yields for this view.
 */
fun View.releaseTagsRecursively() {
    g0_2.a(this).forEach { it.tag().release() }
}

/**
 * Releases the [TagHolder] of each view that [f0_2.a] yields for this group.
 */
fun ViewGroup.releaseGroupTags() {
    f0_2.a(this).forEach { it.tag().release() }
}

/**
 * setTag with a key requires a resource id, otherwise it throws.
 */
private val holderTagKey: Int = ViewTagIds.holderTag
private val flagTagKey: Int = ViewTagIds.flagTag

private fun View.tag(): TagHolder {
    // The holder is created and stored on first access, so each view keeps one.
    return getTag(holderTagKey) as TagHolder? ?: TagHolder().also { setTag(holderTagKey, it) }
}

fun View.flag(flag: Boolean) {
    setTag(flagTagKey, flag)
}

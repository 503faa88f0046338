package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.descendants

/**
 * Releases the [TagHolder] of each view that [allViews] yields for this view.
 */
fun View.releaseTagsRecursively() {
    this.allViews.forEach { it.tag().release() }
}

/**
 * Releases the [TagHolder] of each view that [descendants] yields for this group.
 */
fun ViewGroup.releaseGroupTags() {
    this.descendants.forEach { it.tag().release() }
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

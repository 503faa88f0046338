package app.view

import com.quavebex.dominos.R

/** The keys of the tags the app stores on views. */
object ViewTagIds {
    val holderTag: Int get() = R.id.view_tag_holder
    val flagTag: Int get() = R.id.view_tag_flag
}

package app.lrucache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The disk-cache strategy the app's Glide image loads use.
 */
object ImagePlaceholder {

    val diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC

    val instance: DiskCacheStrategy get() = diskCacheStrategy

    val DEFAULT: DiskCacheStrategy get() = diskCacheStrategy
}

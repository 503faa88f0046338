package com.quavebex.dominos.ui.main.product

import adapter.BaseListAdapter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import databinding.ListItemSizeBinding
import com.quavebex.dominos.io.models.menu.Size
import app.lrucache.ImagePlaceholder
import io.reactivex.subjects.PublishSubject
import app.util.setThrottledClick
import com.quavebex.dominos.R

/**
 * Adapter for displaying pizza size options.
 */
class SizeAdapter: BaseListAdapter()
{
    /**
     * Starts at position 0 and is created on the first read of selectedIndex or
     * selectedIndexState.
     */
    private fun createSelectedIndex(): MutableLiveData<Int> = MutableLiveData(0)
    private val selectedIndexLazy = lazy { createSelectedIndex() }
    
    /**
     * Selected size position, exposed as live data
     */
    val selectedIndex: MutableLiveData<Int> get() = selectedIndexState

    /**
     * Mutable live data holding the selected size position
     */
    val selectedIndexState: MutableLiveData<Int> get() = selectedIndexLazy.value

    /**
     * Emits the tapped position. This adapter never moves selectedIndex itself.
     */
    val clickSubject: PublishSubject<Int> = PublishSubject.create()
    
    inner class SizeViewHolder(
        itemView: ListItemSizeBinding
    ): BaseListAdapter.BaseViewHolder(itemView) {

        private val defaultNameColors = itemView.sizeName.textColors

        /**
         * Returns the fallback drawable resource for a given size
         * Maps size names to specific drawable resources
         */
        private fun getSizeIcon(size: Size?): Int? {
            // Brooklyn and Jumbo share one icon. An unknown or null size name returns null, and
            // the current image is left as it is.
            return when (size?.size) {
                "Brooklyn" -> R.drawable.ic_size_jumbo
                "Jumbo" -> R.drawable.ic_size_jumbo
                "Large" -> R.drawable.ic_size_large
                "Medium" -> R.drawable.ic_size_medium
                else -> null
            }
        }

        /**
         * Handles click events for size selection
         * Only emits click event if the size is available
         */
        private fun emitSizeClick(size: Size?, adapter: SizeAdapter, position: Int) {
            // Only isAvailable == true emits, so an unavailable size, a null size or a null flag
            // produces no click.
            if (size?.isAvailable == true)
                adapter.clickSubject.onNext(position)
        }

        override fun bind(data: Any?, position: Int) {
            bindSize(data as Size?, position)
        }

        /**
         * Binds a Size object to the view item
         * Handles:
         * - Size name display
         * - Size availability state
         * - Image loading/fallback
         * - Selection state
         * - Click handling
         */
        fun bindSize(size: Size?, position: Int) = with(binding as ListItemSizeBinding) {
            val adapter = this@SizeAdapter
            
            // Handle size availability overlay
            overlayView.setVisibility(if(size?.isAvailable == false) View.VISIBLE else View.GONE)

            // Load size image with fallback
            val imageUrl = size?.imageUrl
            // The fallback icon is used only when the size has no image URL or when the chained
            // into(...) call returns null.
            if (imageUrl == null || Glide.with(sizeImage.context).load(imageUrl)
                    .dontAnimate().disallowHardwareConfig().diskCacheStrategy(ImagePlaceholder.DEFAULT)
                    .into(sizeImage) == null)
            {
                getSizeIcon(size)?.let { sizeImage.setImageResource(it) }
            }

            // Set selection state for image
            val isImgSelected = adapter.selectedIndex.value == position
            // The selected position is drawn with enabled set to false on the image, the frame and
            // the name. Every other position stays enabled.
            sizeImage.setEnabled(!isImgSelected)
            // Tint the image, with a different color for unavailable sizes
            sizeImage.setColorFilter(PorterDuffColorFilter(sizeImage.context.resources.getColor(R.color.size_tint, null), PorterDuff.Mode.SRC_ATOP))
            // The default tint is always applied first. It is replaced only when availability is
            // known to be false, so a null size keeps the default.
            if (size?.isAvailable == false)
                sizeImage.setColorFilter(PorterDuffColorFilter(sizeImage.context.resources.getColor(R.color.size_unavailable, null), PorterDuff.Mode.SRC_ATOP))

            // Set selection state for text overlay
            val isSelected = adapter.selectedIndex.value == position
            sizeItemSelected.setEnabled(!isSelected)

            // Set size name
            sizeName.text = size?.sizeName
            
            // Set selection state for text
            val isTextSelected = adapter.selectedIndex.value == position
            sizeName.setEnabled(!isTextSelected)
            if (size?.isAvailable == false)
                sizeName.setTextColor(sizeName.context.resources.getColor(R.color.size_unavailable, null))
            else
                sizeName.setTextColor(defaultNameColors)
            
            // Set up click handling
            itemView.setThrottledClick {
                // position is the value captured when the row was bound.
                emitSizeClick(size, adapter, position)
            }
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        return SizeViewHolder(
            itemView = ListItemSizeBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent   = */ parent,
                /* attach   = */ false
            )
        )
    }
}

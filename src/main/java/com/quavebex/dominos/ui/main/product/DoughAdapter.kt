package com.quavebex.dominos.ui.main.product

import adapter.BaseListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.basket.MenuController
import com.bumptech.glide.Glide
import databinding.ListItemDoughBinding
import com.quavebex.dominos.io.models.menu.Pan
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.Spec
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findDefaultSpec
import com.quavebex.dominos.io.models.menu.findPan
import com.quavebex.dominos.io.models.menu.findSelectedCombined
import com.quavebex.dominos.io.models.menu.findSelectedSpec
import io.reactivex.subjects.PublishSubject
import app.util.setThrottledClick

/**
 * Adapter for displaying pizza dough/crust options in a RecyclerView.
 * Manages the display and selection of different pizza crust types for a given product.
 * 
 * This adapter is responsible for:
 * - Displaying available dough options
 * - Handling dough selection
 * - Managing dough availability
 *
 * @property product The current pizza product being customized
 * @property menuController Controller for accessing menu data
 */
class DoughAdapter constructor(
    val product: Product?,
    val menuController: MenuController
): BaseListAdapter()
{
    // Default pan of the product's default spec, otherwise the pan of the first combined pan size of the menu
    var selectedPan: Pan? = product?.findDefaultSpec()?.findDefaultPan(menuController.menu)
        ?: menuController.menu.pansizes?.combined?.takeIf { it.isNotEmpty() }?.get(0)?.findPan(menuController.menu)
    /**
     * Emits the tapped Pan. A click does not change selectedPan, so the caller has to call
     * setSelectedBread.
     */
    val panClicks: PublishSubject<Pan> = PublishSubject.create()

    inner class PanViewHolder constructor(
        itemView: ListItemDoughBinding
    ): BaseListAdapter.BaseViewHolder(itemView)
    {

        override fun bind(data: Any?, position: Int) {
            // Items must be Pan or null. Any other type fails the cast with ClassCastException.
            bindPan(data as Pan?, position)
        }

        /**
         * Handles click events for pan selection
         * Validates pan availability before emitting click event
         */
        private fun emitPanClick(pan: Pan?, adapter: DoughAdapter) {
            // Checkbox taps and row taps both pass through the same check. A null or unavailable
            // pan emits nothing, and both paths emit the same Pan.
            if (pan != null && pan.isAvailable) {
                adapter.panClicks.onNext(pan)
            }
        }

        /**
         * Handles click events for entire pan item
         * Validates pan availability before emitting click event
         */
        private fun emitPanTap(pan: Pan?, adapter: DoughAdapter) {
            if (pan != null && pan.isAvailable) {
                adapter.panClicks.onNext(pan)
            }
        }

        /**
         * Binds a Pan object to the view item
         * Handles:
         * - Pan image loading
         * - Availability state
         * - Text content (name and description)
         * - Selection state
         * - Click handling
         */
        fun bindPan(pan: Pan?, position: Int) = with(binding as ListItemDoughBinding) {
            val adapter = this@DoughAdapter
            
            // Load pan image
            Glide.with(itemView.context)
                .load(pan?.imageUrl)
                .placeholder(null)
                .into(sizeImage)

            // Handle availability overlay
            val isUnavailable = pan != null && !pan.isAvailable
            // A null pan shows no overlay. Only a known pan with isAvailable false is covered.
            disableContainer.setVisibility(if(isUnavailable) View.VISIBLE else View.GONE)
            
            // Set text content
            sizeName.text = pan?.panName
            sizeDescription.text = pan?.panDescription
            
            // Set selection state
            sizeSelected.isChecked = adapter.getSelectedBread() == pan

            // Set up click handling
            sizeSelected.setThrottledClick {
                emitPanClick(pan, adapter)
            }

            itemView.setThrottledClick {
                emitPanTap(pan, adapter)
            }
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        return PanViewHolder(
            ListItemDoughBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent   = */ parent,
            /* attach   = */ false
            )
        )
    }

    /**
     * Gets the currently selected bread/pan type
     */
    fun getSelectedBread(): Pan? {
        return selectedPan
    }

    /**
     * Sets the currently selected bread/pan type
     */
    fun setSelectedBread(pan: Pan?) {
        // Only updates the field. bindPan sets the checkbox state by comparing with ==, so rows
        // show the change once they are rebound.
        selectedPan = pan
    }

    /**
     * Retrieves the selected specification, used in combination with product and pan type
     * to determine the appropriate product variant
     */
    val selectedSpec: Spec? get() {
        // Derives the spec from the selected pan's combined entry in the menu. Returns null
        // whenever product is null, and a null pan passes null to findSelectedSpec.
        return product?.findSelectedSpec(this.selectedPan?.findSelectedCombined(menuController.menu))
    }
}

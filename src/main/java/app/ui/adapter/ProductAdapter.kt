/*
 * Renders suggested products with an image, a name and an add-for-price button, and emits the
 * tapped product through productSubject. PriceFormatter builds the button label from the product's
 * default price and the euro rate read from menuController.menu. Because of that, the menu is read
 * on every bind.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.basket.MenuController
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import app.util.PriceFormatter
import app.util.setClickAction
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import databinding.ListItemSuggestionBinding
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findDefaultPrice
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import app.lrucache.ImagePlaceholder
import io.reactivex.subjects.PublishSubject
class ProductAdapter(val menuController: MenuController) : BaseListAdapter() {

    /**
     * Does not replay, so a tap with no subscriber is lost.
     */
    val productSubject: PublishSubject<Product> = PublishSubject.create()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val binding = ListItemSuggestionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProductViewHolder(binding)
    }

    inner class ProductViewHolder(itemView: ListItemSuggestionBinding) : BaseViewHolder(itemView) {

        @Suppress("UNCHECKED_CAST")
        override fun onBind(data: Any?, position: Int) {
            bind(data as Product?, position)
        }

        fun bind(product: Product?, position: Int) {
            val context = itemView.context
            val binding = binding as ListItemSuggestionBinding
            // Loads with a placeholder and no animation, disables hardware bitmaps, and uses
            // ImagePlaceholder.instance as the disk cache strategy.
            Glide.with(context)
                .load(product?.imageUrl)
                .placeholder(R.drawable.ic_placeholder)
                .dontAnimate()
                .disallowHardwareConfig()
                .diskCacheStrategy(ImagePlaceholder.instance)
                .into(binding.checkoutItemImage)

            binding.checkoutItemName.text = product?.name
            val actionButton = binding.addNowButton
            // A null product or a missing default price passes an empty string as the price to the
            // formatter.
            actionButton.text =
                PriceFormatter.formatPriceDisplay(
                    actionButton.context,
                    R.string.add_for_price,
                    product?.findDefaultPrice() ?: "",
                    menuController.menu.getEuroRateForBG(),
                )

            // A null product still gets a click action, but that action emits nothing.
            actionButton.setClickAction {
                productSubject.emitProduct(product)
            }
        }

        private fun PublishSubject<Product>.emitProduct(product: Product?) {
            product?.let {
                onNext(product)
            }
        }
    }
}

/*
 * Binds one product row in a menu list. Pizza products show a half image and may show a group
 * header, and other products show a full image. The add button either opens the product's group
 * through groupListener or emits the prepared product on productSubject. In reorder mode, tapping
 * the whole row emits on expandSubject. The header decision depends on pizzaGroupName, which every
 * holder shares, so the result depends on the order in which rows are bound.
 */
package app.menu

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import app.basket.MenuController
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setThrottledClick
import adapter.BaseListAdapter
import navigation.FragmentNavigator
import databinding.ListItemProductMenuBinding
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findCategory
import com.quavebex.dominos.io.models.menu.findCategoryByOriginId
import com.quavebex.dominos.io.models.menu.findCategoryToppings
import com.quavebex.dominos.io.models.menu.fillProductToppingsFromCategoryToppings
import com.quavebex.dominos.io.models.menu.findDefaultPrice
import com.quavebex.dominos.io.models.menu.isAvailable
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.subjects.PublishSubject
class ProductMenuAdapter(
    val menuController: MenuController,
    val groupListener: FragmentNavigator? = null,
    val groupMode: Boolean = false,
) : BaseListAdapter() {

    /**
     * Holds the group name of the last pizza row bound by any holder. Suppose pizza rows A (group
     * X), B (X) and C (Y) are bound in that order: A and C show headers and B does not. Non-pizza
     * rows leave this value unchanged.
     */
    private var pizzaGroupName: String? = null
    private var hasPizzaSelection: Boolean? = false

    /**
     * Emits a product whose group flag is false, after its toppings have been filled, when its add
     * button is tapped.
     */
    val productSubject = PublishSubject.create<Product>()
    /**
     * Emits true when a row is tapped during a reorder.
     */
    val expandSubject = PublishSubject.create<Boolean>()

    inner class ProductViewHolder(itemView: ListItemProductMenuBinding) : BaseViewHolder(itemView) {
        override fun bind(data: Any?, position: Int) {
            bindProduct(data as Product?, position)
        }

        fun bindProduct(product: Product?, position: Int) {
            val itemView = itemView
            val binding = viewBinding as ListItemProductMenuBinding
            // The feature flag picks whether the category is looked up by origin id or by plain
            // id. A null product or a missing category counts as not a pizza.
            val isPizzaProduct = if (FeatureFlags.useOriginCategoryIds()) {
                product != null && (product.findCategoryByOriginId(menuController.menu)?.isPizzaCategory() ?: false)
            } else {
                product != null && (product.findCategory(menuController.menu)?.isPizzaCategory() ?: false)
            }

            binding.content.imageHalf.visibility = if (isPizzaProduct) View.VISIBLE else View.GONE
            binding.content.image.visibility = if (isPizzaProduct) View.GONE else View.VISIBLE

            if (isPizzaProduct) {
                // The first check covers the state before any pizza row has been bound. After
                // that, a row counts as new only when its group name differs from the last one
                // stored.
                val newPizza = pizzaGroupName == null || !pizzaGroupName.equals(product?.pizzaGroupName)
                pizzaGroupName = product?.pizzaGroupName

                // The group header is shown only on the first product of a new pizza group
                binding.groupHeader.visibility = if (newPizza && !groupMode && pizzaGroupName != null && hasPizzaSelection == false
                ) View.VISIBLE else View.GONE
                binding.groupTitle.text = product?.pizzaGroupName

                // The modificationStamp signature, which is 0 when the stamp is missing, makes a
                // changed stamp load a fresh image instead of the cached one. The memory cache is
                // skipped entirely.
                Glide.with(itemView.context)
                    .load(product?.imageUrl)
                    .placeholder(R.drawable.placeholder_full)
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .signature(ObjectKey(product?.modificationStamp ?: 0L))
                    .skipMemoryCache(true)
                    .into(binding.content.imageHalf)
            } else {
                // A non-pizza row never shows a header, so it clears any header left from an
                // earlier pizza product that used this recycled view.
                binding.groupHeader.visibility = View.GONE
                Glide.with(itemView.context)
                    .load(product?.imageUrl)
                    .placeholder(R.drawable.placeholder_full)
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .signature(ObjectKey(product?.modificationStamp ?: 0L))
                    .skipMemoryCache(true)
                    .into(binding.content.image)
            }

            binding.content.name.text = product?.name
            binding.content.description.text = product?.description

            menuController.isReorderInProgress
            // The price is hidden for a my-pizza product, in group mode, or when hasGroup is true.
            // It is also hidden for a null product, because the null-safe comparison then yields
            // true.
            binding.content.price.visibility = if ((product != null && product.isMyPizza()) || groupMode || product?.hasGroup != false
                ) View.GONE else View.VISIBLE

            // Customizable products wrap the price in the "from" string. A missing default price
            // is passed on as an empty string, together with the menu's getEuroRateForBG rate.
            val formattedPrice = if (product?.isCustomizable() == true) {
                binding.content.price.context.getString(
                    R.string.from,
                    PriceFormatter.formatPriceDisplay(
                        binding.content.price.context,
                        R.string.product_price,
                        product.let { it.findDefaultPrice() } ?: "",
                        menuController.menu.getEuroRateForBG()
                    )
                )
            } else {
                PriceFormatter.formatPriceDisplay(
                    binding.content.price.context,
                    R.string.product_price,
                    product?.let { it.findDefaultPrice() } ?: "",
                    menuController.menu.getEuroRateForBG()
                )
            }

            binding.content.price.text = formattedPrice

            // INVISIBLE rather than GONE keeps the button's space in the layout during a reorder.
            binding.content.button.visibility = if (menuController.isReorderInProgress) View.INVISIBLE else View.VISIBLE
            // Grouped products stay enabled even when they are unavailable, because tapping them
            // opens the group rather than adding them. The label then follows the enabled state.
            binding.content.button.isEnabled = product == null || product.isAvailable() || product.hasGroup
            val buttonToDisplay = if (binding.content.button.isEnabled) {
                R.string.add_to_basket
            } else {
                R.string.add_to_basket_not_available
            }
            binding.content.button.text = binding.content.button.context.getString(buttonToDisplay)

            // Customizable products get a longer tap throttle: 1000 ms instead of 300 ms.
            binding.content.button.setThrottledClick(if (product?.isCustomizable() == true) 1000L else 300L) {
                selectProduct(product)
            }
            // Every badge is reset first because holders are recycled. Without this, a product
            // with no tag would keep the previous product's badges.
            binding.content.newBadge.visibility = View.GONE
            binding.content.vegetarianBadge.visibility = View.GONE
            binding.content.spicyBadge.visibility = View.GONE
            binding.content.fastingBadge.visibility = View.GONE
            product?.tag?.let { tag ->
                binding.content.newBadge.visibility = if (tag.isNewProduct == true) View.VISIBLE else View.GONE
                binding.content.vegetarianBadge.visibility = if (tag.isVegetarian == true) View.VISIBLE else View.GONE
                binding.content.spicyBadge.visibility = if (tag.isSpicy == true) View.VISIBLE else View.GONE
                binding.content.fastingBadge.visibility = if (tag.isFasting == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            if (menuController.isReorderInProgress) {
                itemView.setThrottledClick {
                    expandProductGroups()
                }
            } else {
                // Clearing the listener stops a recycled row from keeping its reorder click.
                itemView.setOnClickListener(null)
            }
        }

        private fun expandProductGroups() {
            expandSubject.onNext(true)
        }

        // A grouped product opens the first product group whose id matches its groupId. Nothing
        // happens if there is no match or no groupListener. Otherwise, a filter category gets its
        // toppings replaced, and the product's toppings are filled from the category only when
        // they are null, before the product is emitted.
        private fun selectProduct(product: Product?) {
            if (product != null) {
                if (product.hasGroup) {
                    val groups = menuController.menu?.productGroups?.filter { it?.id == product.groupId }
                    groups?.firstOrNull()?.let { group ->
                        groupListener?.showProductGroup(group)
                    }
                } else {
                    val selectedCategory = product.findCategory(menuController.menu)
                    if (selectedCategory?.isFilter == true) {
                        selectedCategory.toppings = product.findCategoryToppings(menuController)?.toMutableList()
                    }
                    product.apply {
                        if (this.productToppings == null) {
                            fillProductToppingsFromCategoryToppings(selectedCategory)
                        }
                    }
                    productSubject.onNext(product)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Passing false inflates the row without attaching it to the parent, so the list can add
        // it itself.
        val binding = ListItemProductMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }
}

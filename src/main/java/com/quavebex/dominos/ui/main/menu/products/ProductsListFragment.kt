/*
 * Shows one menu category's products, chosen by the position passed to the secondary constructor,
 * in a recycler, with a "my pizza" card and a half-and-half card above it. On view init it builds
 * both cards and the list, then registers with the filter presenter and subscribes to the
 * adapter's events. Tapping a product opens its details if it is customizable. Otherwise it looks
 * for a swap offer and shows an upsell dialog when one has a positive count, or adds the product
 * straight to the basket. Filter changes re-run the list through the presenter, and the cards are
 * hidden while the presenter reports a selection.
 */
package com.quavebex.dominos.ui.main.menu.products

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.menu.ProductMenuAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Data
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.SwapProduct
import com.quavebex.dominos.io.models.menu.findForFixedProductSwapAndGetProductId
import com.quavebex.dominos.io.models.menu.findHalfAndHalfProducts
import com.quavebex.dominos.io.models.menu.findProductStarter
import com.quavebex.dominos.io.models.menu.getCategoryByProductId
import com.quavebex.dominos.io.models.menu.getFilteredGroupProducts
import com.quavebex.dominos.ui.base.fragment.empty.BaseEmptyFragment
import com.quavebex.dominos.ui.main.dialog.UpSellDialog
import app.basket.BasketController
import app.basket.MenuController
import databinding.FragmentProductListBinding
import app.util.setThrottledClick
import app.menu2.MenuFilter
import org.koin.android.ext.android.inject
import app.products.ProductSwapper

class ProductsListFragment() : BaseEmptyFragment<FragmentProductListBinding>(), MenuFilter.FilterListener {
    private val presenter: MenuFilter by inject()
    private val menuStore: MenuController by inject()
    private val basketStore: BasketController by inject()
    private val productSwapper: ProductSwapper by inject()

    /**
     * Created on first use and kept for the fragment's whole life, so it survives view recreation.
     * That is why it is reattached to each new recycler and why its subscriptions are guarded.
     */
    private val productsAdapter by lazy {
        ProductMenuAdapter(
            menuController = menuStore,
            groupListener = getNavigator(),
        )
    }

    /**
     * Stays null when the no-argument constructor is used. Then no presenter listener is
     * registered, both cards stay hidden and the list is empty.
     */
    private var position: Int? = null

    // The adapter outlives each view, so its subjects are observed once per fragment.
    private var adapterObserversBound = false

    constructor(position: Int) : this() {
        this.position = position
    }

    /**
     * The product is wrapped in a BasketProduct before being added. The target fragment, if any,
     * is then told with request code 18, result -1 (the platform's OK result) and manual_update
     * set to false.
     */
    private fun addProductToBasket(product: Product) {
        basketStore.basket.addProduct(requireContext(), BasketProduct(product))
        targetFragment?.onActivityResult(18, -1, Intent().apply { putExtra("manual_update", false) })
    }

    /**
     * Vegan categories keep their raw product list, while other categories go through the menu's
     * group filter and are sorted by their sorting value. Both drop my-pizza products, which
     * appear only on the card. A null category yields null.
     */
    private fun getFilteredProducts(): List<Product?>? {
        return position?.let { position ->
            val category = menuStore.menu.menuCategories?.get(position)

            when {
                category != null && category.isVeganCategory() -> category.products?.filter { it?.isMyPizza() != true }?.toMutableList()
                category != null -> category.getFilteredGroupProducts(menuStore.menu)?.filter { it?.isMyPizza() != true }?.sortedBy { it?.sorting }?.toMutableList()
                else -> null
            }
        }
    }

    /**
     * Also reached from the "40" fragment result, so selections made elsewhere follow the same
     * details, upsell or basket path as a tap in the list.
     */
    private fun onProductSelected(product: Product) {
        if (product.isCustomizable()) {
            getNavigator()?.showProductDetails(targetFragment, product)
        } else {
            val swapProduct = productSwapper.findSwapProduct(menuStore.menu, product, basketStore.basket.basketProducts)
            val currentTotal = productSwapper.getSwapCount(swapProduct, context)
            // A swap product alone is not enough: the upsell is offered only when the swapper's
            // count for it is above zero, for example 0 adds the product directly.
            if (swapProduct != null && currentTotal > 0) {
                showUpSellDialog(product, swapProduct)
            } else {
                addProductToBasket(product)
            }
        }
    }

    /**
     * The presenter listener is set on every view init, but the flag below keeps the adapter
     * subscriptions from stacking up when the view is recreated.
     */
    private fun bindObservers() {
        position?.let { position ->
            presenter.setListener(position, this@ProductsListFragment)
        }

        if (adapterObserversBound) return
        adapterObserversBound = true

        productsAdapter.productSubject
            .doOnNext { product -> onProductSelected(product) }
            .subscribe()

        productsAdapter.expandSubject
            .doOnNext { productsAdapter.groupListener?.showReorderInProgress() }
            .subscribe()
    }

    /**
     * hashFilters is true only when called from a filter change with a selection. It hides both
     * promo cards but does not change which products are listed.
     */
    private fun updateProductsView(items: List<Product?>?, hashFilters: Boolean = false) {
        getBinding()?.myPizzaCard?.let { discoveryBinding ->
            val discoveryVisible = position?.let { position -> menuStore.menu.menuCategories?.get(position)?.isPizzaCategory() == true } ?: false
            val myPizzaVisible = position?.let { position -> menuStore.menu.menuCategories?.get(position)?.hasMyPizza == true } ?: false

            // For example, a pizza category with hasMyPizza and no selected filter shows the card,
            // and selecting any filter hides it.
            discoveryBinding.root.isVisible = discoveryVisible && myPizzaVisible && !hashFilters

            // This is taken from the category's raw products, because the list passed in has
            // already had my-pizza products removed.
            val product = position?.let { position -> menuStore.menu.menuCategories?.get(position)?.products?.find { it?.isMyPizza() == true } }

            if (discoveryBinding.root.isVisible) {
                Glide
                    .with(requireContext())
                    .load(product?.imageUrl)
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .placeholder(R.drawable.myporank_default_image)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(discoveryBinding.image)

                discoveryBinding.title.text = product?.name
                discoveryBinding.description.text = product?.description
            }

            discoveryBinding.actionView.isVisible = !menuStore.isReorderInProgress

            // The click handler is set whether or not the card is visible. During a reorder,
            // tapping shows the reorder notice instead of opening details.
            if (!menuStore.isReorderInProgress) {
                discoveryBinding.root.setThrottledClick {
                    product?.let {
                        getNavigator()?.showProductDetails(targetFragment, it)
                    }
                }
            } else {
                discoveryBinding.root.setThrottledClick { getNavigator()?.showReorderInProgress() }
            }
        }

        getBinding()?.halfAndHalfCard?.let { halfAndHalfBinding ->
            val halfAndHalfVisible = position?.let { position -> menuStore.menu.menuCategories?.get(position)?.isPizzaCategory() == true } ?: false
            // This needs a pizza category, at least one half product in the menu and no selected
            // filter.
            halfAndHalfBinding.root.isVisible = halfAndHalfVisible && menuStore.hasHalfProducts() && !hashFilters

            if (halfAndHalfBinding.root.isVisible) {
                halfAndHalfBinding.image.apply {
                    val half = menuStore.menu.half
                    // With no half entry or no URL, the bundled half-and-half drawable is used.
                    // The title and description fall back to string resources in the same way.
                    half?.image_url
                        ?.let { url ->
                            Glide.with(this.context)
                                .load(url)
                                .dontAnimate()
                                .placeholder(R.drawable.myporank_default_image)
                                .disallowHardwareConfig()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(this)
                        } ?: setImageResource(R.drawable.half_and_half)

                    halfAndHalfBinding.title.text = half?.title ?: getString(R.string.half_products_title)
                    halfAndHalfBinding.description.text = half?.description ?: getString(R.string.half_products_description)
                }
            }

            halfAndHalfBinding.actionView.isVisible = !menuStore.isReorderInProgress

            if (!menuStore.isReorderInProgress) {
                halfAndHalfBinding.root.setThrottledClick {
                    getNavigator()?.showHalfAndHalf(targetFragment, menuStore.menu.findHalfAndHalfProducts().filterNotNull())
                }
            } else {
                halfAndHalfBinding.root.setThrottledClick { getNavigator()?.showReorderInProgress() }
            }
        }

        getBinding()?.productsRecycler?.adapter = productsAdapter

        // The list is filtered and sorted again, so vegan categories end up ordered by sorting
        // too. Products with a null sorting value sort first, and a null position gives an empty
        // list whatever was passed in.
        val filteredItems = position?.let {
            items?.filter { product ->
                product?.isMyPizza() != true
            }?.sortedBy { it?.sorting }?.toMutableList()
        } ?: arrayListOf()

        productsAdapter.setItems(filteredItems)
        // Open the pending selected product once, then clear it
        menuStore.selectedProduct?.let { selectedProduct ->
            getNavigator()?.showProductDetails(targetFragment, selectedProduct)
        }
        if (menuStore.selectedProduct != null || false) {
            menuStore.selectedProduct = null
        }
    }

    /**
     * Confirming adds the swap's starter product, while closing adds the originally chosen product
     * instead.
     */
    private fun showUpSellDialog(selectedProduct: Product, upSellProduct: SwapProduct) {
        UpSellDialog.newInstance(upSellProduct)
            .also { dialog ->
                dialog.getConfirmSubject()
                    .doOnNext { code -> addUpSellProduct(upSellProduct, selectedProduct, code) }
                    .subscribe()

                dialog.getCloseSubject()
                    .doOnNext { addProductToBasket(selectedProduct) }
                    .subscribe()
            }
            .show(childFragmentManager, UpSellDialog.logTag)
    }

    private fun addUpSellProduct(swapProduct: SwapProduct?, initialProduct: Product, code: String) {
        // The swap id is mapped to a product id through the menu's upsell data, with an empty
        // string when there is no match. The starter is then searched for in the category of the
        // original product. If nothing is found, nothing is added to the basket on confirm.
        val orUpSellProduct = menuStore.menu.upSell?.data?.findForFixedProductSwapAndGetProductId(swapProduct?.id) ?: ""
        val parentProduct = findProductStarter(
            menuStore.menu.getCategoryByProductId(initialProduct.id),
            orUpSellProduct,
            menuStore.menu
        )

        parentProduct?.let { addProductToBasket(it) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductListBinding.inflate(inflater, container, false)

    /**
     * The view is filled before the observers are bound, so the initial list does not depend on
     * the presenter listener.
     */
    override fun onViewInit() {
        super.onViewInit()
        updateProductsView(items = getFilteredProducts())
        bindObservers()
    }

    override fun onFilteredProducts(filters: List<Data?>?) {
        super.onFilteredProducts(filters)
        val items = presenter.filterProducts(products = getFilteredProducts(), filters = filters)
        // An empty filter result falls back to the whole category while hashFilters can still be
        // true. For example, a selection matching 0 of 5 products lists all 5 with both cards
        // hidden.
        updateProductsView(
            items = if (items.size > 0) items else getFilteredProducts(),
            hashFilters = presenter.anySelected(filters),
        )

        // Recycler visibility is updated only on this filter path, not on view init.
        updateEmptyState()
    }

    /** The list is shown only while it has products to show. */
    private fun updateEmptyState() {
        getBinding()?.productsRecycler?.isVisible = productsAdapter.itemCount > 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The product is read from "selected_product", and an empty Product() is used when the
        // bundle lacks it.
        setFragmentResultListener("40") { _, bundle ->
            val product = getParcelableArg(bundle, "selected_product", Product()) as Product
            onProductSelected(product)
        }
    }
}

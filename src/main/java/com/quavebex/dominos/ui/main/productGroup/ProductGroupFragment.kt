/*
 * Bottom sheet that shows the products of one ProductGroup and hands the chosen product back to
 * its caller. setGroup must run before onSheetViewCreated, because the title and product binding
 * both read group there. Products are looked up in the shared menu, sorted by default price, and
 * the cheapest one is preselected. Clicks and selection changes from the adapter update the
 * selection flags and the add button. The button then sends the product as a fragment result and
 * dismisses the sheet. Auth results reach the presenter through an Observer on the session data.
 */
package com.quavebex.dominos.ui.main.productGroup

import databinding.FragmentProductGroupBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.basket.MenuController
import app.util.setThrottledClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.ProductGroup
import com.quavebex.dominos.io.models.menu.findDefaultPrice
import com.quavebex.dominos.io.models.menu.isAvailable
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapter.ProductAdapter

class ProductGroupFragment : BaseBottomSheetDialogFragment<FragmentProductGroupBinding, ProductGroupView, AutoSignInViewModel>(),
    ProductGroupView {

    /**
     * Null gives an empty title and no bound products.
     */
    private var group: ProductGroup? = null
    override fun isFullScreen(): Boolean = false

    private val menuHolder: MenuController by inject()
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(menuHolder)
    }
    private val autoSignInViewModel: AutoSignInViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductGroupBinding.inflate(inflater, container, false)
    override fun createPresenter() = autoSignInViewModel

    fun setGroup(group: ProductGroup?) {
        this.group = group
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        observeAuth()

        bindProducts()

        binding?.title?.text = group?.name

        binding?.closeButton?.setThrottledClick { dismiss() }
    }

    private fun observeAuth() {
        // The fragment is the lifecycle owner, so the presenter's Observer receives session auth
        // responses only while this sheet is alive.
        autoSignInViewModel.session.data.observe(this, autoSignInViewModel.authLiveData)
    }

    private fun bindProducts() {
        val id = group?.catId ?: ""
        val products = findProductsForCategory(id)
        // When nothing matches, the adapter, click streams and add button are left unset.
        if (products.size == 0) return
        binding?.productsRecycler?.adapter = productAdapter
        productAdapter.items = products
        productAdapter.productClicks().doOnNext { selectInAdapter(it) }.subscribe()
        productAdapter.selectionChanges().doOnNext { selectProduct(it) }.subscribe()
        // After sorting, the first item is the cheapest, preselected product, so the button starts
        // out reflecting it.
        updateButton(products[0])
    }

    /**
     * For each id in group.productIds, takes the first category whose id equals categoryId and the
     * product in it with that id; ids not found are skipped, so productIds [a, b, c] with only a
     * and c present yield two products.
     */
    private fun findProductsForCategory(categoryId: String): List<Product> {
        val products = mutableListOf<Product>()
        group?.productIds?.forEach { productId ->
            val product = menuHolder.menu.menuCategories?.filter {
                it?.id == categoryId
            }?.firstOrNull()?.products?.firstOrNull { it?.id == productId }
            if (product != null) {
                products.add(product)
            }
        }
        if (products.isEmpty()) return arrayListOf()
        // Ascending by findDefaultPrice, so the cheapest product comes first and is the one marked
        // preSelected.
        products.sortBy { it.findDefaultPrice() }
        products.first().preSelected = true
        return products
    }

    private fun selectProduct(product: Product) {
        updateButton(product)
    }

    /**
     * Selects only items whose id equals the clicked product's id, with null ids compared as empty
     * strings, then redraws the whole list.
     */
    private fun selectInAdapter(product: Product) {
        (productAdapter.items as List<Product?>).forEach {
            if (it != null) {
                it.isSelected = it.id ?: "" == product.id ?: ""
            }
        }
        productAdapter.notifyDataSetChanged()
        updateButton(product)
    }

    /**
     * The enabled state and label follow isAvailable; the click handler is set again on each call,
     * bound to this product.
     */
    private fun updateButton(product: Product) {
        binding?.addButton?.let { button ->
            button.isEnabled = product.isAvailable()
            button.text = button.context.getString(if (button.isEnabled) {
                product.isCustomizable()
                R.string.add_to_basket
            } else {
                R.string.sold_out2
            })
            button.setThrottledClick {
                sendResultAndDismiss(product)
            }
        }
    }

    private fun sendResultAndDismiss(product: Product) {
        // The receiver must listen on request key "40" and read the product under
        // "selected_product".
        setFragmentResult("40", bundleOf("selected_product" to product))
        dismiss()
    }

}

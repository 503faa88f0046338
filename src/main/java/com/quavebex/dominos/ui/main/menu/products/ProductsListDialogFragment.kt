/*
 * Shows a bottom sheet that lists products sorted by their sorting value and sends the one the
 * user picks back to the fragment that opened it. The caller sets products, heading and
 * selectedPosition before showing the sheet. The adapter is created in onResume, and its
 * productSubject sends each click to onProductSelected. A product marked as half is handed to the
 * adapter's groupListener together with the rest of the list. Any other product is returned
 * through targetFragment's onActivityResult as "selected_product" and "selected_pos".
 */
package com.quavebex.dominos.ui.main.menu.products

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.basket.MenuController
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Pan
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findCategory
import com.quavebex.dominos.ui.base.dialog.empty.BaseEmptyBottomSheetDialogFragment
import databinding.FragmentProductListDialogBinding
import app.menu.ProductMenuAdapter
import org.koin.android.ext.android.getKoin
import app.util.setClickAction
import kotlin.LazyThreadSafetyMode

class ProductsListDialogFragment : BaseEmptyBottomSheetDialogFragment<FragmentProductListDialogBinding>() {
    /**
     * Resolved from Koin on first use and passed to the adapter; its menu is also used to find the
     * category name for the title.
     */
    private val menuController: MenuController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    /**
     * Sorting happens on a copy in bindProducts, so this list keeps the order the caller gave it.
     */
    var products: MutableList<Product?> = mutableListOf()
    var pan: Pan? = null
    var heading: String? = null
    /**
     * Sent back unchanged with every result as "selected_pos".
     */
    var selectedPosition: Int = 0

    private var adapter: ProductMenuAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductListDialogBinding {
        return FragmentProductListDialogBinding.inflate(inflater, container, false)
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        updateTitle()
        binding?.closeButton?.setClickAction { dismissFragment(this) }
        bindProducts()
    }

    private fun dismissFragment(fragment: ProductsListDialogFragment) {
        fragment.dismiss()
    }

    private fun initAdapter() {
        adapter = ProductMenuAdapter(menuController, loader, true)

        bindProducts()
    }

    /**
     * The title is set only when there are products; with an empty list the layout's own text
     * stays.
     */
    private fun updateTitle() {
        if (products.isNotEmpty()) {
            val app = getString(R.string.AddFor)

            val title = if (heading != null) {
                // The placeholder is replaced as literal text instead of going through format
                // arguments, so a null heading here still yields an empty name.
                app.replace("%1\$s", heading ?: "")
            } else {
                // Uses the first entry of the unsorted list; a null entry or an unknown category
                // leaves the placeholder empty.
                app.replace("%1\$s", products[0]?.findCategory(menuController.menu)?.name ?: "")
            }

            binding?.titleText?.text = title
        }
    }

    /**
     * Does nothing until initAdapter has set the adapter. In sortedBy, null products and null
     * sorting keys come before all others.
     */
    private fun bindProducts() {
        adapter?.let {
            binding?.productsRecycler?.adapter = it

            it.submitList(products.sortedBy { x -> x?.sorting }.toMutableList())

            // Every bind adds another subscription to this adapter's subject.
            it.productSubject
                .doOnNext { p -> handleProductClick(this, it, p) }
                .subscribe()
        }
    }

    private fun handleProductClick(fragment: ProductsListDialogFragment, adapter: ProductMenuAdapter, product: Product) {
        onProductSelected(product, fragment, adapter)
    }

    private fun onProductSelected(product: Product, fragment: ProductsListDialogFragment, adapter: ProductMenuAdapter) {
        try {
            // isHalf is nullable, so only an explicit true takes this branch; null or false return
            // the product directly.
            if (product.isHalf == true) {
                // Changes the shared list in place, so the half-and-half call receives every
                // product except the clicked one.
                fragment.products.remove(product)

                adapter.groupListener?.showHalfAndHalf(fragment.targetFragment, fragment.products.filterNotNull(), true, fragment.selectedPosition)
            } else {
                fragment.targetFragment?.onActivityResult(
                    fragment.targetRequestCode, Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("selected_product", product)
                        putExtra("selected_pos", fragment.selectedPosition)
                    }
                )
            }

            fragment.dismiss()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only OK results with this request code are passed on. The product is read back and
            // sent to this sheet's own target with selectedPosition, and a missing intent sends a
            // null product.
            if (requestCode == 17) {
                targetFragment?.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("selected_pos", selectedPosition)
                        putExtra("selected_product", data?.extras?.getParcelable<Product>("selected_product"))
                    }
                )

                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, replacing the adapter and rebinding. The bindProducts call in
        // onSheetViewCreated does nothing until this has run once, because the adapter is still null.
        initAdapter()
    }
}

package com.quavebex.dominos.ui.main.menu.products

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.basket.MenuController
import app.menu.ProductMenuAdapter
import com.quavebex.dominos.R
import navigation.FragmentNavigator
import org.koin.android.ext.android.inject

/**
 * The menu's search: a field, and the loaded menu's products whose names contain what is typed,
 * in the menu's rows; a row opens the product sheet for the menu screen, as the menu's rows do.
 */
class ProductsSearchFragment : Fragment(R.layout.fragment_products_search) {
    private val menuStore: MenuController by inject()
    private val navigator: FragmentNavigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val productsAdapter = ProductMenuAdapter(menuController = menuStore, groupListener = navigator)
        productsAdapter.productSubject
            .doOnNext { product -> navigator.showProductDetails(parentFragmentManager.findFragmentById(R.id.activity_landing_content_frame), product) }
            .subscribe()
        view.findViewById<RecyclerView>(R.id.products_recycler).adapter = productsAdapter
        view.findViewById<EditText>(R.id.search_input).doAfterTextChanged { text ->
            productsAdapter.setItems(menuStore.menu.menuCategories.orEmpty().flatMap { it?.products.orEmpty() }
                .filter { it?.name?.contains(text.toString(), ignoreCase = true) == true })
        }
    }
}

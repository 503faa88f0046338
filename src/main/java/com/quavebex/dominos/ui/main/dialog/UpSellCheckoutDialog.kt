/*
 * Shows a full-screen, non-cancelable dialog that offers upsell products in a horizontally
 * snapping list, lets the user adjust a quantity, and reports the choice through two RxJava
 * subjects. newInstance stores the UpSellCheckOut in the arguments, and onViewCreated reads it
 * back to fill the texts, the list and the buttons. Scrolling points the shared selectedProduct at
 * whichever item is snapped into view, and the quantity buttons write each new count into that
 * same UpSellCheckOut object. Accepting copies the object's quantity and code into
 * selectedProduct, emits it on acceptSubject and dismisses; declining dismisses and emits an empty
 * string on declineSubject.
 */
package com.quavebex.dominos.ui.main.dialog

import app.ui.adapter.UpSellAdapter
import databinding.LayoutUpsellCheckoutBinding
import app.util.FeatureFlags
import app.util.setThrottledClick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.SelectedUpSellProduct
import com.quavebex.dominos.io.models.basket.UpSellCheckOut
import com.quavebex.dominos.io.models.basket.UpSellCheckOutProduct

import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref

/**
 * Implements OnScrollChangeListener so the RecyclerView can report its scrolls directly to this
 * dialog.
 */
class UpSellCheckoutDialog : DialogFragment(), View.OnScrollChangeListener {
    companion object {
        private var productsKey = "upSell_products"
        var logTag = "UpSellDialogCheckout"
            private set

        /**
         * Callers subscribe through getAcceptSubject and getDeclineSubject after creating the
         * dialog; a null products value leaves the texts and buttons unbound.
         */
        fun newInstance(products: UpSellCheckOut?): UpSellCheckoutDialog {
            return UpSellCheckoutDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(productsKey, products)
                }
            }
        }

        /**
         * Reads the quantity from the UpSellCheckOut rather than from the counter, since the
         * quantity buttons store every change in that same object.
         */
        private fun acceptProduct(
            dialog: UpSellCheckoutDialog,
            products: UpSellCheckOut
        ) {
            with(dialog) {
                selectedProduct.quantity = products.quantity
                selectedProduct.code = products.code
                acceptSubject.onNext(selectedProduct)
                dismiss()
            }
        }

        private fun decrementQuantity(
            quantity: Ref.IntRef,
            product: UpSellCheckOut?,
            dialog: UpSellCheckoutDialog
        ) {
            // Keeps the count at one or more: from 2 a tap gives 1, and further taps at 1 change
            // nothing; a starting value of 0 also stays unchanged.
            if (quantity.element > 1) {
                quantity.element -= 1
                product?.quantity = quantity.element.toString()
                dialog.updateQuantityText(product)
            }
        }

        private fun incrementQuantity(
            quantity: Ref.IntRef,
            product: UpSellCheckOut?,
            dialog: UpSellCheckoutDialog
        ) {
            // No upper bound is applied, and the number is written back as a string so both the
            // text view and acceptProduct read the new value.
            quantity.element += 1
            product?.quantity = quantity.element.toString()
            dialog.updateQuantityText(product)
        }

        /**
         * The empty string carries no data; the event alone signals the decline.
         */
        private fun declineProduct(dialog: UpSellCheckoutDialog) {
            with(dialog) {
                dismiss()
                declineSubject.onNext("")
            }
        }
    }

    private lateinit var binding: LayoutUpsellCheckoutBinding
    /**
     * PublishSubject does not replay, so subscribers that attach after an emission never receive
     * it.
     */
    private val acceptSubject = PublishSubject.create<SelectedUpSellProduct>()
    private val declineSubject = PublishSubject.create<String>()

    private val adapter by lazy {
        UpSellAdapter()
    }

    /**
     * One instance is shared: scrolling sets its product and acceptProduct fills in the quantity
     * and code before emitting it.
     */
    private val selectedProduct = SelectedUpSellProduct()

    /**
     * PagerSnapHelper settles on one item at a time, which gives findSnapView a single view to
     * report.
     */
    private val snapHelper: SnapHelper = PagerSnapHelper()

    /**
     * Stays empty until bindArguments assigns the parcel's list, and onScrollChange indexes into
     * it.
     */
    private var products: List<UpSellCheckOutProduct> =
        ArrayList()

    private fun bindArguments(args: Bundle?) {
        args?.run {
            getParcelable<UpSellCheckOut>(productsKey)?.run {
                binding.titleText.text = title
                binding.descriptionText.text = description
                binding.getItButton.text = buttonAcceptTitle
                binding.cancelButton.text = buttonDeclineTitle
                // The list and RecyclerView are set up only when the parcel carries products;
                // otherwise selectedProduct.selectedProduct is never assigned here.
                products?.run {
                    this@UpSellCheckoutDialog.products = this
                    setupRecyclerView()
                }

                // This only hides the container; bindQuantity still wires the buttons when isEvery
                // is true.
                if (FeatureFlags.isUpSellQuantityHidden()) {
                    binding.quantityLayout.quantityContainer.visibility = View.GONE
                }

                // The quantity buttons get click handlers only for products with isEvery set.
                if (isEvery) {
                    bindQuantity(this)
                }

                binding.getItButton.setThrottledClick { acceptProduct(this@UpSellCheckoutDialog, this) }
                binding.cancelButton.setThrottledClick { declineProduct(this@UpSellCheckoutDialog) }
            }
        }
    }

    private fun bindQuantity(product: UpSellCheckOut?) {
        // IntRef is a mutable box shared by both click lambdas, so a plus tap followed by a minus
        // tap works on the same running count, starting from the parsed quantity or from 0 when
        // quantity is null.
        var quantity = Ref.IntRef()
        quantity.element = product?.quantity?.toInt() ?: 0
        with(binding.quantityLayout) {
            minusButton.apply {
                setThrottledClick(300L) { decrementQuantity(quantity, product, this@UpSellCheckoutDialog) }
            }
            plusButton.apply {
                setThrottledClick(300L) { incrementQuantity(quantity, product, this@UpSellCheckoutDialog) }
            }
            quantityText.text = product?.quantity
        }
    }

    private fun updateQuantityText(product: UpSellCheckOut?) {
        binding.quantityLayout.quantityText.text = product?.quantity
    }

    private fun setupRecyclerView() {
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.setOnScrollChangeListener(this)
        // A mutable copy of the list is what gets submitted to the adapter.
        binding.recyclerView.adapter = adapter.apply { submitList(products.toMutableList()) }
        // Defaults the selection to the first item, so accepting without scrolling still sends a
        // product.
        if (products.isNotEmpty()) {
            selectedProduct.selectedProduct = products[0]
        }
    }

    fun getDeclineSubject() = declineSubject
    fun getAcceptSubject() = acceptSubject

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps cannot close the dialog, so it ends only through the two
        // buttons, and each of them emits an event.
        isCancelable = false
        binding = LayoutUpsellCheckoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Tracks the product currently snapped into view.
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val layoutManager = binding.recyclerView.layoutManager
        // When no view is snapped, position falls back to 0 and the first product is selected.
        var position = snapHelper.findSnapView(layoutManager)?.let { layoutManager?.getPosition(it) } ?: 0
        selectedProduct.selectedProduct = products[position]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens here because binding is only assigned in onCreateView.
        bindArguments(arguments)
    }
}

package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter.BaseViewHolder
import app.basket.MenuController
import app.util.PriceFormatter
import app.util.setClickAction
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findDefaultPrice
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import databinding.ListItemProductGroupBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The products of one product group, one row each with its image, name, price and a radio button
 * showing the selected one. A tap on the row emits the product through productClicks; a tap on the
 * radio button selects that product among the rows and emits it through selectionChanges.
 */
class ProductAdapter(val menuController: MenuController) : BaseListAdapter() {

    private val productClicks: PublishSubject<Product> = PublishSubject.create()
    private val selectionChanges: PublishSubject<Product> = PublishSubject.create()

    fun productClicks(): Observable<Product> = productClicks

    fun selectionChanges(): Observable<Product> = selectionChanges

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ListItemProductGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductGroupViewHolder(binding)
    }

    private fun select(product: Product) {
        for (item in getItems()) {
            (item as? Product)?.let { it.isSelected = it.id == product.id }
        }
        notifyDataSetChanged()
        selectionChanges.onNext(product)
    }

    inner class ProductGroupViewHolder(itemView: ListItemProductGroupBinding) : BaseViewHolder(itemView) {

        override fun bind(item: Any?, position: Int) {
            val product = item as Product?
            val binding = binding as ListItemProductGroupBinding
            Glide.with(binding.productImage.context)
                .load(product?.imageUrl)
                .placeholder(R.drawable.product_default_img)
                .into(binding.productImage)
            binding.productName.text = product?.name
            binding.productPrice.text = PriceFormatter.formatPriceDisplay(
                binding.productPrice.context,
                R.string.value_with_currency,
                product?.findDefaultPrice() ?: "",
                menuController.menu.getEuroRateForBG(),
                false
            )
            // The first product of a group comes preselected until another one is chosen.
            val anySelected = getItems().any { (it as? Product)?.isSelected == true }
            binding.productSelect.isChecked = if (anySelected) product?.isSelected == true else product?.preSelected == true

            binding.root.setClickAction { product?.let { productClicks.onNext(it) } }
            binding.productSelect.setClickAction { product?.let { select(it) } }
        }
    }
}

package app.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.UpSellCheckOutProduct
import databinding.ListItemUpsellCheckoutBinding

/**
 * The checkout upsell's products, one page each: image, name, price and, when there is one, the
 * struck-through old price.
 */
class UpSellAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        UpSellViewHolder(ListItemUpsellCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class UpSellViewHolder(private val view: ListItemUpsellCheckoutBinding) : BaseViewHolder(view) {
        override fun onBind(item: Any?, position: Int) {
            val product = item as UpSellCheckOutProduct?
            Glide.with(view.root.context)
                .load(product?.imageUrl)
                .placeholder(R.drawable.ic_placeholder)
                .into(view.image)
            view.nameText.text = product?.name
            view.priceText.text = product?.price
            view.oldPriceText.text = product?.oldPrice
            view.oldPriceText.paintFlags = view.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            view.oldPriceText.visibility = if (product?.oldPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}

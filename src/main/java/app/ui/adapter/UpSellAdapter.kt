/*
 * Builds one up-sell checkout row per item and fills it from an UpSellCheckOutProduct: the picture
 * loaded through Glide with a product placeholder and the shared disk cache strategy, then the
 * name, then the price set in a format string. bind receives each item as Any? and casts it to the
 * product.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import app.lrucache.ImagePlaceholder
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.UpSellCheckOutProduct
import databinding.ListItemUpsellCheckoutBinding

/**
 * The products of the checkout up-sell offer, one page each (the dialog snaps them): picture, name
 * and price.
 */
class UpSellAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ListItemUpsellCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UpSellViewHolder(binding)
    }

    inner class UpSellViewHolder(itemView: ListItemUpsellCheckoutBinding) : BaseViewHolder(itemView) {

        override fun bind(item: Any?, position: Int) {
            // A null item is allowed. Every field is read through safe calls, so the name and
            // price are set to null rather than throwing.
            val product = item as UpSellCheckOutProduct?
            val binding = binding as ListItemUpsellCheckoutBinding
            Glide.with(itemView.context)
                .load(product?.imageUrl)
                .placeholder(R.drawable.product_placeholder)
                .dontAnimate()
                .diskCacheStrategy(ImagePlaceholder.instance)
                .into(binding.productImage)
            binding.nameText.text = product?.name
            // With no price the text is null, so the format string is never filled with nothing.
            binding.priceText.text = product?.price?.let { itemView.context.getString(R.string.price_value_format, it) }
        }
    }
}

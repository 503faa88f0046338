/*
 * Shows a list of drawable resource ids as images. createItemViewHolder inflates one row layout
 * per holder, and each holder's bind casts the item to a nullable Int and passes it to bindIcon,
 * which loads that drawable into the row's image view through Glide.
 */
package com.quavebex.dominos.ui.main.game.rules

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import databinding.ItemListGameRulesBinding
import adapter.BaseListAdapter

class GameRulesAdapter : BaseListAdapter() {

    override fun createItemViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemListGameRulesBinding.inflate(
            inflater,
            parent,
            false)
        return GameRulesViewHolder(binding)
    }

    inner class GameRulesViewHolder(itemView: ItemListGameRulesBinding) : BaseViewHolder(itemView) {

        override fun bind(data: Any?, position: Int) {
            // A null item passes this cast and is skipped in bindIcon; an item that is not an Int
            // throws here.
            bindIcon(data as Int?, position)
        }

        fun bindIcon(icon: Int?, position: Int) {
            // With a null id the image view is left as it was.
            if (icon != null) {
                val rulesItem = getBinding() as ItemListGameRulesBinding
                val drawable = itemView.context.resources.getDrawable(icon, null)
                Glide.with(itemView.context)
                    .load(drawable)
                    .placeholder(R.drawable.ic_logo)
                    .centerCrop()
                    .fitCenter()
                    .into(rulesItem.imageView)
            }
        }
    }
}

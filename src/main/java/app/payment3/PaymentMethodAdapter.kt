/*
 * Shows stored payment methods as card rows and reports taps through two RxJava subjects. Every
 * row is a CardViewHolder built from an inflated binding. Binding casts the item to
 * StoredPaymentMethod, then sets a brand background, the name and the masked last four digits. It
 * attaches throttled listeners that push the item to cardClicks for a row tap or to trashClicks
 * for the delete button. PublishSubject delivers only taps emitted after a subscriber attaches.
 */
package app.payment3

import databinding.ItemListProfileCardBinding

import app.util.CardBrandMapper
import app.util.setThrottledClick

import android.view.LayoutInflater
import android.view.ViewGroup

import com.adyen.checkout.components.core.StoredPaymentMethod

import io.reactivex.subjects.PublishSubject
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder

class PaymentMethodAdapter : BaseListAdapter() {

    /**
     * One subject per adapter, shared by every holder, so all rows report to the same stream.
     */
    val cardClicks = PublishSubject.create<StoredPaymentMethod>()
    val trashClicks = PublishSubject.create<StoredPaymentMethod>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return CardViewHolder(
            ItemListProfileCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class CardViewHolder(itemView: ItemListProfileCardBinding) :
        BaseViewHolder(itemView) {
        override fun onBindViewHolder(item: Any?, position: Int) {
            // Any item that is not a StoredPaymentMethod throws ClassCastException here.
            bindCard(item as StoredPaymentMethod?, position)
        }

        fun bindCard(item: StoredPaymentMethod?, position: Int) {
            val view = binding as ItemListProfileCardBinding
            // A null item returns early, so the row keeps whatever it showed before.
            item ?: return

            // Brand string is turned into a key first, and the key picks the drawable resource.
            val brand = CardBrandMapper.brandKey(item.brand)
            val drawableResId = CardBrandMapper.brandDrawableRes(brand)

            view.cardBackground.background = itemView.resources.getDrawable(drawableResId, null)
            view.nameText.text = item.name
            view.lastFourText.text = CardBrandMapper.maskedNumber(item.lastFour)

            itemView.setThrottledClick { notifyCardClick(item) }
            view.trashButton.setThrottledClick { notifyTrashClick(item) }
        }

        private fun notifyCardClick(item: StoredPaymentMethod) {
            cardClicks.onNext(item)
        }

        private fun notifyTrashClick(item: StoredPaymentMethod) {
            trashClicks.onNext(item)
        }
    }
}

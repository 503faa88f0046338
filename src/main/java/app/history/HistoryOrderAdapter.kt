/*
 * Shows past orders as list rows and publishes the order of a tapped row through orderSubject.
 * createItemViewHolder inflates each row, bind casts the item to HistoryOrder, and bindOrder fills
 * the row. The row uses either a full-width layout or a compact one that adapts to tablet and
 * landscape screens. Subscribers receive only non-null orders.
 */
package app.history

import io.reactivex.subjects.PublishSubject
import databinding.ItemListHistoryBinding
import app.util.setThrottledClick
import adapter.BaseListAdapter
import helpers.ActivityHelper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavebex.dominos.io.models.history.HistoryOrder

class HistoryOrderAdapter(val isFullWidth: Boolean) : BaseListAdapter() {

    /**
     * A PublishSubject delivers each tap only to observers subscribed at that moment; earlier taps
     * are not replayed.
     */
    val orderSubject = PublishSubject.create<HistoryOrder>()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        val binding = ItemListHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding)
    }

    inner class OrderViewHolder(binding: ItemListHistoryBinding) : BaseListAdapter.BaseViewHolder(binding) {

        override fun bind(any: Any?, position: Int) {
            // A null item passes the cast, but an item of any other type throws
            // ClassCastException.
            bindOrder(any as HistoryOrder?, position)
        }

        fun bindOrder(order: HistoryOrder?, position: Int) {
            val binding = getBinding() as ItemListHistoryBinding

            binding.orderDate!!.text = order?.orderDate

            // The card indicator appears only in full-width rows whose order is a card order.
            binding.cardIndicator?.visibility =
                if (isFullWidth && order != null && order.isCard)
                    View.VISIBLE
                else
                    View.GONE

            // isFullWidth is fixed for the adapter, so a recycled row never carries visibility
            // settings left over from the other branch.
            if (isFullWidth) {
                val layoutParams = binding.container!!.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.container!!.layoutParams = layoutParams
            } else {
                val isTablet = ActivityHelper.isTablet(binding.container!!.context)
                val isLandscape = ActivityHelper.isLandscape(binding.container!!.context)
                binding.orderDate!!.visibility =
                    if (isLandscape)
                        View.GONE
                    else
                        View.VISIBLE
                binding.sendAgainImage!!.visibility =
                    if (isLandscape)
                        View.GONE
                    else
                        View.VISIBLE
                // For example, a phone in portrait gets 3 title lines, while a tablet or any
                // landscape screen gets 2.
                binding.productTitle!!.maxLines = if (isTablet || isLandscape) 2 else 3
                binding.productTitle!!.ellipsize = TextUtils.TruncateAt.END
            }

            binding.productTitle!!.text = order?.productTitle
            // The listener is set again on each bind, so it refers to the row's current order;
            // tapping a row with a null order emits nothing.
            itemView.setThrottledClick {
                if (order != null)
                    orderSubject.onNext(order)
            }
        }

    }
}

/*
 * Shows tracker items in a list: the adapter inflates one binding per row and wraps it in
 * TrackerViewHolder. The holder's bind step fills the title, size and toppings text from the Item.
 * The size and toppings views are hidden when their text is empty. Every view is reset when the
 * first data entry has no name, so a recycled row keeps no old text.
 */
package tracker.ui

import adapter.BaseListAdapter
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavebex.dominos.io.models.tracker.Item
import databinding.ItemListTrackerBinding

internal class TrackerAdapter : BaseListAdapter() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        val view = ItemListTrackerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TrackerViewHolder(view)
    }

    inner class TrackerViewHolder(itemView: ItemListTrackerBinding) :
        BaseListAdapter.BaseViewHolder(itemView) {
        override fun onBindViewHolder(item: Any?, position: Int) {
            // A non-null item of another type makes the cast throw ClassCastException; null passes
            // through, and the row keeps whatever it showed before.
            bindItem(item as Item?, position)
        }

        fun bindItem(item: Item?,  position: Int) {
            val holder = this.itemView
            item?.let {
                // The binding is cast to the same type that createItemViewHolder inflated.
                val binding = getBinding() as ItemListTrackerBinding
                // Only data[0] is checked: an empty list throws, and a null name clears the views.
                if (item.data[0].name != null) {
                    val title: SpannableStringBuilder = item.getTitle(holder.context)
                    binding.titleText.text = title

                    val size: CharSequence = item.getSize(holder.context)
                    // Visibility is set on every bind because rows are reused; a row that hid an
                    // empty size must show it again for a non-empty one.
                    binding.sizeText.visibility = if (size.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.sizeText.text = size

                    val toppings: CharSequence = item.getToppings(holder.context)
                    binding.toppingsText.visibility = if (toppings.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.toppingsText.text = toppings
                } else {
                    binding.titleText.text = ""
                    binding.sizeText.visibility = View.GONE
                    binding.sizeText.text = ""
                    binding.toppingsText.visibility = View.GONE
                    binding.toppingsText.text = ""
                }
            }
        }
    }
}

/*
 * Renders donation options as buttons and reports taps through donationSubject. Each button shows
 * the option's value and is tinted yellow with white text when the option is selected. Otherwise
 * it gets the unselected background with black text. The adapter never changes isSelected itself,
 * so the colours only change after the data is updated and the row is rebound.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import app.util.setThrottledClick
import com.quavebex.dominos.R
import databinding.ListItemDonationsBinding
import com.quavebex.dominos.io.models.menu.DonationOption
import io.reactivex.subjects.PublishSubject
class DonationOptionAdapter : BaseListAdapter() {

    /**
     * Does not replay, so only current subscribers receive a tapped option.
     */
    val donationSubject: PublishSubject<DonationOption> = PublishSubject.create()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val binding = ListItemDonationsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DonationViewHolder(binding)
    }

    inner class DonationViewHolder(itemView: ListItemDonationsBinding) :
        BaseViewHolder(itemView) {

        @Suppress("UNCHECKED_CAST")
        override fun onBind(data: Any?, position: Int) {
            bind(data as DonationOption?, position)
        }

        fun bind(donationOption: DonationOption?, position: Int) {
            val context = itemView.context
            // A null option leaves the recycled row's button unchanged.
            donationOption?.let {
                val binding = binding as ListItemDonationsBinding
                binding.donationBtn.text = it.value
                // Both branches set both the tint and the text colour, so a recycled button never
                // keeps the other state's colours.
                if (it.isSelected) {
                    binding.donationBtn.backgroundTintList =
                        ColorStateList.valueOf(context.resources.getColor(R.color.dominos_yellow, null))
                    binding.donationBtn.setTextColor(context.resources.getColor(R.color.white, null))
                } else {
                    binding.donationBtn.backgroundTintList =
                        ColorStateList.valueOf(context.resources.getColor(R.color.donation_unselected_background, null))
                    binding.donationBtn.setTextColor(context.resources.getColor(R.color.black, null))
                }

                // Uses the helper's default throttle interval and emits the same option instance
                // that was bound.
                binding.donationBtn.setThrottledClick(action = {
                    donationSubject.onNext(it)
                })
            }
        }
    }

}

/*
 * Shows a profile's saved addresses as list rows and reports user taps through two RxJava subjects
 * instead of callbacks. Each row binds an address's friendly name, display name, phone and store
 * name. A tap on the row emits that address on selectSubject, and a tap on the trash button emits
 * it on deleteSubject. Only observers subscribed at the time of the tap receive it.
 */
package app.profile.ui

import io.reactivex.subjects.PublishSubject
import databinding.ItemListProfileAddressBinding
import adapter.BaseListAdapter
import app.util.setThrottledClick
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavebex.dominos.io.models.profile.ProfileAddress

class ProfileAddressAdapter : BaseListAdapter() {

    /**
     * PublishSubject emits only to current subscribers, so taps made before anyone subscribes are
     * not delivered.
     */
    val selectSubject: PublishSubject<ProfileAddress> = PublishSubject.create()
    val deleteSubject: PublishSubject<ProfileAddress> = PublishSubject.create()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        val binding = ItemListProfileAddressBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AddressViewHolder(binding)
    }

    inner class AddressViewHolder(binding: ItemListProfileAddressBinding) : BaseListAdapter.BaseViewHolder(binding) {
        override fun bind(item: Any?, position: Int) {
            // Every item must be a ProfileAddress or null; any other type makes this cast throw.
            bindAddress(item as ProfileAddress?, position)
        }

        fun bindAddress(address: ProfileAddress?, position: Int) {
            // For a null item the row's views keep whatever they showed before.
            if (address == null) return
            val b = binding as ItemListProfileAddressBinding
            b.friendlyName.text = address.friendlyName
            b.displayName.text = address.getDisplayName()
            val countryCode = address.countryCode
            val phone = address.phone
            b.phone.text = phone
            b.storeName.text = address.storeName

            // The click lambdas capture the address bound in this call, so each tap reports the
            // row's current address.
            itemView.setThrottledClick {
                selectSubject.onNext(address)
            }

            b.trashButton.setThrottledClick {
                deleteSubject.onNext(address)
            }
        }
    }
}

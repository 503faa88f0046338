package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import app.util.setClickAction
import com.quavebex.dominos.io.models.address.MyAddress
import databinding.ListItemMyAddressesBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The saved delivery addresses, one row each with the selected one checked. A tap on a row emits
 * the address as chosen; a tap on its edit button emits it for editing.
 */
class MyAddressesAdapter : BaseListAdapter() {

    private val selectSubject: PublishSubject<MyAddress> = PublishSubject.create()
    private val editSubject: PublishSubject<MyAddress> = PublishSubject.create()

    fun selectEvents(): Observable<MyAddress> = selectSubject

    fun editEvents(): Observable<MyAddress> = editSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ListItemMyAddressesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(binding)
    }

    inner class AddressViewHolder(itemView: ListItemMyAddressesBinding) : BaseViewHolder(itemView) {

        override fun bind(item: Any?, position: Int) {
            val address = item as MyAddress?
            val row = binding as ListItemMyAddressesBinding
            row.addressText.text = address?.fullAddressName
            row.addressText.isChecked = address?.selected == true
            row.root.setClickAction { address?.let { selectSubject.onNext(it) } }
            row.editButton.setClickAction { address?.let { editSubject.onNext(it) } }
        }
    }
}

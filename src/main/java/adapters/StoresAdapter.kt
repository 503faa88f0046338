package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import app.util.setClickAction
import com.quavebex.dominos.io.models.address.stores.Store
import databinding.ListItemStoreBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The carry-out stores, one row each with name, address and, once a location is known, distance.
 * A tap on a row emits the store.
 */
class StoresAdapter : BaseListAdapter() {

    private val clickSubject: PublishSubject<Store> = PublishSubject.create()

    val itemClicks: Observable<Store>
        get() = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ListItemStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoreViewHolder(binding)
    }

    inner class StoreViewHolder(itemView: ListItemStoreBinding) : BaseViewHolder(itemView) {

        override fun bind(item: Any?, position: Int) {
            val store = item as Store?
            val row = binding as ListItemStoreBinding
            row.storeName.text = store?.storeName
            row.storeAddress.text = store?.fullAddress
            row.storeDistance.text = store?.getDistance()
            row.storeDistance.visibility = if (distancesVisible) View.VISIBLE else View.GONE
            row.root.setClickAction { store?.let { clickSubject.onNext(it) } }
        }
    }

    companion object {
        /** Shared by every store list: whether rows show their distance. */
        private var distancesVisible = false

        fun setDistancesVisible(visible: Boolean) {
            distancesVisible = visible
        }
    }
}

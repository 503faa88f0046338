package picker

import databinding.ListItemSpinnerOptionsBinding
import app.util.setClickAction
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.stores.StoreTime
import adapter.BaseListAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The time slots of the time picker's popup list, one row each; a tap on a row emits its slot.
 */
class TimeSpinnerAdapter : BaseListAdapter() {

    private val subject: PublishSubject<StoreTime> = PublishSubject.create()

    fun itemClicks(): Observable<StoreTime> = subject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        val binding: ListItemSpinnerOptionsBinding = ListItemSpinnerOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeViewHolder(binding)
    }

    inner class TimeViewHolder(itemView: ListItemSpinnerOptionsBinding) : BaseListAdapter.BaseViewHolder(itemView) {

        override fun bind(item: Any?, position: Int) {
            val storeTime = item as StoreTime?
            val view = (binding as ListItemSpinnerOptionsBinding).optionText
            // The slot "NOW" reads as the localized word, as in the picker itself.
            view.text = if (storeTime?.time == "NOW") view.resources.getString(R.string.time_now) else storeTime?.time
            view.setClickAction { storeTime?.let { subject.onNext(it) } }
        }
    }
}

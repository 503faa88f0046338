package picker

import databinding.ListItemSpinnerOptionsBinding
import app.util.setClickAction
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavebex.dominos.io.models.address.stores.StoreTime
import adapter.BaseListAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The store's time slots in the time picker's popup; a tap on a row emits its slot. */
class TimeSpinnerAdapter : BaseListAdapter() {

    private val subject: PublishSubject<StoreTime> = PublishSubject.create()

    fun itemClicks(): Observable<StoreTime> = subject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder =
        OptionViewHolder(ListItemSpinnerOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class OptionViewHolder(itemView: ListItemSpinnerOptionsBinding) : BaseListAdapter.BaseViewHolder(itemView) {

        override fun bind(t: Any?, position: Int) {
            val time = t as StoreTime?
            val view = (binding as ListItemSpinnerOptionsBinding).optionText
            view.text = time?.time
            view.setClickAction { if (time != null) subject.onNext(time) }
        }
    }
}

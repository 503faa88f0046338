package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import com.quavebex.dominos.io.models.loyalty.History
import databinding.ItemListProfileLoyaltyHistoryBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The loyalty history rows: title, date and points of each entry. A tapped row is emitted on
 * [itemClicks].
 */
class LoyaltyHistoryAdapter : BaseListAdapter() {

    private val clickSubject = PublishSubject.create<History>()

    fun itemClicks(): Observable<History> = clickSubject

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        HistoryViewHolder(ItemListProfileLoyaltyHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class HistoryViewHolder(private val rowBinding: ItemListProfileLoyaltyHistoryBinding) : BaseViewHolder(rowBinding) {
        override fun bindItem(item: Any?, position: Int) {
            val history = item as? History ?: return
            rowBinding.titleText.text = history.title
            rowBinding.dateText.text = history.date
            rowBinding.pointsText.text = history.points?.toString()
            rowBinding.root.setOnClickListener { clickSubject.onNext(history) }
        }
    }
}

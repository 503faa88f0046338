package suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import com.huawei.hms.site.api.model.Site
import databinding.ListItemGoogleAddressPredictionBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The address-search suggestions: each place's name and full address. A tapped row is emitted on
 * [siteSelections] as (site id, place name), what a detail search needs.
 */
class SuggestionAdapter : BaseListAdapter() {

    private val selectionSubject = PublishSubject.create<Pair<String, String>>()

    fun siteSelections(): Observable<Pair<String, String>> = selectionSubject

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        SuggestionViewHolder(ListItemGoogleAddressPredictionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class SuggestionViewHolder(private val rowBinding: ListItemGoogleAddressPredictionBinding) : BaseViewHolder(rowBinding) {
        override fun bindItem(item: Any?, position: Int) {
            val site = item as? Site ?: return
            rowBinding.primaryText.text = site.name
            rowBinding.secondaryText.text = site.formatAddress
            rowBinding.root.setOnClickListener {
                selectionSubject.onNext(Pair(site.siteId ?: "", site.name ?: ""))
            }
        }
    }
}

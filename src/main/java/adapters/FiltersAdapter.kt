package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import app.util.setClickAction
import databinding.ItemListFilterBinding
import com.quavebex.dominos.io.models.menu.Data
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The filters of the menu's filter sheet, one checkable row each. A tap emits the filter; the row
 * is redrawn after the subscribers ran, so it shows the selection they set.
 */
class FiltersAdapter : BaseListAdapter() {

    private val itemClicks: PublishSubject<Data> = PublishSubject.create()

    fun getItemClicks(): Observable<Data> = itemClicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemListFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    inner class FilterViewHolder(itemView: ItemListFilterBinding) : BaseViewHolder(itemView) {

        override fun bind(item: Any?, position: Int) {
            val filter = item as Data?
            val filterText = (binding as ItemListFilterBinding).filterText
            filterText.text = filter?.title
            filterText.isChecked = filter?.isSelected == true
            filterText.setClickAction {
                filter?.let {
                    itemClicks.onNext(it)
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
    }
}

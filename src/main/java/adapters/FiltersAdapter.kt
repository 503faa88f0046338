package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import app.util.setThrottledClick
import com.quavebex.dominos.io.models.menu.Data
import databinding.ItemListFilterBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The menu's filters, one row each with its title and whether it is selected. A tap emits the filter;
 * the screen toggles it and redraws the list.
 */
class FiltersAdapter : BaseListAdapter() {

    private val itemClicks = PublishSubject.create<Data>()

    fun getItemClicks(): Observable<Data> = itemClicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        FilterViewHolder(ItemListFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class FilterViewHolder(private val view: ItemListFilterBinding) : BaseViewHolder(view) {
        override fun onBind(item: Any?, position: Int) {
            val filter = item as Data? ?: return
            view.titleText.text = filter.title
            view.checkBox.isChecked = filter.isSelected == true
            view.checkBox.isEnabled = filter.isAvailable
            view.root.setThrottledClick { itemClicks.onNext(filter) }
            view.checkBox.setThrottledClick { itemClicks.onNext(filter) }
        }
    }
}

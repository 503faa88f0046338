package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.BaseListAdapter
import app.basket.MenuController
import app.util.setThrottledClick
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Combo
import databinding.ListItemDealGroupBinding
import io.reactivex.subjects.PublishSubject

/**
 * Deals, one row each with image, title and description. A tap on a row emits it on comboClicks.
 * In a deal group's list (one of its combos carries a preSelected flag) each row also has a select button:
 * choosing it makes that deal the only selected one and emits it on selectionChanges.
 */
class ComboAdapter(menuRepo: MenuController) : BaseListAdapter() {

    val menuController: MenuController = menuRepo

    val comboClicks: PublishSubject<Combo> = PublishSubject.create()
    val selectionChanges: PublishSubject<Combo> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        ComboViewHolder(ListItemDealGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    private fun select(combo: Combo) {
        getItems().forEach { (it as Combo?)?.preSelected = it === combo }
        notifyDataSetChanged()
        selectionChanges.onNext(combo)
    }

    inner class ComboViewHolder(private val view: ListItemDealGroupBinding) : BaseViewHolder(view) {
        override fun onBind(item: Any?, position: Int) {
            val combo = item as Combo? ?: return
            Glide.with(view.root.context)
                .load(combo.imageUrl)
                .placeholder(R.drawable.ic_placeholder)
                .into(view.image)
            view.titleText.text = combo.title
            view.descriptionText.text = combo.description
            val inGroup = getItems().any { (it as Combo?)?.preSelected != null }
            view.selectButton.visibility = if (inGroup) View.VISIBLE else View.GONE
            view.selectButton.isChecked = combo.preSelected == true
            view.selectButton.setThrottledClick { select(combo) }
            view.root.setThrottledClick { comboClicks.onNext(combo) }
        }
    }
}

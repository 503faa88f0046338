/*
 * Shows GroupQuantity options as list rows and reports a tapped option through the subject. Each
 * holder casts its item to GroupQuantity and wires a click on the row's text to emit it.
 */
package spinner

import databinding.ListItemSpinnerOptionsBinding
import app.util.setClickAction
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavebex.dominos.io.models.menu.GroupQuantity
import adapter.BaseListAdapter
import io.reactivex.subjects.PublishSubject
class QuantitySpinnerAdapter : BaseListAdapter() {

    /**
     * Only subscribers present at the time of a click receive the quantity.
     */
    val subject: PublishSubject<GroupQuantity> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        val binding: ListItemSpinnerOptionsBinding = ListItemSpinnerOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    inner class OptionViewHolder(itemView: ListItemSpinnerOptionsBinding) : BaseListAdapter.BaseViewHolder(itemView) {

        override fun bind(t: Any?, position: Int) {
            bindQuantity(t as GroupQuantity?, position)
        }

        fun bindQuantity(quantity: GroupQuantity?, position: Int) {
            val view = (binding as ListItemSpinnerOptionsBinding).optionText
            view.text = quantity?.title
            view.setClickAction { emitQuantity(quantity) }
        }

        private fun emitQuantity(quantity: GroupQuantity?) {
            // A null item still shows an empty row, but a click on it emits nothing.
            if (quantity != null) {
                subject.onNext(quantity)
            }
        }
    }
}

package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import com.quavebex.dominos.io.models.countryCode.CountryCode
import databinding.ListItemCountryCodeBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The country-code picker's rows: flag, country name and dialling code. A tapped row is emitted
 * on [clicks].
 */
class CountryCodeAdapter : BaseListAdapter() {

    private val clickSubject = PublishSubject.create<CountryCode>()

    fun clicks(): Observable<CountryCode> = clickSubject

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        CountryCodeViewHolder(ListItemCountryCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class CountryCodeViewHolder(private val rowBinding: ListItemCountryCodeBinding) : BaseViewHolder(rowBinding) {
        override fun bindItem(item: Any?, position: Int) {
            val code = item as? CountryCode ?: return
            rowBinding.flagText.text = code.flag
            rowBinding.nameText.text = code.name
            rowBinding.codeText.text = code.code
            rowBinding.root.setOnClickListener { clickSubject.onNext(code) }
        }
    }
}

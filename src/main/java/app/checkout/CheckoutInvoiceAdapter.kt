/*
 * Shows invoices as checkable rows and reports user actions through two Rx subjects. When a row's
 * checkbox changes, changeSubject emits that invoice after its isSelected flag is set in place.
 * When the row's button is tapped, selectionSubject emits. Tapping anywhere else on the row flips
 * the checkbox and so takes the same change path. Rows bound to a null invoice still render but
 * emit nothing.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import adapter.BaseListAdapter
import app.util.setClickAction
import app.util.setThrottledClick
import databinding.ItemListCheckoutInvoiceBinding
import com.quavebex.dominos.io.models.basket.Invoice
import io.reactivex.subjects.PublishSubject
class CheckoutInvoiceAdapter : BaseListAdapter() {

    val selectionSubject: PublishSubject<Invoice> = PublishSubject.create()
    val changeSubject: PublishSubject<Invoice> = PublishSubject.create()

    /** Replaces the row at [position] with [invoice]. */
    fun updateItem(position: Int, invoice: Invoice) {
        // Hands setItems a changed copy of the current items; a position outside the list throws
        // IndexOutOfBoundsException.
        setItems(getItems().toMutableList().also { it[position] = invoice })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        val binding = ItemListCheckoutInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvoiceViewHolder(binding)
    }

    inner class InvoiceViewHolder(itemView: ItemListCheckoutInvoiceBinding) : BaseListAdapter.BaseViewHolder(itemView) {

        override fun bindItem(item: Any?, position: Int) {
            bind(item as Invoice?, position)
        }

        fun bind(invoice: Invoice?, position: Int) {

            val binding = getBinding() as ItemListCheckoutInvoiceBinding
            // The listener is removed before isChecked is set, because a recycled holder still
            // carries the previous row's listener and setting the state would otherwise emit a
            // change for the wrong invoice.
            binding.invoiceCheckBox.setOnCheckedChangeListener(null)
            binding.invoiceCheckBox.isChecked = invoice?.isSelected == true
            binding.invoiceCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckedChanged(invoice, buttonView, isChecked)
            }
            itemView.setClickAction {
                toggleCheckbox(binding)
            }
            // Example: vat "A1" with companyName "B" gives "A1 - B"; vat alone gives "A1";
            // companyName alone gives "B"; neither gives an empty string.
            binding.invoiceText.text =
                    (invoice?.vat?.let { it + if (!invoice.companyName.isNullOrEmpty()) " - " else ""
                    } ?: "") + (invoice?.companyName ?: "")

            binding.invoiceButton.setThrottledClick(150L) {
                notifySelected(invoice)
            }
        }

        private fun onCheckedChanged(invoice: Invoice?, buttonView: CompoundButton, isChecked: Boolean) {
            invoice?.isSelected = isChecked
            notifyChanged(invoice)
        }

        private fun toggleCheckbox(binding: ItemListCheckoutInvoiceBinding) {
            binding.invoiceCheckBox.isChecked = !binding.invoiceCheckBox.isChecked
        }

        private fun notifySelected(invoice: Invoice?) {
            invoice?.let { selectionSubject.onNext(it) }
        }

        private fun notifyChanged(invoice: Invoice?) {
            invoice?.let { changeSubject.onNext(it) }
        }
    }
}

/*
 * Renders checkout payment-method rows and reports checkbox clicks through paymentSubject. Each
 * row's icon, title and description are chosen from the method's type (cash, POS, Adyen) together
 * with whether menuController reports delivery. The checkbox state is read from the method's
 * isSelected value. Because menuController is queried on every bind, a switch between delivery and
 * store only shows after the rows are rebound.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.basket.BasketController
import app.basket.MenuController
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import app.util.setClickAction
import com.quavebex.dominos.R
import databinding.ItemListCheckoutPaymentMethodBinding
import com.quavebex.dominos.io.models.basket.PaymentMethod
import io.reactivex.subjects.PublishSubject
class PaymentMethodAdapter(
    val basketController: BasketController,
    val menuController: MenuController
) : BaseListAdapter() {

    /**
     * Does not replay, so clicks before subscription are not delivered.
     */
    val paymentSubject: PublishSubject<PaymentMethod> = PublishSubject.create()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val binding = ItemListCheckoutPaymentMethodBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PaymentMethodViewHolder(binding)
    }

    inner class PaymentMethodViewHolder(itemView: ItemListCheckoutPaymentMethodBinding) :
        BaseViewHolder(itemView) {

        @Suppress("UNCHECKED_CAST")
        override fun onBind(data: Any?, position: Int) {
            bind(data as PaymentMethod?, position)
        }

        fun bind(paymentMethod: PaymentMethod?, position: Int) {
            val binding = binding as ItemListCheckoutPaymentMethodBinding
            // Only cash has its own icon, while POS, any other method and a null method all show
            // ic_add_card.
            binding.imageViewPayment.setImageResource(
                if (paymentMethod?.isCash() == true) R.drawable.ic_cash
                else if (paymentMethod?.isPos() == true) R.drawable.ic_add_card
                else R.drawable.ic_add_card
            )
            with(binding.textViewTitle) {
                text = context.getString(
                    if (paymentMethod?.isAdyen() == true) {
                        if (menuController.isDelivery()) R.string.order_summary_payment_method_online_payment
                        else R.string.order_summary_payment_method_online_payment
                    } else if (menuController.isDelivery()) {
                        if (paymentMethod?.isPos() == true) R.string.order_summary_payment_method_card_on_delivery
                        else R.string.order_summary_payment_method_cash_on_delivery
                    } else R.string.order_summary_payment_method_pay_in_store
                )
            }
            with(binding.textViewDescription) {
                // For example, cash shows cash-on-delivery or cash-at-store by mode. POS shows
                // payment_method_pos_change in either mode, and any other or null method gets the
                // card-on-delivery or card-in-store text.
                text = context.getString(
                    if (paymentMethod?.isCash() == true) {
                        if (menuController.isDelivery()) R.string.order_summary_cash_on_delivery
                        else R.string.order_summary_cash_at_store
                    } else {
                        if (paymentMethod?.isPos() == true) R.string.payment_method_pos_change else {
                            if (menuController.isDelivery()) R.string.order_summary_card_on_delivery
                            else R.string.order_summary_card_in_store
                        }
                    }
                )
            }

            binding.checkboxPayment.apply {
                // A null method, null holder or null value leaves the box unchecked.
                isChecked = paymentMethod?.isSelected?.value == true
                // The click action is always installed, and the null check happens inside
                // emitPaymentMethod.
                setClickAction { paymentSubject.emitPaymentMethod(paymentMethod) }
            }
        }

        /**
         * Drops a null method, so subscribers receive only non-null payment methods.
         */
        private fun PublishSubject<PaymentMethod>.emitPaymentMethod(paymentMethod: PaymentMethod?) {
            paymentMethod?.let {
                onNext(paymentMethod)
            }
        }
    }

}

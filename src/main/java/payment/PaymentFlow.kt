/*
 * Holds the outcome of one card payment and starts the drop-in checkout for it. launch builds a
 * CheckoutConfiguration from the price, applies the drop-in and card settings through
 * configureCheckout, and starts the payment only when a payment-methods response is present.
 * setStatusFromString turns result strings into a PaymentStatus, and the is* methods test that
 * single status field.
 */
package payment

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.card
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.core.Environment
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.DropInResultContractParams
import com.adyen.checkout.dropin.dropIn
import com.quavebex.dominos.io.services.payment.service.DominosDropInService
import java.util.Locale
import app.util.CardBrandMapper
import app.util.FeatureFlags

class PaymentFlow {

    /**
     * Starts as NONE, which none of the is* methods report as true; it changes only through
     * setStatusFromString.
     */
    private var status: PaymentStatus = PaymentStatus.NONE

    //region Payment configuration
    private fun createAmount(value: Long): Amount {
        val amount = Amount()
        // The value is taken unchanged from the price passed to launch.
        amount.currency = CardBrandMapper.getCurrency()
        amount.value = value
        return amount
    }

    private fun createConfig(price: Long): CheckoutConfiguration {
        // The trailing lambda has a CheckoutConfiguration receiver, and that receiver is what
        // configureCheckout is given.
        return CheckoutConfiguration(
            getEnvironment(),
            "YOUR_ADYEN_CLIENT_KEY",
            Locale.getDefault(),
            createAmount(price)
        ) { configureCheckout(this) }
    }

    private fun configureCheckout(checkoutConfiguration: CheckoutConfiguration) {
        // Each call passes a method reference that receives the matching builder to adjust.
        checkoutConfiguration.dropIn(this::configureDropIn)
        checkoutConfiguration.card(this::configureCard)
    }

    private fun configureDropIn(drop: DropInConfiguration.Builder) {
        drop.setEnableRemovingStoredPaymentMethods(true)
    }

    private fun configureCard(config: CardConfiguration.Builder) {
        config.setHolderNameRequired(true)
        config.setShowStorePaymentField(true)
    }

    private fun getEnvironment(): Environment {
        // Staging builds use the Adyen test environment; all other builds use the live Europe
        // environment.
        return if (FeatureFlags.isStaging()) {
            Environment.TEST
        } else {
            Environment.EUROPE
        }
    }

    private fun setStatus(status: PaymentStatus) {
        this.status = status
    }

    //endregion

    fun isAuthorised(): Boolean {
        // Comparing the getValue() ints works the same as comparing the constants, because every
        // constant has a distinct value.
        return PaymentStatus.AUTHORISED.getValue() == status.getValue()
    }

    fun isError(): Boolean {
        return PaymentStatus.ERROR.getValue() == status.getValue()
    }

    fun isRefused(): Boolean {
        return PaymentStatus.REFUSED.getValue() == status.getValue()
    }

    fun isPending(): Boolean {
        return PaymentStatus.PENDING.getValue() == status.getValue()
    }

    fun isCancelled(): Boolean {
        return PaymentStatus.CANCELLED.getValue() == status.getValue()
    }

    fun isMustCall(): Boolean {
        return PaymentStatus.MUSTCALL.getValue() == status.getValue()
    }

    fun isMustLogin(): Boolean {
        return PaymentStatus.MUSTLOGIN.getValue() == status.getValue()
    }

    /**
     * Matching is exact and case-sensitive. Any unlisted string, such as "authorised", becomes
     * ERROR.
     */
    fun setStatusFromString(status: String) {
        // Both "error" and an unknown string such as "Error" give ERROR, so isError() cannot tell
        // them apart.
        when (status) {
            "Authorised" -> {
                setStatus(PaymentStatus.AUTHORISED)
                return
            }
            "Pending" -> {
                setStatus(PaymentStatus.PENDING)
                return
            }
            "Cancelled" -> {
                setStatus(PaymentStatus.CANCELLED)
                return
            }
            "Refused" -> {
                setStatus(PaymentStatus.REFUSED)
                return
            }
            "error" -> {
                setStatus(PaymentStatus.ERROR)
                return
            }
            "mustCall" -> {
                setStatus(PaymentStatus.MUSTCALL)
                return
            }
            "mustLogin" -> {
                setStatus(PaymentStatus.MUSTLOGIN)
                return
            }
            else -> {
                setStatus(PaymentStatus.ERROR)
                return
            }
        }
    }

    fun launch(
        activity: Activity,
        dropInLauncher: ActivityResultLauncher<DropInResultContractParams>,
        response: PaymentMethodsApiResponse?,
        price: Long
    ) {
        // The config is built even when response is null; in that case nothing is started.
        val config = createConfig(price)
        response?.let {
            // The drop-in result comes back through dropInLauncher, and this method leaves status
            // as it was; status changes only when setStatusFromString is called.
            DropIn.startPayment(activity, dropInLauncher, it, config, DominosDropInService::class.java)
        }
    }

    /**
     * Values 0 to 7 are distinct, and getValue exposes them for the is* comparisons.
     */
    enum class PaymentStatus(private val value: Int) {
        NONE(0),
        AUTHORISED(1),
        REFUSED(2),
        ERROR(3),
        PENDING(4),
        CANCELLED(5),
        MUSTLOGIN(6),
        MUSTCALL(7);

        fun getValue(): Int {
            return value
        }
    }
}

/*
 * Builds PaymentParams by merging a CheckoutConfig with optional CheckoutOverrides and the object
 * g_2.b returns. Set override values win over config values, except for the locale, which falls
 * back to the device locale.
 */
package app.payment

import app.payment2.AnalyticsConfiguration
import app.checkout.CheckoutOverrides
import app.payment2.CheckoutConfig
import com.adyen.checkout.dropin.f_2
import com.adyen.checkout.dropin.g_2
import java.util.Locale

class PaymentParamsFactory {
    /**
     * An override of false still wins. Only a null cfg or cfg.enabled defers to ui, and
     * buildParams turns a null result into false.
     */
    private fun resolveEnabled(ui: f_2?, cfg: CheckoutOverrides?): Boolean? {
        cfg?.enabled?.let { return it }
        return ui?.e()
    }

    /**
     * Here the config wins: config locale null with override fr gives fr, and both null gives
     * null.
     */
    fun resolveLocale(checkoutConfiguration: CheckoutConfig, cfg: CheckoutOverrides?): Locale? =
        checkoutConfiguration.locale ?: cfg?.locale

    fun buildParams(
        checkoutConfiguration: CheckoutConfig,
        deviceLocale: Locale,
        cfg: CheckoutOverrides?,
    ): PaymentParams {
        // ui may be null, and then the defaults true, false, false, null and an empty map are
        // used.
        val ui = g_2.b(checkoutConfiguration)
        return PaymentParams(
            resolveLocale(checkoutConfiguration, cfg) ?: deviceLocale,
            cfg?.environment ?: checkoutConfiguration.environment,
            cfg?.clientKey ?: checkoutConfiguration.clientKey,
            AnalyticsConfiguration(
                checkoutConfiguration.analyticsOptions,
                checkoutConfiguration.clientKey
            ),
            cfg?.amount ?: checkoutConfiguration.amount,
            ui?.c() ?: true,
            ui?.d() ?: false,
            resolveEnabled(ui, cfg) ?: false,
            ui?.a(),
            ui?.b() ?: emptyMap()
        )
    }
}

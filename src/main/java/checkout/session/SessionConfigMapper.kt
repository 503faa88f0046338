/*
 * Copies session fields into a SessionConfig, mostly one to one, with null-safe reads of the
 * optional configuration block. Only the locale string can fail to convert. That failure is logged
 * at error level and yields a null locale instead of throwing.
 */
package checkout.session

import checkout.config.InstallmentConfig
import checkout.config.InstallmentOption
import checkout.config.SessionConfig
import checkout.model.SessionDetails
import com.adyen.checkout.core.internal.util.LocaleUtil
import com.adyen.checkout.core.AdyenLogLevel
import com.adyen.checkout.core.AdyenLogger
import java.util.Locale

/**
 * Flattens a [SessionDetails] into a [SessionConfig] — turns the installment-options map
 * into InstallmentOption instances and parses the locale string.
 */
internal object SessionConfigMapper {

    /**
     * A null configuration makes every configuration-derived field null, while an
     * InstallmentConfig is still built with null contents.
     */
    fun map(sessionDetails: SessionDetails): SessionConfig = with(sessionDetails) {
        SessionConfig(
            environment = environment,
            merchantAccount = merchantAccount,
            enableStoreDetails = configuration?.enableStoreDetails,
            installmentConfig = InstallmentConfig(
                installmentOptions = configuration?.installmentOptions?.map {
                    // Keys are copied unchanged, and a null map value still yields an
                    // InstallmentOption whose three fields are null.
                    it.key to InstallmentOption(
                        plans = it.value?.plans,
                        preselectedValue = it.value?.preselectedValue,
                        values = it.value?.values,
                    )
                }?.toMap(),
                showInstallmentAmount = configuration?.showInstallmentAmount,
            ),
            showRemovePaymentMethodButton = configuration?.showRemovePaymentMethodButton,
            amount = amount,
            shopperReference = shopperReference,
            shopperLocale = parseLocale(shopperLocale),
        )
    }

    private fun parseLocale(localeString: String?): Locale? {
        if (localeString == null) return null
        // runCatching turns any exception from fromLanguageTag into the fallback branch, which
        // always returns null.
        return runCatching { LocaleUtil.fromLanguageTag(localeString) }.getOrElse {
            // The tag is built only when error-level logging is enabled.
            if (AdyenLogger.logger.shouldLog(AdyenLogLevel.ERROR)) {
                // Tag is "CO." followed by the simple class name.
                val fullClassName = javaClass.name
                // For example, "checkout.session.SessionConfigMapper" has no '$' and reduces to
                // "SessionConfigMapper", giving the tag "CO.SessionConfigMapper".
                val simpleClassName = fullClassName.substringBefore('$').substringAfterLast('.')
                val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else fullClassName
                AdyenLogger.logger.log(AdyenLogLevel.ERROR, tag, "Failed to parse sessions locale $localeString", null)
            }
            null
        }
    }
}

package analytics

import android.content.Context
import android.os.Bundle
import app.util.CardBrandMapper
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * The checkout's analytics events, sent through the Facebook app-events logger: checkout begun
 * (with the basket total) and purchase (with the order total), both in the shop's currency.
 */
class AnalyticsTracker(context: Context) {

    private val logger = AppEventsLogger.newLogger(context)

    fun trackBeginCheckout(total: Double) {
        logger.logEvent(
            AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
            total,
            Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CardBrandMapper.getCurrency()) }
        )
    }

    fun trackPurchase(total: Double) {
        logger.logPurchase(BigDecimal.valueOf(total), Currency.getInstance(CardBrandMapper.getCurrency()))
    }
}

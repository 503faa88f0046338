package app.payment2

import android.os.Parcelable
import com.adyen.checkout.components.core.AnalyticsLevel
import kotlinx.parcelize.Parcelize

/**
 * Configure analytics level.
 *
 * @param level The level of analytics that is enabled.
 */
@Parcelize
data class AnalyticsConfiguration(
    val level: AnalyticsLevel?
) : Parcelable

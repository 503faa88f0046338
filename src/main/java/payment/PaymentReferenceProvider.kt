package payment

import android.content.Context
import java.util.UUID

/**
 * The merchant reference sent with a card payment: the app's package and a random id, new for every payment.
 */
object PaymentReferenceProvider {
    fun createReference(context: Context): String = context.packageName + "-" + UUID.randomUUID()
}

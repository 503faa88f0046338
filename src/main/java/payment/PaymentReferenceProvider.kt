package payment

import android.content.Context
import java.util.UUID

/**
 * Makes the merchant reference of an Adyen payment request.
 */
object PaymentReferenceProvider {

    /**
     * A new reference on every call, so no two payment attempts share one.
     */
    fun createReference(context: Context): String = "${context.packageName}-${UUID.randomUUID()}"
}

/*
 * Holds checkout settings for econtext_online and makes them Parcelable, so they can travel in a
 * Bundle or Intent. A Parcel carries no field names. writeToParcel and CREATOR.createFromParcel
 * must therefore handle the same fields in the same order, and a change on one side needs the
 * matching change on the other.
 */
package econtext.online

import android.os.Parcel
import android.os.Parcelable
import app.component.BaseConfiguration
import com.adyen.checkout.action.core.GenericActionConfiguration
import app.payment2.AnalyticsConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

/**
 * The constructor is private, so outside this class instances come from CREATOR.
 */
class EcontextOnlineConfiguration private constructor(
        private val shopperLocale: Locale?,
        private val environment: Environment?,
        private val merchantAccount: String?,
        private val analyticsConfiguration: AnalyticsConfiguration?,
        private val amount: Amount?,
        private val storePaymentMethod: Boolean?,
        private val shopperDetails: GenericActionConfiguration?,
) : BaseConfiguration() {

    /**
     * Returns null when no preference was given, so callers can tell an unset value from false.
     */
    override fun storePaymentMethod() = storePaymentMethod

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(shopperLocale)
        out.writeParcelable(environment, flags)
        out.writeString(merchantAccount)
        out.writeParcelable(analyticsConfiguration, flags)
        out.writeParcelable(amount, flags)
        // presence flag first, then the value when present
        if (storePaymentMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (storePaymentMethod) 1 else 0)
        }
        out.writeParcelable(shopperDetails, flags)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<EcontextOnlineConfiguration> {

            override fun createFromParcel(parcel: Parcel) = EcontextOnlineConfiguration(
                    parcel.readSerializable() as Locale?,
                    parcel.readParcelable(EcontextOnlineConfiguration::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable(EcontextOnlineConfiguration::class.java.classLoader),
                    parcel.readParcelable(EcontextOnlineConfiguration::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readParcelable(EcontextOnlineConfiguration::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<EcontextOnlineConfiguration?> {
                // Lets the framework allocate typed arrays, whose entries start as null.
                return arrayOfNulls(size)
            }
        }
    }
}

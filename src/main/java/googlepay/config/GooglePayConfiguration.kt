/*
 * Carries Google Pay checkout settings and moves them across Android parcels. writeToParcel lays
 * the fields out one after another in constructor order, and the CREATOR companion reads them back
 * in that same order to build a new instance through the private constructor. Nullable booleans,
 * the API version and the nested merchant, address and payment data objects get a presence int
 * before their value, while strings, lists, the locale and the other parcelables rely on Parcel's
 * own null handling. The two methods share no state beyond this positional layout, so they must
 * change together.
 */
package googlepay.config

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.action.core.GenericActionConfiguration
import app.payment2.AnalyticsConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.internal.ButtonConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import com.adyen.checkout.googlepay.BillingAddressParameters
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters
import java.util.Locale

/**
 * The constructor is private, so in the shown code instances are built only by createFromParcel.
 */
class GooglePayConfiguration private constructor(
    private val locale: Locale?,
    private val environment: Environment?,
    private val merchantAccount: String?,
    private val analyticsConfiguration: AnalyticsConfiguration?,
    private val amount: Amount?,
    private val allowSaveCard: Boolean?,
    val countryCode: String?,
    val apiVersion: Int?,
    val merchantName: String?,
    val gatewayMerchantId: String?,
    val merchantInfo: MerchantInfo?,
    val allowedCardNetworks: List<String?>?,
    val allowedAuthMethods: List<String>?,
    val billingAddressRequired: Boolean?,
    val emailRequired: Boolean?,
    val allowCreditCards: Boolean?,
    val shippingAddressRequired: Boolean?,
    val existingPaymentMethodRequired: Boolean?,
    val testEnvironmentOnly: Boolean?,
    val shippingAddressParameters: ShippingAddressParameters?,
    val allowPrepaidCards: Boolean?,
    val billingAddressParameters: BillingAddressParameters?,

    val clientKey: String?,
    val paymentData: PaymentData?,
    private val tokenizationData: GenericActionConfiguration?
) : Configuration, ButtonConfiguration {

    override val isSubmitButtonVisible: Boolean? get() {
        return allowSaveCard
    }

    /**
     * Returns 0 because no contents need special marshalling flags such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write here has a read at the same position in createFromParcel, and adding,
        // removing or reordering a field in only one of them shifts every later read onto the
        // wrong bytes.
        parcel.writeSerializable(locale)
        // writeParcelable and writeString encode null themselves, so these fields carry no
        // presence int.
        parcel.writeParcelable(environment, flags)
        parcel.writeString(merchantAccount)
        parcel.writeParcelable(analyticsConfiguration, flags)
        parcel.writeParcelable(amount, flags)
        // For example, true writes the ints 1, 1, false writes 1, 0, and null writes a lone 0, so
        // the reader takes one int for null and two otherwise.
        if (allowSaveCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowSaveCard) 1 else 0)
        }
        parcel.writeString(countryCode)
        if (apiVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An apiVersion of 2 becomes the ints 1, 2, and the reader keeps the second int
            // unchanged.
            parcel.writeInt(apiVersion)
        }
        parcel.writeString(merchantName)
        parcel.writeString(gatewayMerchantId)
        if (merchantInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // MerchantInfo writes its fields inline with no class name, so the reader must call
            // MerchantInfo.CREATOR right after the flag instead of readParcelable. The two address
            // parameter objects below follow the same pattern.
            merchantInfo.writeToParcel(parcel, flags)
        }
        // writeStringList marks a null list itself, so createStringArrayList gives null back
        // without a separate flag.
        parcel.writeStringList(allowedCardNetworks)
        parcel.writeStringList(allowedAuthMethods)
        if (billingAddressRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (billingAddressRequired) 1 else 0)
        }
        if (emailRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (emailRequired) 1 else 0)
        }
        if (allowCreditCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowCreditCards) 1 else 0)
        }
        if (shippingAddressRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (shippingAddressRequired) 1 else 0)
        }
        if (existingPaymentMethodRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (existingPaymentMethodRequired) 1 else 0)
        }
        if (testEnvironmentOnly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (testEnvironmentOnly) 1 else 0)
        }
        if (shippingAddressParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shippingAddressParameters.writeToParcel(parcel, flags)
        }
        if (allowPrepaidCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowPrepaidCards) 1 else 0)
        }
        if (billingAddressParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            billingAddressParameters.writeToParcel(parcel, flags)
        }

        // clientKey, paymentData and tokenizationData come last and must stay last unless
        // createFromParcel moves with them.
        parcel.writeString(clientKey)
        if (paymentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentData.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(tokenizationData, flags)
    }

    companion object CREATOR : Parcelable.Creator<GooglePayConfiguration> {

        /**
         * Kotlin evaluates the arguments left to right, which lines each read up with its write.
         * Each flag check consumes one int and reads a value only when that int is not 0. For
         * example, when emailRequired is false the parcel holds 1, 0, so the check passes and the
         * second read, 0, yields false.
         */
        override fun createFromParcel(parcel: Parcel): GooglePayConfiguration {
            return GooglePayConfiguration(
                parcel.readSerializable() as Locale?,
                parcel.readParcelable(GooglePayConfiguration::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(GooglePayConfiguration::class.java.classLoader),
                parcel.readParcelable(GooglePayConfiguration::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MerchantInfo.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ShippingAddressParameters.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else BillingAddressParameters.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(GooglePayConfiguration::class.java.classLoader)
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcelable.Creator to fill.
         */
        override fun newArray(size: Int): Array<GooglePayConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}

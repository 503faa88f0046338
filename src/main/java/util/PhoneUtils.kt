package util

import android.content.Context
import app.util.PriceFormatter
import com.quavebex.dominos.io.models.countryCode.CountryCode

object PhoneUtils {

    /** Accepted as the app's other phone fields accept it: not empty, with the length the market's phone numbers have. */
    fun isValidPhone(phone: String): Boolean =
        phone.isNotEmpty() && with(PriceFormatter) { phone.isValidPhoneLength() }

    /** The dialling code entry for an ISO country code such as "AT", or null. */
    fun getCountryCode(context: Context, countryCode: String): CountryCode? =
        PriceFormatter.findCountryCode(context, countryCode)
}

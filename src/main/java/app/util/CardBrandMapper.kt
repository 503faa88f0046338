package app.util

import com.quavebex.dominos.R

/**
 * How the app shows a stored card: its brand (Adyen's brand names), the card art for the brand,
 * and the masked number. Payments are in euro.
 */
object CardBrandMapper {

    private const val VISA = "visa"
    private const val MASTERCARD = "mc"
    private const val OTHER = "other"

    fun getCurrency(): String = "EUR"

    /** Adyen's brand variants ("visa", "visadankort", "mc", "mcdebit", ...) reduced to the brand. */
    fun brandKey(brand: String?): String {
        val name = brand?.lowercase() ?: return OTHER
        return when {
            name.startsWith("visa") -> VISA
            name.startsWith("mc") || name.startsWith("mastercard") -> MASTERCARD
            else -> OTHER
        }
    }

    fun brandDrawableRes(brandKey: String): Int = when (brandKey) {
        VISA -> R.drawable.bg_card_visa
        MASTERCARD -> R.drawable.bg_card_mastercard
        else -> R.drawable.bg_card_other
    }

    fun maskedNumber(lastFour: String?): String = "•••• •••• •••• " + (lastFour ?: "")
}

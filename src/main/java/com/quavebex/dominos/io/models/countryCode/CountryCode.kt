package com.quavebex.dominos.io.models.countryCode

/**
 * A dialling code entry from the countryCodes.json asset: ISO country, dialling code, country
 * name and the flag emoji made from the country.
 */
data class CountryCode(
    val country: String? = null,
    val code: String? = null,
    val name: String? = null,
    val flag: String? = null,
) {
    val emoji: String?
        get() = flag
}

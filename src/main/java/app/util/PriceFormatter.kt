/*
 * Holds stateless helpers for price display with an optional euro conversion, lenient number
 * parsing, countdown text, and phone-length and device checks keyed on FeatureFlags. It also
 * covers country codes read from a bundled JSON asset, combo-group merging and query-string
 * parsing. formatPriceDisplay parses both the price and the rate through parseLenientFloat, then
 * hands the euro amount to buildMultiCurrencyText. loadCountryCodes reads the asset through
 * readAssetText and turns each code into a flag with countryCodeToFlag, and findCountryCode
 * searches that list. No state is shared, so calls need no particular order.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.widget.ImageView
import androidx.annotation.StringRes
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.countryCode.CountryCode
import com.quavebex.dominos.io.models.menu.Combo
import com.quavebex.dominos.io.models.menu.MenuCombo
import app.view2.replaceDotsWithCommas
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.util.LinkedList
import java.util.Locale
import kotlin.math.roundToLong
import app.locale.LocaleHelper
import org.json.JSONException
import org.json.JSONObject
import time.TimeHelper

object PriceFormatter {

    /**
     * Returns the object itself, for callers that reach it through an instance property.
     */
    val instance: PriceFormatter get() = this

    fun isNotNumeric(text: String): Boolean {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        return try {
            // Any non-numeric character makes the result true
            var result = false
            // Each character is tested alone as a one-character string, so only single digits
            // pass: "12" gives false, but "1.5" gives true because "." fails isNumeric. An empty
            // string gives false.
            for (char in text) {
                result = result || !isNumeric(char.toString())
            }
            result
        } catch (e: NumberFormatException) {
            false
        }
    }

    fun formatTimeLeft(endTime: String?): String {
        val arrivalMillis = TimeHelper.parseMillis(endTime)
        val nowMillis = TimeHelper.currentMillis()
        // An end time now or in the past gives an empty string.
        return if (nowMillis < arrivalMillis) {
            val diff = arrivalMillis - nowMillis
            // Seconds modulo 3600 keep only the part inside the current hour. Example: 5,400,000
            // ms gives 5400 s, then 1800 s and 30 minutes, with 1 hour, so the text is "1h:30'".
            val diffMinutes = diff / 1000 % 3600 / 60
            val diffHours = diff / 1000 / 60 / 60

            if (diffHours > 0) "${diffHours}h:${diffMinutes}'" else "$diffMinutes\'"
        } else {
            ""
        }
    }

    fun parsePrice(price: String): Long? {
        return price.replace(".", "").toDoubleOrNull()?.roundToLong() ?: run { null }
    }

    private fun buildMultiCurrencyText(
        context: Context,
        originalText: String,
        euroPrice: Float,
        useNewLine: Boolean
    ): SpannableStringBuilder {
        return try {
            // Ensure 2 decimals and use dot for parsing
            var formattedEur = String.format(Locale.US, "%.2f", euroPrice).toFloat()
            val euroString = context.getString(R.string.euro_value, formattedEur).replaceDotsWithCommas()

            val span = SpannableStringBuilder()
            span.append(originalText)
            // The euro amount goes on its own line or after a single space.
            if (useNewLine) span.append("\n") else span.append(" ")
            span.append(euroString)
            span
        } catch (e: Exception) {
            Log.e("PriceDisplay", "Error creating multi-currency text", e)
            // On any failure the original text is returned without the euro part.
            SpannableStringBuilder(originalText)
        }
    }
    
    /**
     * Price formatting with euro conversion and lenient price parsing.
     * 
     * Handles various scenarios:
     * - Numeric prices: "136.40", "136,40"
     * - Symbols and whitespace: "  €136.40  ", "$19.99"
     * - Mixed content: "Price: 19,99 EUR"
     * 
     * Falls back to an "N/A" text when parsing fails.
     */
    fun formatPriceDisplay(context: Context, @StringRes priceTextId: Int, price: String, euro: String?, useLineBreak: Boolean = true): SpannableStringBuilder {
        // A price or rate that cannot be parsed throws NumberFormatException from
        // parseLenientFloat and ends in the "N/A" text below.
        return try {
            // Step 1: Parse the original price
            val priceValue = parseLenientFloat(price)
            
            // Step 2: Get formatted string for original price
            val originalText = context.getString(priceTextId, priceValue).replaceDotsWithCommas()
            // Kept separate from originalText so that the optional dot is appended only to the
            // displayed copy.
            var formattedPrice = originalText
            
            // Step 3: Append a dot for German language
            if (FeatureFlags.isPriceDotMarket() && LocaleHelper.getSavedLanguage(context)?.startsWith("de") == true) {
                // Added only when the market flag is on and the saved language starts with "de".
                formattedPrice += "."
            }

            // Step 4: Handle multi-currency conversion (EURO case) or fallback
            if (euro.isNullOrEmpty() || euro == "-1") {
                // A null, empty or "-1" euro value means no conversion, so only the local price is
                // shown.
                return SpannableStringBuilder(formattedPrice)
            }
            
            val euroRate = parseLenientFloat(euro)
            
            // Step 5: Create multi-currency text if conversion is valid
            if (euroRate > 0) {
                // Example: a price of 100 with a rate of 2 gives 50, shown as 50,00 after the dots
                // are replaced with commas.
                val euroPrice = priceValue / euroRate
                buildMultiCurrencyText(context, formattedPrice, euroPrice, useLineBreak)
            } else {
                // A zero or negative rate skips the conversion rather than dividing by it.
                SpannableStringBuilder(formattedPrice)
            }
            
        } catch (e: NumberFormatException) {
            Log.e("PriceDisplay", "Error parsing price: '$price' or euroRate: '$euro'", e)
            SpannableStringBuilder(context.getString(R.string.value, "N/A"))
        } catch (e: Exception) {
            Log.e("PriceDisplay", "Unexpected error in getPriceDisplayText", e)
            SpannableStringBuilder(context.getString(R.string.value, "N/A"))
        }
    }

    /**
     * Lenient float parser that handles various formats with increasing levels of leniency.
     * 
     * This function tries multiple parsing strategies:
     * 1. Standard Float.parseFloat (handles most dot-decimal formats)
     * 2. Comma-to-dot conversion (handles European decimal format)  
     * 3. Non-numeric character stripping (handles formatted strings like "€19.99")
     * 
     * Examples of supported formats:
     * - "19.99" → 19.99f
     * - "19,99" → 19.99f  
     * - "€19.99" → 19.99f
     * - "  $19.99  " → 19.99f
     * - "Joker 10.50 ★" → 10.50f
     * 
     * @param text The input string to parse
     * @return The parsed float value
     * @throws NumberFormatException if no valid number can be extracted
     */
    private fun parseLenientFloat(text: String): Float {
        // Blank input is rejected first, so the later levels never parse an empty string.
        if (text.isBlank()) {
            throw NumberFormatException("Empty or blank string")
        }

        // Level 1: Try standard parsing first
        return try {
            // This return exits the function directly; the catch blocks below run only when
            // parsing fails.
            return text.toFloat()
        } catch (_: NumberFormatException) {
            // Level 2: Replace comma with dot for European decimals
            return try {
                text.replace(',', '.').toFloat()
            } catch (_: NumberFormatException) {
                // Level 3: Strip all characters except digits, separators and minus
                val cleanedText = text.trim()
                    .replace(Regex("[^0-9,.-]"), "") // Keep only digits, comma, dot, minus
                    .replace(',', '.') // Convert comma to dot
                
                // Text with no digits or separators, such as "★", is reduced to nothing and
                // rejected here.
                if (cleanedText.isBlank()) {
                    throw NumberFormatException("No valid numeric content found in: '$text'")
                }
                
                // This can still throw: "1.234,56" becomes "1.234.56", which is not a valid float.
                cleanedText.toFloat()
            }
        }
    }

    fun ImageView.setLoyaltyIcon(extras: Bundle?, considerOrder: Boolean = false) {
        // A null bundle or a missing key counts as false; a present value that is not a Boolean
        // makes the cast throw.
        val openFromLoyalty = (extras?.get("open_from_loyalty") ?: false) as Boolean
        // The red heart is used when the screen was opened from loyalty or when considerOrder is
        // set; otherwise the white heart is used.
        setImageDrawable(
            if (openFromLoyalty || considerOrder)
                resources.getDrawable(R.drawable.ic_heart_red, null)
            else
                resources.getDrawable(R.drawable.ic_heart_white, null))
    }

    fun String.isValidPhoneLength(): Boolean {
        return when {
            // The first true flag decides the rule, so the order matters if several flags are on.
            // With no flag set, more than 8 characters are needed.
            FeatureFlags.isPrimaryCompactMarket() || FeatureFlags.isNineToTwelveDigitMarket() -> this.length in 9..12
            FeatureFlags.isCompactEightDigitMarket() -> this.length >= 8
            FeatureFlags.isFourDigitMarket() -> this.length >= 4
            FeatureFlags.isSecondaryCompactMarket() -> this.length in 9..12
            FeatureFlags.isEightDigitMarket() || FeatureFlags.isOtherEightDigitMarket() -> this.length >= 8
            FeatureFlags.isEightToFifteenDigitMarket() -> this.length in 8..15
            else -> this.length > 8
        }
    }


    fun isCompactDevice(): Boolean {
        // The result depends only on market flags, not on the device's screen.
        return (FeatureFlags.isPrimaryCompactMarket() || FeatureFlags.isCompactEightDigitMarket() || FeatureFlags.isSecondaryCompactMarket())
    }


    fun readAssetText(context: Context, fileName: String): String? {
        return try {
            // A missing asset throws IOException, which gives null. loadCountryCodes then returns
            // an empty list.
            val inputStream = context.assets.open(fileName)
            inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
    fun String.countryCodeToFlag(): String {
        // Strings that are not exactly two characters long are returned unchanged.
        return if (length != 2) {
            this
        } else {
            val uppercase = uppercase(Locale.ROOT)
            // Shifts each letter from 'A' (65) onto the regional indicator symbols starting at
            // 127462. "FR" becomes 127467 and 127479, which render as a flag. If either character
            // is not a letter, the text comes back as it was.
            Character.codePointAt(uppercase, 0).plus(127462 - 65)
                .let { first ->
                    Character.codePointAt(uppercase, 1).plus(127462 - 65)
                        .let { second ->
                            if (uppercase[0].isLetter() && uppercase[1].isLetter())
                                StringBuilder()
                                    .appendCodePoint(first)
                                    .appendCodePoint(second)
                                    .toString()
                            else this
                        }
                }
        }
    }
    fun findCountryCode(context: Context, countryCode: String): CountryCode? {
        // Matches either the country field or the dialling code, and reads and parses the asset
        // again on every call.
        return loadCountryCodes(context).firstOrNull { it.country == countryCode || it.code == countryCode }
    }
    fun loadCountryCodes(context: Context): List<CountryCode> {
        val jsonStr = readAssetText(context, "countryCodes.json")
        val countryCodes = mutableListOf<CountryCode>()
        try {
            // A null asset text leaves the array null, and the result is an empty list.
            val jsonObj = jsonStr?.let { JSONObject(it) }
            val countryCodesJson = jsonObj?.getJSONArray("countryCodes")

            if (countryCodesJson != null) {
                for (i in 0 until countryCodesJson.length()) {
                    val currentCountryCode = countryCodesJson.getJSONObject(i)
                    // A missing key in any entry throws JSONException, which keeps the entries
                    // already added and drops the rest.
                    val country = currentCountryCode.getString("country")
                    val name = currentCountryCode.getString("name")
                    val code = currentCountryCode.getString("code")
                    val flag = country.countryCodeToFlag()

                    countryCodes.add(CountryCode(country = country, code = code, name = name, flag = flag))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return countryCodes
    }
    /**
     * Returns an empty list when menuCombo or its compos is null.
     */
    fun mergeComboGroups(menuCombo: MenuCombo?): List<Combo> {
        val filteredGroups = mutableListOf<Combo?>()
        val groups = menuCombo?.compos
        val comboOptions = menuCombo?.groups
        groups?.forEach { group ->
            if ((comboOptions?.size ?: 0) > 0) {
                // When an entry's grouId matches a group id, one new Combo copied from that group
                // is added, at most once per id.
                comboOptions?.find { it?.id == group?.grouId }?.let { combo ->
                    if (!filteredGroups.any { it?.grouId == combo.id })
                        filteredGroups.add(
                            Combo().apply {
                                this.grouId = combo.id
                                this.title = combo.name
                                this.terms = combo.terms
                                this.imageUrl = combo.imageUrl
                                this.description = combo.description
                                this.promo = combo.promo
                            })
                } ?: run {
                    // When no group matches, every compos entry with a null grouId is added once.
                    // map is used only to run the additions.
                    groups.filter { it?.grouId == null }.map { option ->
                        if (option != null && !filteredGroups.contains(option))
                            filteredGroups.add(option)
                    }
                }
            } else {
                // With no groups at all, the whole compos list is returned unchanged after the
                // first entry.
                filteredGroups.addAll(groups)
                return filteredGroups as List<Combo>
            }
        }
        return filteredGroups as List<Combo>
    }
    /**
     * Example: ["a","b"] with ", " gives "a, b", and no elements give "".
     */
    fun joinWithDelimiter(delimiter: String, elements: Iterable<*>): String {
        var text = ""
        for (element in elements) {
            text += "$element$delimiter"
        }
        // Every element is followed by the delimiter, so dropping one delimiter's length removes
        // only the trailing one.
        return text.dropLast(delimiter.length)
    }
    @Throws(UnsupportedEncodingException::class)
    fun parseQueryParams(uri: URI): Map<String, List<String?>> {
        // The LinkedHashMap keeps keys in first-seen order, and a repeated key gathers all its
        // values in one list.
        val queryParamsMap = LinkedHashMap<String, MutableList<String?>>()
        // A URI with no query gives an empty map.
        uri.query?.split("&")?.forEach {
            val idx = it.indexOf("=")
            // Only a pair with a name before "=" is decoded. A bare "flag" or "=x" uses the raw
            // text as its key.
            val key = if (idx > 0) URLDecoder.decode(it.substring(0, idx), "UTF-8") else it
            if (!queryParamsMap.contains(key)) {
                queryParamsMap[key] = LinkedList<String?>()
            }
            // An empty value, as in "a=", gives null and is not added, so "a=1&a=2&b" yields a=[1,
            // 2] and b=[].
            val value = if (idx > 0 && it.length > idx + 1) URLDecoder.decode(it.substring(idx + 1), "UTF-8") else null
            if (value != null) {
                queryParamsMap[key]?.add(value)
            }
        }
        return queryParamsMap
    }


    private fun isNumeric(str: String): Boolean {
        // Accepts an optional minus sign, digits, and an optional dot followed by digits.
        val regex = Regex("-?\\d+(\\.\\d+)?")
        return str.matches(regex)
    }
}

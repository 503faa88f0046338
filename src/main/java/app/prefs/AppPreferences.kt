package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.crypto.CookieCrypto

/**
 * Wraps one private SharedPreferences file as typed getters and setters. Most flags are kept as
 * the strings "1" or "-1" rather than booleans. A missing key reads back as "-1", so a flag counts
 * as unset until a setter writes "1".
 */
class AppPreferences(context: Context) {

    /**
     * Every accessor and listener call in this class goes through this single file. Listeners
     * registered here therefore see changes to every key below.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "dominosdominos.austria",
        Context.MODE_PRIVATE)

    /**
     * The stored text, or "0" when the key is absent, is passed to CookieCrypto.decrypt and then
     * parsed with toLong. A null decrypt result gives null. A non-numeric result makes toLong
     * throw NumberFormatException.
     */
    fun getForceUpdateVersion() : Long?
    {
        return CookieCrypto.decrypt(prefs.getString(FORCE_UPDATE_VERSION,"0"))?.toLong()
    }

    /**
     * These private raw getters back the has- and is- properties near the end of the class. They
     * return "-1" for a key that was never written.
     */
    private fun getAccountValidate() : String? {
        return prefs.getString(HAS_ACCOUNT_VALIDATE,"-1")
    }

    private fun getActiveOrder() : String? {
        return prefs.getString(HAS_ACTIVE_ORDER,"-1")
    }

    private fun getInAppMenuMessage() : String? {
        return prefs.getString(IN_APP_MENU_MESSAGE,"-1")
    }

    private fun getInAppMessage() : String? {
        return prefs.getString(IN_APP_MESSAGE,"-1")
    }

    private fun getNotificationPermission() : String? {
        return prefs.getString(HAS_SHOW_NOTIFICATION_PERMISION,"-1")
    }

    private fun getRate() : String? {
        return prefs.getString(HAS_RATE,"-1")
    }

    fun getPaymentMethod() : Boolean? {
        return prefs.getBoolean(PAYMENT_METHOD,false)
    }

    /** The push token stored for this device; null before one is stored. */
    fun getFcmToken(): String? = prefs.getString(FCM_TOKEN, null)

    /**
     * Only the exact string "1" counts as logged in. The default "0", the value resetSession
     * writes, and any other text all read as logged out.
     */
    fun isLoggedIn(): Boolean {
        return prefs.getString(PREF_LOGIN, "0") == "1"
    }

    /**
     * The argument must be non-null, because the cast to Boolean fails on null. The same holds for
     * the other setters below that cast with "as String" or "as Boolean".
     */
    fun setOpenProfile(openProfile: Boolean?) {
        prefs.edit { putBoolean(OPEN_PROFILE, openProfile as Boolean) }
    }

    fun getOpenProfile() : Boolean? {
        return prefs.getBoolean(OPEN_PROFILE, false)
    }

    /**
     * The listener fires for changes to any key in this file, so it should filter on the key it
     * cares about. Pair each call with unregisterListener.
     */
    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The tag is used directly as a preference key. Afterwards the matching getter returns its
     * default, which is usually "-1".
     */
    fun removeTag(tag: String) {
        prefs.edit { remove(tag) }
    }

    /**
     * Both false and null store "-1", so hasAccountValidate can only become true through an
     * explicit true.
     */
    fun setAccountValidate(accountValidate: Boolean?) {
        val data = if(accountValidate == true) "1" else "-1"
        prefs.edit { putString(HAS_ACCOUNT_VALIDATE, data) }
    }

    /**
     * HTML line breaks become newlines before storing. For example, "A<br>B" is stored as "A\nB".
     */
    fun setAccountValidationMessage(message: String?) {
        val data = message?.replace("<br>","\n")
        prefs.edit { putString(ACCOUNT_VALIDATION_MESSAGE, data as String) }
    }

    fun getAccountValidationMessage() : String? {
        return prefs.getString(ACCOUNT_VALIDATION_MESSAGE,"-1")
    }

    fun setActiveOrder(activeOrder: Boolean?) {
        val data = if(activeOrder == true) "1" else "-1"
        prefs.edit { putString(HAS_ACTIVE_ORDER, data) }
    }

    fun setAppVersion(appVersion: String?) {
        prefs.edit { putString(APP_VERSION, appVersion as String) }
    }

    fun setPaymentMethod(paymentMethod: Boolean?) {
        prefs.edit { putBoolean(PAYMENT_METHOD, paymentMethod as Boolean) }
    }

    fun setLogin(login: String?) {
        prefs.edit { putString(PREF_LOGIN, login as String) }
    }

    fun setOrderId(orderId: String?) {
        prefs.edit { putString(ORDER_ID, orderId as String) }
    }

    fun getOrderId() : String? {
        return prefs.getString(ORDER_ID,"-1")
    }

    fun setPaymentErrorMessage(paymentErrorMessage: String?) {
        prefs.edit { putString(PAYMENT_ERROR_MESSAGE, paymentErrorMessage as String) }
    }

    fun getPaymentErrorMessage() : String? {
        return prefs.getString(PAYMENT_ERROR_MESSAGE,"-1")
    }

    fun setPaymentResult(paymentResult: String?) {
        prefs.edit { putString(PAYMENT_RESULT, paymentResult as String) }
    }

    fun getPaymentResult() : String? {
        return prefs.getString(PAYMENT_RESULT,"-1")
    }

    fun setSelectedAddressId(addressId: String?) {
        prefs.edit { putString(SELECTED_ADDRESS_ID, addressId as String) }
    }

    fun getSelectedAddressId() : String? {
        return prefs.getString(SELECTED_ADDRESS_ID,"-1")
    }

    fun setSocialLoginType(socialLoginType: String?) {
        prefs.edit { putString(SOCIALLOGINTYPE, socialLoginType as String) }
    }

    fun getSocialLoginType() : String? {
        return prefs.getString(SOCIALLOGINTYPE,"-1")
    }

    fun setUpsellCheckoutCounter(counter: String?) {
        prefs.edit { putString(UPSELL_CHECKOUT_COUNTER, counter as String) }
    }

    fun getUpsellCheckoutCounter() : String? {
        return prefs.getString(UPSELL_CHECKOUT_COUNTER,"-1")
    }

    /**
     * Unlike most other setters, this one accepts null and stores it as "-1", the same value the
     * getter returns for an unset key. The swap and repetitive counter setters below do the same.
     */
    fun setInlineCounter(counter: String?) {
        val data = counter ?: "-1"
        prefs.edit { putString(INLINE_COUNTER, data) }
    }

    fun getInlineCounter() : String? {
        return prefs.getString(INLINE_COUNTER,"-1")
    }

    fun setSwapCounter(counter: String?) {
        val data = counter ?: "-1"
        prefs.edit { putString(SWAP_COUNTER, data) }
    }

    fun getSwapCounter() : String? {
        return prefs.getString(SWAP_COUNTER,"-1")
    }

    fun setRepetitiveCounter(counter: String?) {
        val data = counter ?: "-1"
        prefs.edit { putString(REPETITIVE_COUNTER, data) }
    }

    fun getRepetitiveCounter() : String? {
        return prefs.getString(REPETITIVE_COUNTER,"-1")
    }

    fun setInAppMenuMessage(inAppMenuMessage: Boolean?) {
        val data = if(inAppMenuMessage == true) "1" else "-1"
        prefs.edit { putString(IN_APP_MENU_MESSAGE, data) }
    }

    fun setInAppMessage(inAppMessage: Boolean?) {
        val data = if(inAppMessage == true) "1" else "-1"
        prefs.edit { putString(IN_APP_MESSAGE, data) }
    }

    /**
     * Stores "1" for both keys, so hasInAppMessage and hasInAppMenuMessage both read true
     * afterwards.
     */
    fun resetInAppMessages() {
        setInAppMessage(true)
        setInAppMenuMessage(true)
    }

    fun setNotificationPermission(notificationPermission: Boolean?) {
        val data = if(notificationPermission == true) "1" else "-1"
        prefs.edit { putString(HAS_SHOW_NOTIFICATION_PERMISION, data) }
    }

    /**
     * This mapping is the reverse of the other flags. Passing true stores "-1", and false or null
     * stores "1". It pairs with isRated, which tests for "-1". A key that was never written also
     * reads "-1", so isRated is true until setRate(false) is called.
     */
    fun setRate(rate: Boolean?) {
        val data = if(rate == true) "-1" else "1"
        prefs.edit { putString(HAS_RATE, data) }
    }

    /**
     * Only these four keys change. Login becomes "0", so isLoggedIn turns false. The social login
     * type and address id go back to "-1", matching their getters' defaults. Order, payment and
     * counter values stay as they are.
     */
    fun resetSession() {
        setLogin("0")
        setSocialLoginType("-1")
        setOpenProfile(false)
        setSelectedAddressId("-1")
    }

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * These properties are evaluated on every read and never cached. Each one compares the stored
     * string with the "-1" sentinel.
     */
    val hasInAppMenuMessage: Boolean get() = getInAppMenuMessage() != "-1"
    val hasInAppMessage: Boolean get() = getInAppMessage() != "-1"
    val hasNotificationPermission: Boolean get() = getNotificationPermission() != "-1"
    val isRated: Boolean get() = getRate() == "-1"
    val hasAccountValidate: Boolean get() = getAccountValidate() != "-1"
    val hasActiveOrder: Boolean get() = getActiveOrder() != "-1"
    val hasOrderId: Boolean get() = getOrderId() != "-1"
    /**
     * This is true whenever a payment result has been written with any value other than "-1".
     */
    val hasPaymentResult: Boolean? get() = getPaymentResult() != "-1"

    /**
     * These constants are the keys in the preference file. removeTag also accepts them, since it
     * passes its argument straight to remove.
     */
    companion object {
        const val ACCOUNT_VALIDATION_MESSAGE = "account_validation_message"
        const val HAS_ACCOUNT_VALIDATE = "has_account_validate"
        const val HAS_ACTIVE_ORDER = "has_active_order"
        const val HAS_RATE = "has_rate"
        const val HAS_SHOW_NOTIFICATION_PERMISION = "has_show_notification_permision"
        const val IN_APP_MENU_MESSAGE = "in_app_menu_message"
        const val INLINE_COUNTER = "inline_counter"
        const val ORDER_ID = "order_id"
        const val PAYMENT_ERROR_MESSAGE = "payment_error_message"
        const val PAYMENT_METHOD = "payment_method"
        const val PAYMENT_RESULT = "payment_result"
        const val REPETITIVE_COUNTER = "repetitive_counter"
        const val SELECTED_ADDRESS_ID = "selected_address_id"
        const val SOCIALLOGINTYPE = "sociallogintype"
        const val SWAP_COUNTER = "swap_counter"
        const val UPSELL_CHECKOUT_COUNTER = "upsell_checkout_counter"
        const val APP_VERSION = "app_version"
        const val FCM_TOKEN = "fcm_token"
        const val PREF_LOGIN = "login"
        const val OPEN_PROFILE = "open_profile"
        const val FORCE_UPDATE_VERSION = "force_update_version"
        const val IN_APP_MESSAGE = "in_app_message"
    }
}

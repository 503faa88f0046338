package app.util

/**
 * The build's market and features, as plain constants. This build serves one market: Austria,
 * language "de", card payment through Adyen (next to cash and card on delivery). The features
 * whose screens the app ships are on: sign-up, social sign-in (two services: Facebook and Windows
 * Live), loyalty and the code game (which has no flag). Every other market and feature flag is off.
 */
object FeatureFlags {

    val instance: FeatureFlags get() = this
    val categoryFlags: FeatureFlags get() = this

    // --- market ---
    fun isAdyenOrCardMarket(): Boolean = true
    fun isCardMarket(): Boolean = false
    fun isCashMarket(): Boolean = false
    fun isCashOnlyMarket(): Boolean = false
    fun isPaypalMarket(): Boolean = false
    fun isLibraMarket(): Boolean = false
    fun isJccMarket(): Boolean = false
    fun isEverypayMarket(): Boolean = false
    fun isDeliveryAdyenMarket(): Boolean = false
    fun isMposAdyenMarket(): Boolean = false
    fun isPriceDotMarket(): Boolean = false
    fun isStandardCountry(): Boolean = false
    fun isRegionalAddress(): Boolean = false
    fun isEverypayEnabled(): Boolean = false
    fun isJccEnabled(): Boolean = false
    fun isLibraEnabled(): Boolean = false
    fun isEuroRateEnabled(): Boolean = false
    fun isEuroRateVisible(): Boolean = false

    /** A cancelled card payment is cancelled at the shop too. */
    fun isCancelPaymentEnabled(): Boolean = true

    // --- phone number lengths per market (the default rule applies) ---
    fun isPrimaryCompactMarket(): Boolean = false
    fun isSecondaryCompactMarket(): Boolean = false
    fun isCompactEightDigitMarket(): Boolean = false
    fun isNineToTwelveDigitMarket(): Boolean = false
    fun isFourDigitMarket(): Boolean = false
    fun isEightDigitMarket(): Boolean = false
    fun isOtherEightDigitMarket(): Boolean = false
    fun isEightToFifteenDigitMarket(): Boolean = false

    // --- build ---
    fun isStaging(): Boolean = false
    fun isAppSandbox(): Boolean = false
    fun isHuawei(): Boolean = false
    fun isHuaweiAvailable(): Boolean = false
    fun isErrorReportingEnabled(): Boolean = false
    fun isFirstVariant(): Boolean = false
    fun isSecondVariant(): Boolean = false
    fun isThirdVariant(): Boolean = false
    fun isFourthVariant(): Boolean = false
    fun isFifthVariant(): Boolean = false
    fun isSixthVariant(): Boolean = false
    fun isSeventhVariant(): Boolean = false
    fun isEighthVariant(): Boolean = false
    fun isPrimaryVideoSplash(): Boolean = false
    fun isAlternateVideoSplash(): Boolean = false
    fun isSecondaryVideoSplash(): Boolean = false
    fun isTablet(): Boolean = false
    fun isFoldable(): Boolean = false

    // --- sign-in and sign-up ---
    fun isRegistrationEnabled(): Boolean = true
    fun isSocialSignUpEnabled(): Boolean = true
    fun isSecondaryLoginEnabled(): Boolean = true
    fun isSecondaryOneEnabled(): Boolean = true
    fun isSecondaryTwoEnabled(): Boolean = false
    fun isSecondaryThreeEnabled(): Boolean = true
    fun isSplitLayout(): Boolean = false
    fun isCenteredLayout(): Boolean = false
    fun isMobileRequired(): Boolean = false
    fun isLayoutAEnabled(): Boolean = false
    fun isLayoutBEnabled(): Boolean = false
    fun isDetailsEnabled(): Boolean = false
    fun isBirthdayEnabled(): Boolean = false
    fun isExtraFieldEnabled(): Boolean = false
    fun isLoyaltyEnabled(): Boolean = true

    // --- screens ---
    fun isLanguageSwitchHidden(): Boolean = false
    fun isSupportEnabled(): Boolean = false
    fun isPhoneEnabled(): Boolean = false
    fun isSocialEnabled(): Boolean = false
    fun isWebsiteEnabled(): Boolean = false
    fun isConstraintLayoutEnabled(): Boolean = false
    fun isUpSellQuantityHidden(): Boolean = false
    fun isShortTitleEnabled(): Boolean = false
    fun isShortTitleForced(): Boolean = false
    fun isSingleSeparator(): Boolean = false
    fun isToppingSortEnabled(): Boolean = false
    fun isQuantityLabelEnabled(): Boolean = false
    fun isAllowChangeEnabled(): Boolean = false
    fun useOriginCategoryIds(): Boolean = false
    fun pricesFromFirstSpec(): Boolean = false
    fun showsFirstSpecPrice(): Boolean = false
    fun defaultsToFirstSpec(): Boolean = false
    fun isFeatureOne(): Boolean = false
    fun isFeatureTwo(): Boolean = false
    fun isFeatureThree(): Boolean = false
    fun isFeatureFour(): Boolean = false

    /** The invoice form's tax-office field and 9-digit VAT number; not used in Austria. */
    fun isEnabled(): Boolean = false

    @get:JvmName("isEnabledValue")
    val isEnabled: Boolean get() = isEnabled()
    val isFeatureEnabled: Boolean = false
    val isPartyCutEnabled: Boolean = false
    val isUsingNewLayout: Boolean = false
    val isSpecSelectionEnabled: Boolean = false
    val isPanSelectionEnabled: Boolean = false
    val isToppingGroupingEnabled: Boolean = false
    val isSizeSelectionEnabled: Boolean = false
    val isUpSellDescriptionEnabled: Boolean = false
}

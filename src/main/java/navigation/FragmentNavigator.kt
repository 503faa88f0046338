/*
 * Opens each screen of the app's landing activity, either as a full screen in
 * R.id.activity_landing_content_frame or as a bottom sheet, and hands every transaction to a
 * FragmentNavigator2 built on the same FragmentManager. Each show method builds a new fragment and
 * gives it its input in one of several ways: by a Bundle, by setters, by a constructor or by
 * static companion fields. Where a result is expected it sets a target fragment and request code,
 * then calls one navigator method. Several methods take a caller's FragmentManager and container
 * id to place a screen inside another screen. The open and show aliases near the end route to
 * these same methods, and showSignIn and showCart check the logged-in flag from AppPreferences.
 */
package navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.prefs.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.models.menu.Combo
import com.quavebex.dominos.io.models.menu.ComboGroup
import com.quavebex.dominos.io.models.menu.Pan
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.ProductGroup
import com.quavebex.dominos.io.models.profile.Links
import com.quavebex.dominos.io.models.profile.Page
import com.quavebex.dominos.ui.main.auth.forgotPassword.ForgotPasswordFragment
import com.quavebex.dominos.ui.main.auth.forgotPassword.openEmail.ForgotPasswordOpenEmailFragment
import com.quavebex.dominos.ui.main.auth.signIn.SignInFragment
import com.quavebex.dominos.ui.main.auth.signUp.SignUpFragment
import com.quavebex.dominos.ui.main.auth.signUp.consent.SignUpConsentFragment
import com.quavebex.dominos.ui.main.auth.signUp.verification.VerificationFragment
import com.quavebex.dominos.ui.main.checkout.CheckoutDialogFragment
import com.quavebex.dominos.ui.main.checkoutUserInfo.CheckoutEditUserInfoFragment
import com.quavebex.dominos.ui.main.deals.DealsDialogFragment
import com.quavebex.dominos.ui.main.deals.group.DealsGroupFragment
import com.quavebex.dominos.ui.main.game.GameFragment
import com.quavebex.dominos.ui.main.game.rules.GameRulesDialog
import com.quavebex.dominos.ui.main.halfandhalf.HalfAndHalfDialogFragment
import com.quavebex.dominos.ui.main.home.HomeFragment
import com.quavebex.dominos.ui.main.invoice.InvoiceAddEditFragment
import com.quavebex.dominos.ui.main.landing.LandingFragment
import com.quavebex.dominos.ui.main.landing.addresses.MyAddressesFragment
import com.quavebex.dominos.ui.main.landing.addresses.stores.StoresFragment
import com.quavebex.dominos.ui.main.loyalty.LoyaltyFragment
import com.quavebex.dominos.ui.main.menu.MenuFragment
import com.quavebex.dominos.ui.main.menu.products.ProductsListDialogFragment
import com.quavebex.dominos.ui.main.menu.products.ProductsSearchFragment
import com.quavebex.dominos.ui.main.product.ProductDetailsDialogFragment
import com.quavebex.dominos.ui.main.productGroup.ProductGroupFragment
import com.quavebex.dominos.ui.main.profile.base.ProfileFragment
import com.quavebex.dominos.ui.main.profile.details.countryCode.CountryCodesFragment
import com.quavebex.dominos.ui.main.profile.information.stores.ProfileInfoStoresFragment
import com.quavebex.dominos.ui.main.profile.loyalty.history.ProfileLoyaltyHistoryFragment
import com.quavebex.dominos.ui.main.profile.loyalty.meter.ProfileLoyaltyMeterFragment
import com.quavebex.dominos.ui.main.profile.loyalty.referring.ProfileLoyaltyReferringFragment
import com.quavebex.dominos.ui.main.profile.maps.CarryOutMapFragment
import com.quavebex.dominos.ui.main.timepicker.stepOne.TimePickerStepOneFragment
import com.quavebex.dominos.ui.main.timepicker.stepTwo.TimePickerStepTwoFragment
import com.quavebex.dominos.ui.main.tracker.TrackerFragment
import com.quavebex.dominos.ui.main.web.bottomSheet.WebViewBottomSheetFragment
import com.quavebex.dominos.ui.main.web.dialog.WebViewDialog
import com.quavebex.dominos.ui.main.web.fragment.WebViewFragment

class FragmentNavigator(private val manager: FragmentManager?) : KoinComponent {

    /**
     * Resolved from Koin on first access, which happens only in showSignIn and showCart.
     */
    private val preferences: AppPreferences by inject()

    /**
     * Wraps the same manager that navigateBack uses; every method except navigateBack goes through
     * this object.
     */
    private val navigator: FragmentNavigator2 = FragmentNavigator2(manager)

    /**
     * The tab goes into the bundle under navigate_tab; openProfile and openAccount pass the
     * default -1, and openScreen passes its own tab.
     */
    fun openProfileTab(tab: Int = -1) {
        val fragment = ProfileFragment()
        navigator.popAndReplaceFragment(
            fragment,
            bundleOf("navigate_tab" to tab),
            R.id.activity_landing_content_frame,
            fragment.getScreenName(),
            true)
    }

    /**
     * Adds the sheet through the caller's manager and container id rather than the constructor's
     * manager, with no arguments and the caller's tag.
     */
    fun showBottomSheet(manager: FragmentManager, fragment: BottomSheetDialogFragment, tag: String, id: Int) {
        navigator.addBottomSheetIn(manager, fragment, null, id, tag, true, true)
    }

    fun showProfileInfoStores() {
        val profileInfoStoresFragment = ProfileInfoStoresFragment()
        navigator.showBottomSheet(profileInfoStoresFragment, null, profileInfoStoresFragment.getTagName(), false)
    }

    /**
     * All three inputs travel in the arguments bundle under web_law, web_url and web_open_url;
     * content may be null.
     */
    fun showWebBottomSheet(content: String?, url: String, fromUrl: Boolean) {
        val fragment = WebViewBottomSheetFragment()
        navigator.showBottomSheet(fragment, bundleOf("web_law" to content, "web_url" to url, "web_open_url" to fromUrl), fragment.getTagName(), false)
    }

    fun showWebDialog(page: Page?, links: Links?, allergensFlag: Boolean) {
        val fragment = WebViewDialog()
        // The dialog reads these from its companion object, not from the instance
        WebViewDialog.page = page
        WebViewDialog.links = links
        WebViewDialog.allergensFlag = allergensFlag
        navigator.showBottomSheet(fragment, null, fragment.getTagName(), false)
    }

    fun showWebPage(page: String?, showToolBar: String? = null, lawUrl: Boolean = false) {
        val fragment = WebViewFragment()
        // The fragment reads these from its companion object, not from the instance
        WebViewFragment.lawName = page
        WebViewFragment.lawUrl = showToolBar
        WebViewFragment.isFromUrl = lawUrl
        navigator.popAndReplaceFragment(fragment, null, R.id.activity_landing_content_frame, fragment.getScreenName(), true)
    }

    fun showCheckoutEditUserInfo(fragment: Fragment?) {
        val checkoutEditUserInfo = CheckoutEditUserInfoFragment()
        // Request code 35 is passed to setTargetFragment; a null fragment gives the sheet no
        // target.
        checkoutEditUserInfo.setTargetFragment(fragment, 35)
        navigator.showBottomSheet(checkoutEditUserInfo, null, checkoutEditUserInfo.getTagName(), false)
    }

    fun showMyAddresses(extra: Boolean) {
        val fragment = MyAddressesFragment()
        // The flag is set on the instance, not put in the arguments.
        fragment.setBlocked(extra)
        navigator.showBottomSheet(fragment, null, fragment.getTagName(), false)
    }

    /**
     * Only this method and showHome pass false as the last argument to popAndReplaceFragment;
     * showOrders and showAuthLanding call it with activeMyOrder false.
     */
    fun showLanding(activeMyOrder: Boolean = false) {
        val fragment = LandingFragment()
        navigator.popAndReplaceFragment(
            fragment,
            bundleOf("active_order" to activeMyOrder),
            R.id.activity_landing_content_frame,
            fragment.getScreenName(),
            false)
    }

    fun showStores(fromHome: Boolean = false) {
        // fromHome goes to the constructor, not the arguments.
        val fragment = StoresFragment(fromHome)
        navigator.showBottomSheet(fragment, null, fragment.getTagName(), false)
    }

    fun showHome() {
        val fragment = HomeFragment()
        navigator.popAndReplaceFragment(
            fragment,
            null,
            R.id.activity_landing_content_frame,
            fragment.getScreenName(),
            false)
    }

    /**
     * Unlike showHome, this uses replaceFragment rather than popAndReplaceFragment; openMenu and
     * showMenuList route here.
     */
    fun showMenu() {
        val fragment = MenuFragment()
        navigator.replaceFragment(
            fragment,
            null,
            R.id.activity_landing_content_frame,
            fragment.getScreenName(),
            true)
    }

    fun showDeals(fragment: Fragment?, combo: Combo) {
        // copy() hands the dialog a separate Combo object, and whatever arguments the fragment
        // holds after newInstance are passed back to the navigator; request code 18 is set for the
        // result.
        val dealsDialogFragment = DealsDialogFragment.newInstance(combo.copy())
        dealsDialogFragment.setTargetFragment(fragment, 18)
        navigator.showBottomSheet(dealsDialogFragment, dealsDialogFragment.arguments, dealsDialogFragment.getTagName(), false)
    }

    fun showProductDetails(fragment: Fragment?, product: Product, pan: Pan?, position: Int?) {
        val fragmentProductDetails = ProductDetailsDialogFragment()
        // The product is copied, while pan is the caller's own object; position may be null.
        fragmentProductDetails.product = product.copy()
        fragmentProductDetails.pan = pan
        fragmentProductDetails.position = position
        // Request code 17 goes with the target fragment.
        fragmentProductDetails.setTargetFragment(fragment, 17)
        navigator.showBottomSheet(fragmentProductDetails, null, fragmentProductDetails.getTagName(), false)
    }

    /**
     * Same as the four-argument form with pan null; when position is omitted it is null too.
     */
    fun showProductDetails(fragment: Fragment?, product: Product, position: Int? = null) {
        showProductDetails(fragment, product, null, position)
    }

    fun showProductsList(parentFragment: Fragment, products: List<Product?>, position: Int, pan: Pan? = null, heading: String? = null) {
        val productsListDialogFragment = ProductsListDialogFragment()
        // toMutableList builds a new list, so changes the dialog makes to it don't reach the
        // caller's list, though the Product objects are shared.
        productsListDialogFragment.products = products.toMutableList()
        productsListDialogFragment.selectedPosition = position
        productsListDialogFragment.pan = pan
        productsListDialogFragment.heading = heading
        // Request code 16 goes with the parent fragment.
        productsListDialogFragment.setTargetFragment(parentFragment, 16)
        navigator.showBottomSheet(productsListDialogFragment, null, productsListDialogFragment.getTagName(), false)
    }

    fun showTracker() {
        val fragment = TrackerFragment()
        navigator.popAndReplaceFragment(fragment, null, R.id.activity_landing_content_frame, fragment.getScreenName(), true)
    }

    fun showSignIn(openGame: Boolean = false, openLoyalty: Boolean = false) {
        // A signed-in customer's order (Home's order button and banners) starts on the landing screen.
        if (preferences.isLoggedIn() && !openGame && !openLoyalty) return showLanding()
        val fragment = SignInFragment()
        // Both flags go in the arguments under open_from_game and open_from_loyalty.
        navigator.showBottomSheet(fragment, bundleOf("open_from_game" to openGame, "open_from_loyalty" to openLoyalty), fragment.getTagName(), false)
    }

    fun showTimePickerStepOne() {
        val timePickerStepOneBottomSheet = TimePickerStepOneFragment()
        navigator.showBottomSheet(timePickerStepOneBottomSheet, null, timePickerStepOneBottomSheet.getTagName(), false)
    }

    /**
     * Unlike showSignIn, there is no logged-in check here.
     */
    fun showSignUp(openLoyalty: Boolean = false) {
        val fragment = SignUpFragment()
        navigator.showBottomSheet(fragment, bundleOf("open_from_loyalty" to openLoyalty), fragment.getTagName(), false)
    }

    fun showLoyalty() {
        val fragment = LoyaltyFragment()
        navigator.replaceFragment(
            fragment,
            null,
            R.id.activity_landing_content_frame,
            fragment.getScreenName(),
            true)
    }

    /**
     * Places LoyaltyFragment in the caller's container with a null tag and passes openEnrol under
     * enrol_tab; showLoyalty uses the landing frame and the screen name instead.
     */
    fun showLoyaltyEnrol(containerID: Int, openEnrol: Boolean) {
        val fragment = LoyaltyFragment()
        navigator.replaceFragment(
            fragment,
            bundleOf("enrol_tab" to openEnrol),
            containerID,
            null,
            true)
    }

    fun showGame() {
        val fragment = GameFragment()
        navigator.popAndReplaceFragment(
            fragment,
            null,
            R.id.activity_landing_content_frame,
            fragment.getScreenName(),
            true)
    }

    /**
     * Uses replaceFragmentIn with the caller's manager and container. Profile, history, meter and
     * referring all pass false for the first flag. Meter and referring pass true for the last
     * flag, where profile and history pass false.
     */
    fun showProfile(manager: FragmentManager?, id: Int) {
        val fragment = ProfileFragment()
        navigator.replaceFragmentIn(
            manager,
            fragment,
            null,
            id,
            fragment.getScreenName(),
            false,
            false)
    }

    /**
     * loyaltyHistory goes into the bundle under loyalty_history as given, null included.
     */
    fun showLoyaltyHistory(manager: FragmentManager? = null, id: Int = 0, loyaltyHistory: List<*>? = null) {
        val fragment = ProfileLoyaltyHistoryFragment()
        navigator.replaceFragmentIn(
            manager,
            fragment,
            bundleOf("loyalty_history" to loyaltyHistory),
            id,
            fragment.getScreenName(),
            false,
            false)
    }

    fun showLoyaltyMeter(manager: FragmentManager?, id: Int) {
        val fragment = ProfileLoyaltyMeterFragment()
        navigator.replaceFragmentIn(
            manager,
            fragment,
            null,
            id,
            fragment.getScreenName(),
            false,
            true)
    }

    fun showLoyaltyReferring(manager: FragmentManager?, id: Int) {
        val fragment = ProfileLoyaltyReferringFragment()
        navigator.replaceFragmentIn(
            manager,
            fragment,
            null,
            id,
            fragment.getScreenName(),
            false,
            true)
    }

    fun clearBackStack(manager: FragmentManager?) {
        // Clears the manager passed in, which may differ from the one this class was built with.
        navigator.removeAll(manager)
    }

    fun showBottomSheetWithTag(fragment: BottomSheetDialogFragment, tag: String) {
        // Shows through the constructor's manager under the caller's tag, without arguments.
        navigator.showBottomSheet(fragment, null, tag, false)
    }

    fun showHalfAndHalf(fragment: Fragment?, products: List<Product?>, isOutOf: Boolean = false, flag: Int = 0) {
        val fragmentHalfAndHalf = HalfAndHalfDialogFragment()
        fragmentHalfAndHalf.setProducts(products.toMutableList())
        fragmentHalfAndHalf.setHalfMode(isOutOf)
        fragmentHalfAndHalf.setSelectedPosition(flag)
        // Example: isOutOf true gives request code 22 and false gives 18, the same code showDeals
        // uses; flag becomes the selected position, 0 by default.
        fragmentHalfAndHalf.setTargetFragment(fragment, if (isOutOf) 22 else 18)
        navigator.showBottomSheet(fragmentHalfAndHalf, null, fragmentHalfAndHalf.getTagName(), false)
    }

    fun showForgotPassword(manager: FragmentManager?, forgotPasswordFragment: ForgotPasswordFragment, id: Int) {
        // The forgot-password screens are added, not replaced, inside the caller's manager and
        // container, with true for both flags; showCarryOutMap and showSignUpConsent use
        // replaceBottomSheetIn instead.
        navigator.addBottomSheetIn(manager, forgotPasswordFragment, null, id, forgotPasswordFragment.getTagName(), true, true)
    }

    fun showForgotPasswordEmail(manager: FragmentManager?, forgotPasswordEmailFragment: ForgotPasswordOpenEmailFragment, id: Int) {
        navigator.addBottomSheetIn(manager, forgotPasswordEmailFragment, null, id, forgotPasswordEmailFragment.getTagName(), true, true)
    }

    fun showVerification(signUpRequest: SignUpRequest?, showDialog: Boolean = true) {
        val verificationFragment = VerificationFragment()
        // showDialog is stored under extra_verification_send_again; this is the only
        // showBottomSheet call here that passes true as its last argument, and openSignUpForm
        // reaches it with showDialog true.
        val bundle = bundleOf("extra_verification_request" to signUpRequest, "extra_verification_send_again" to showDialog)
        navigator.showBottomSheet(verificationFragment, bundle, verificationFragment.getTagName(), true)
    }

    fun showProductGroup(productGroup: ProductGroup?) {
        val fragmentProductGroup = ProductGroupFragment()
        // The group is set on the instance through setGroup, not through the arguments.
        fragmentProductGroup.setGroup(productGroup)
        navigator.showBottomSheet(fragmentProductGroup, null, fragmentProductGroup.getTagName(), false)
    }

    fun showCarryOutMap(manager: FragmentManager?, carryOutMapFragment: CarryOutMapFragment, id: Int) {
        navigator.replaceBottomSheetIn(manager, carryOutMapFragment, null, id, carryOutMapFragment.getTagName(), false, true)
    }

    fun showDealsGroup(comboGroup: ComboGroup?) {
        val fragmentComboGroup = DealsGroupFragment()
        fragmentComboGroup.group = comboGroup
        navigator.showBottomSheet(fragmentComboGroup, null, fragmentComboGroup.getTagName(), false)
    }

    fun showCheckout(fragment: Fragment?) {
        val fragmentCheckout = CheckoutDialogFragment()
        // Request code 19; showCart and showReorderInProgress pass a null target.
        fragmentCheckout.setTargetFragment(fragment, 19)
        navigator.showBottomSheet(fragmentCheckout, null, fragmentCheckout.getTagName(), false)
    }

    fun showInvoiceAddEdit(fragment: Fragment?, invoice: Invoice?) {
        // The invoice also goes to the constructor; with a null invoice the arguments bundle is
        // null. Request code 21 goes with the target.
        val invoiceAddEditFragment = InvoiceAddEditFragment(invoice)
        invoiceAddEditFragment.setTargetFragment(fragment, 21)
        // The invoice also goes in the arguments, so a recreated sheet stays in edit mode.
        navigator.showBottomSheet(invoiceAddEditFragment, invoice?.let { bundleOf("invoice" to it) }, invoiceAddEditFragment.getTagName(), false)
    }

    fun showTimePickerStepTwo() {
        val timePickerStepTwoBottomSheet = TimePickerStepTwoFragment()
        navigator.showBottomSheet(timePickerStepTwoBottomSheet, null, timePickerStepTwoBottomSheet.getTagName(), false)
    }

    fun showGameRules() {
        val data = GameRulesDialog()
        navigator.showBottomSheet(data, null, data.getTagName(), false)
    }

    fun showSignUpConsent(manager: FragmentManager?, signUpConsentFragment: SignUpConsentFragment, id: Int, openFromLoyalty: Boolean) {
        // The caller's flag is stored in the arguments under open_from_loyalty.
        navigator.replaceBottomSheetIn(manager, signUpConsentFragment, bundleOf("open_from_loyalty" to openFromLoyalty), id, signUpConsentFragment.getTagName(), false, true)
    }

    fun showCountryCodes(l: CountryCodesFragment.OnCountrySelectedListener?) {
        val fragment = CountryCodesFragment()
        // A null listener leaves the fragment's listener untouched.
        if (l != null) {
            fragment.setListener(l)
        }
        navigator.showBottomSheet(fragment, null, fragment.getTagName(), false)
    }

    // The same screens under the names the drawer and the screens call them by.

    fun openHome() = showHome()

    fun openMain() = showHome()

    fun openMenu() = showMenu()

    fun showMenuList() = showMenu()

    fun openProfile() = openProfileTab()

    fun openAccount() = openProfileTab()

    /**
     * openScreen passes a chosen tab, while openProfile and openAccount fall back to -1.
     */
    fun openScreen(tab: Int) = openProfileTab(tab)

    /**
     * With no flags, a logged-in user gets the landing screen instead of sign-in.
     */
    fun openSession() = showSignIn()

    fun openWebPage(page: String?) = showWebPage(page)

    fun showAuthLanding() = showLanding()

    fun showOrders() = showLanding()

    fun openSignUpForm(signUpRequest: SignUpRequest?) = showVerification(signUpRequest)

    fun openBasket(fragment: Fragment?) = showCheckout(fragment)

    fun showCart(open: Boolean) {
        // Example: open false does nothing. Open true and logged in opens checkout with no target
        // fragment. Open true and logged out calls showSignIn with both flags false, which then
        // shows the sign-in sheet.
        if (open) if (preferences.isLoggedIn()) showCheckout(null) else showSignIn()
    }

    /** While a reorder is being put together the basket is where the order continues. */
    fun showReorderInProgress() = showCheckout(null)

    /**
     * Payment completion replaces the content frame with the tracker.
     */
    fun onPaymentCompleted() = showTracker()

    fun openDeliveryOptions(fragment: Fragment?) = showCheckoutEditUserInfo(fragment)

    fun openInvoice(fragment: Fragment?, invoice: Invoice?) = showInvoiceAddEdit(fragment, invoice)

    /**
     * Identical to the three-argument showProductDetails, except that position must be given.
     */
    fun showProductDetailsNoPan(fragment: Fragment?, product: Product, position: Int?) =
        showProductDetails(fragment, product, null, position)

    /** A choice among several products opens the product list. */
    fun showProductDetails(fragment: Fragment, products: List<Product?>, position: Int, pan: Pan?) =
        showProductsList(fragment, products, position, pan)

    /**
     * Shares the details sheet and request code 17 with showProductDetails.
     */
    fun showProductEdit(fragment: Fragment?, product: Product, pan: Pan?, position: Int?) =
        showProductDetails(fragment, product, pan, position)

    /** The menu's search, in the menu's own container; off the back stack, so back reaches the menu, which leaves search. */
    fun showSearch(manager: FragmentManager?, id: Int) {
        // The tag is a fixed string rather than a getScreenName() result.
        navigator.replaceFragmentIn(manager, ProductsSearchFragment(), null, id, "ProductsSearchFragment", false, true)
    }

    /** Back one screen, or back to the first one when clearStack is set. */
    fun navigateBack(clearStack: Boolean = false) {
        if (clearStack) {
            // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every back stack
            // entry; both calls are queued rather than run at once, and a null manager makes this
            // method do nothing.
            manager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            manager?.popBackStack()
        }
    }
}

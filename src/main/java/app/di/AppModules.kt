/*
 * Builds the app's Koin dependency graph in four modules: core singletons, network clients, view
 * models and repositories. Each definition calls a private factory function that fills constructor
 * arguments with scope.get(), and each get() takes its type from the constructor parameter in its
 * position. Data flows in layers. The coreModule singletons CookieManager and AppPreferences feed
 * createApiInterface, which builds an OkHttpClient with a cookie jar, timeouts and interceptors
 * and wraps it in Retrofit. Repositories take their API from Koin, and view models take
 * repositories and core singletons. Lookups cross module boundaries, so a missing module or
 * definition only shows up as a Koin error when a definition that needs it is first resolved.
 */
package app.di

import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.net.ConnectivityManager
import app.banner.BannerState
import app.basket.BasketController
import app.basket.MenuController
import app.basketitems.BasketItemsViewModel
import app.basketpayment.BasketPaymentViewModel
import app.basketsummary.BasketSummaryViewModel
import app.calladapter.CallAdapters
import payment.cancel.CancelPaymentViewModel
import config.ConfigManager
import app.connectivity.ConnectivityHelper
import app.cookies.CookieManager
import app.dealsbasket.DealsBasketViewModel
import app.laws.LawsPresenter
import app.menu2.MenuFilter
import app.orderbasket.OrderBasketViewModel
import app.prefs.AppPreferences
import app.products.ProductSwapper
import app.sbis.SbisViewModel
import app.session.SessionManager
import app.terms.TermsViewModel
import user.UserController
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.gson.GsonBuilder
import com.quavebex.dominos.io.interceptors.CheckConnectivityInterceptor
import com.quavebex.dominos.io.interceptors.HeaderInterceptor
import com.quavebex.dominos.io.interceptors.RequestForwardInterceptor
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.network.huawei.HuaweiApiInterface
import com.quavebex.dominos.io.repositories.addresses.AddressRepository
import com.quavebex.dominos.io.repositories.addresses.stores.StoresRepository
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenCardsRepository
import com.quavebex.dominos.io.repositories.adyen.payment.AdyenPaymentApiImpl
import com.quavebex.dominos.io.repositories.adyen.payment.AdyenPaymentRepository
import com.quavebex.dominos.io.repositories.adyen.payment.PaymentApi
import com.quavebex.dominos.io.repositories.banners.BannersRepository
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.download.DownloadRepository
import com.quavebex.dominos.io.repositories.dsk.DskRepository
import com.quavebex.dominos.io.repositories.game.GameRepository
import com.quavebex.dominos.io.repositories.history.HistoryRepository
import com.quavebex.dominos.io.repositories.huawei.HuaweiRepository
import com.quavebex.dominos.io.repositories.invoices.AfmSearchRepository
import com.quavebex.dominos.io.repositories.invoices.InvoiceRepository
import com.quavebex.dominos.io.repositories.jcc.JccRepository
import com.quavebex.dominos.io.repositories.libra.LibraRepository
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.StoreTimesAction
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.io.repositories.mypos.MyPosRepository
import com.quavebex.dominos.io.repositories.profile.address.ProfileAddressRepository
import com.quavebex.dominos.io.repositories.profile.card.CardRepository
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.coupon.CouponRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.info.ProfilePagesFetcher
import com.quavebex.dominos.io.repositories.push.DeviceRegistrar
import com.quavebex.dominos.io.repositories.push.RegisterDeviceRemote
import com.quavebex.dominos.io.repositories.push.RegisterDeviceRepository
import com.quavebex.dominos.io.repositories.sbis.SbisRequestRepository
import com.quavebex.dominos.io.repositories.tracker.TrackerRepository
import com.quavebex.dominos.io.repositories.web.LawRepository
import com.quavebex.dominos.ui.main.activity.ActivityViewModel
import com.quavebex.dominos.ui.main.auth.forgotPassword.ForgotPasswordViewModel
import com.quavebex.dominos.ui.main.auth.forgotPassword.openEmail.OpenEmailViewModel
import com.quavebex.dominos.ui.main.auth.signIn.SignInViewModel
import com.quavebex.dominos.ui.main.auth.signUp.SignUpViewModel
import com.quavebex.dominos.ui.main.auth.signUp.consent.ConsentViewModel
import com.quavebex.dominos.ui.main.auth.signUp.verification.VerificationViewModel
import com.quavebex.dominos.ui.main.checkout.CheckoutViewModel
import com.quavebex.dominos.ui.main.checkoutUserInfo.CheckoutUserInfoViewModel
import com.quavebex.dominos.ui.main.deals.DealsViewModel
import com.quavebex.dominos.ui.main.deals.group.DealsGroupViewModel
import com.quavebex.dominos.ui.main.game.GameViewModel
import com.quavebex.dominos.ui.main.game.rules.GameRulesViewModel
import com.quavebex.dominos.ui.main.halfandhalf.HalfAndHalfViewModel
import com.quavebex.dominos.ui.main.home.HomeViewModel
import com.quavebex.dominos.ui.main.invoice.InvoicePresenter
import com.quavebex.dominos.ui.main.landing.LandingPresenter
import com.quavebex.dominos.ui.main.landing.addresses.MyAddressesViewModel
import com.quavebex.dominos.ui.main.landing.addresses.stores.StoresViewModel
import com.quavebex.dominos.ui.main.loyalty.LoyaltyViewModel
import com.quavebex.dominos.ui.main.menu.MenuViewModel
import com.quavebex.dominos.ui.main.product.ProductViewModel
import com.quavebex.dominos.ui.main.productGroup.AutoSignInViewModel
import com.quavebex.dominos.ui.main.profile.addresses.ProfileAddressesViewModel
import com.quavebex.dominos.ui.main.profile.addresses.add.AddAddressViewModel
import com.quavebex.dominos.ui.main.profile.addresses.detail.AddressDetailViewModel
import com.quavebex.dominos.ui.main.profile.addresses.empty.EmptyAddressesViewModel
import com.quavebex.dominos.ui.main.profile.base.ProfileBaseViewModel
import com.quavebex.dominos.ui.main.profile.cards.ProfileCardsViewModel
import com.quavebex.dominos.ui.main.profile.coupons.ProfileCouponsViewModel
import com.quavebex.dominos.ui.main.profile.details.ProfileDetailViewModel
import com.quavebex.dominos.ui.main.profile.details.countryCode.CountryCodeViewModel
import com.quavebex.dominos.ui.main.profile.history.HistoryViewModel
import com.quavebex.dominos.ui.main.profile.information.ProfileInfoViewModel
import com.quavebex.dominos.ui.main.profile.information.stores.ProfileInfoStoresViewModel
import com.quavebex.dominos.ui.main.profile.loyalty.ProfileLoyaltyViewModel
import com.quavebex.dominos.ui.main.profile.loyalty.history.LoyaltyHistoryViewModel
import com.quavebex.dominos.ui.main.profile.loyalty.meter.LoyaltyMeterViewModel
import com.quavebex.dominos.ui.main.profile.loyalty.referring.LoyaltyReferringViewModel
import com.quavebex.dominos.ui.main.profile.maps.CarryOutMapViewModel
import com.quavebex.dominos.ui.main.timepicker.stepOne.StepOneViewModel
import com.quavebex.dominos.ui.main.timepicker.stepTwo.StepTwoViewModel
import com.quavebex.dominos.ui.main.tracker.TrackerViewModel
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import payment.PaymentFlow
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Koin binds each definition to its factory's return type, not the factory's name:
 * createBannerState registers BannerState, and createPaymentFlow registers PaymentFlow. Singles are
 * built lazily on the first request and then reused for the life of the Koin application, so the
 * order of these lines does not matter.
 */
val coreModule = module {
    // One CookieManager exists per Koin application, and its cookieJar goes into every client
    // built in networkModule. The two API interfaces and the interceptor's own client therefore
    // read and write one shared jar.
    single { createCookieManager(this, it) }
    single { createBannerState(this, it) }
    single { createAppPreferences(this, it) }
    // UserController takes no arguments. As a single, any state it holds is shared by every view
    // model and repository that injects it, for as long as the Koin application lives.
    single { createUserController(this, it) }
    single { createMenuController(this, it) }
    // Resolving BasketController also resolves its two constructor arguments the first time it is
    // requested. Any of them that is a single here is the same instance other consumers get.
    single { createBasketController(this, it) }
    // PaymentFlow is a shared singleton, so payment state kept in it stays the same across every
    // screen that injects it.
    single { createPaymentFlow(this, it) }
    single { createConfigManager(this, it) }
    single { createSessionManager(this, it) }
    single { createMenuFilter(this, it) }
    single { createProductSwapper(this, it) }
}

val networkModule = module {
    // The three get() calls resolve Context, CookieManager and AppPreferences from
    // createApiInterface's parameter types. The first one needs a Context definition in Koin, such
    // as the one androidContext registers.
    single { createApiInterface(get(), get(), get()) }
    // The Huawei client is a separate OkHttpClient from the one at the line above. It has the same
    // cookie jar, timeouts and interceptors, but a different Retrofit base URL and Gson setup.
    single { createHuaweiApiInterface(get(), get(), get()) }
    // The interceptor gets its own ApiInterface instance instead of the shared singleton.
    single {
        // The ApiInterface passed in is built by createApiInterface with a null interceptor and
        // false. Calls the interceptor makes through it therefore never pass through a
        // RequestForwardInterceptor. The Context comes straight from androidContext() rather than
        // get().
        createAuthInterceptor(
            androidContext(),
            createApiInterface(androidContext(), get(), get())
        )
    }
    // Registered as Observable<Any>, so injection sites must ask for exactly that type. Koin hands
    // out one Observable instance, yet each subscriber still gets its own timer because the stream
    // is cold.
    single { provideConnectivityObservable(this, it) }
}

/**
 * The returned Observable is cold: each subscriber starts its own 500 ms timer, and the first tick
 * arrives after 500 ms, never at once. takeUntil passes the tick on which
 * ConnectivityHelper.isConnected first returns true and then stops the timer. Each tick that got
 * through is mapped to a ConnectivityHelper.observe stream, and each new tick replaces the stream
 * of the tick before it. Example: connected from the start, one tick at 500 ms goes through and
 * one observe stream is subscribed. Not connected on the first two ticks and connected on the third
 * leaves only the third tick's observe stream subscribed.
 */
private fun provideConnectivityObservable(scope: Scope, params: ParametersHolder): Observable<Any> {
    return scope.androidContext().createConnectivityObservable()
}

/**
 * Koin's viewModel DSL builds a new instance per ViewModelStoreOwner and keeps it in that owner's
 * ViewModelStore. Each factory therefore runs again for every new screen owner. Some entries
 * register presenter types: LandingPresenter, LawsPresenter and InvoicePresenter are the types to
 * request, not view model names.
 */
val viewModelModule = module {
    viewModel { createActivityViewModel(this, it) }
    viewModel { createHomeViewModel(this, it) }
    viewModel { createLandingViewModel(this, it) }
    viewModel { createSignInViewModel(this, it) }
    viewModel { createForgotPasswordViewModel(this, it) }
    viewModel { createOpenEmailViewModel(this, it) }
    viewModel { createSignUpViewModel(this, it) }
    viewModel { createConsentViewModel(this, it) }
    viewModel { createVerificationViewModel(this, it) }
    viewModel { createAddressesViewModel(this, it) }
    viewModel { createStoresViewModel(this, it) }
    viewModel { createStepOneViewModel(this, it) }
    viewModel { createStepTwoViewModel(this, it) }
    viewModel { createProfileBaseViewModel(this, it) }
    viewModel { createProfileDetailViewModel(this, it) }
    viewModel { createProfileInfoViewModel(this, it) }
    viewModel { createProfileAddressesViewModel(this, it) }
    viewModel { createEmptyAddressesViewModel(this, it) }
    viewModel { createAddAddressViewModel(this, it) }
    viewModel { createAddressDetailViewModel(this, it) }
    viewModel { createCardsViewModel(this, it) }
    viewModel { createCouponsViewModel(this, it) }
    viewModel { createStoresInfoViewModel(this, it) }
    viewModel { createMenuViewModel(this, it) }
    viewModel { createProductViewModel(this, it) }
    viewModel { createHalfAndHalfViewModel(this, it) }
    viewModel { createDealsViewModel(this, it) }
    viewModel { createCheckoutViewModel(this, it) }
    viewModel { createMapsViewModel(this, it) }
    viewModel { createWebViewModel(this, it) }
    viewModel { createTrackerViewModel(this, it) }
    viewModel { createInvoiceViewModel(this, it) }
    viewModel { createGameViewModel(this, it) }
    viewModel { createRulesViewModel(this, it) }
    viewModel { createCheckoutUserInfoViewModel(this, it) }
    viewModel { createBasketSummaryViewModel(this, it) }
    viewModel { createCancelPaymentViewModel(this, it) }
    viewModel { createBasketPaymentViewModel(this, it) }
    viewModel { createTermsViewModel(this, it) }
    viewModel { createBasketItemsViewModel(this, it) }
    viewModel { createSbisViewModel(this, it) }
    viewModel { createOrderBasketViewModel(this, it) }
    viewModel { createLoyaltyViewModel(this, it) }
    viewModel { createProfileViewModel(this, it) }
    viewModel { createLoyaltyHistoryViewModel(this, it) }
    viewModel { createReferringViewModel(this, it) }
    viewModel { createLoyaltyMeterViewModel(this, it) }
    viewModel { createCountryCodeViewModel(this, it) }
    viewModel { createAutoSignInViewModel(this, it) }
    viewModel { createDealsGroupViewModel(this, it) }
    viewModel { createDealsBasketViewModel(this, it) }
    viewModel { createHistoryViewModel(this, it) }
}

/**
 * factory definitions build a new repository on every get(). Two view models that ask for the same
 * repository type each hold their own instance, and state kept inside one repository is not seen
 * by the other.
 */
val repositoryModule = module {
    factory { createAuthRepository(this, it) }
    factory { createBannersRepository(this, it) }
    factory { createHistoryRepository(this, it) }
    factory { createAddressesRepository(this, it) }
    factory { createStoresRepository(this, it) }
    factory { createProfileDetailRepository(this, it) }
    factory { createProfileAddressRepository(this, it) }
    factory { createProfileCardRepository(this, it) }
    factory { createProfileCouponRepository(this, it) }
    factory { createProfilePagesFetcher(this, it) }
    factory { createProfileConsentRepository(this, it) }
    factory { createMenuRepository(this, it) }
    factory { createBasketRepository(this, it) }
    factory { createHuaweiRepository(this, it) }
    factory { createStoreTimesAction(this, it) }
    factory { createTrackerRepository(this, it) }
    factory { createAdyenCardsRepository(this, it) }
    factory { createInvoiceRepository(this, it) }
    factory { createAdyenPaymentRepository(this, it) }
    factory { createPushRepository(this, it) }
    factory { createPushTokenRepository(this, it) }
    factory { createWebRepository(this, it) }
    factory { createAdyenPaymentDataRepository(this, it) }
    factory { createGameRepository(this, it) }
    factory { createSbisRepository(this, it) }
    factory { createLibraRepository(this, it) }
    factory { createJccRepository(this, it) }
    factory { createMyPosRepository(this, it) }
    factory { createLoyaltyRepository(this, it) }
    factory { createDownloadRepository(this, it) }
    factory { createDskRepository(this, it) }
    factory { createAfmSearchRepository(this, it) }
}

/**
 * As a single, this runs at most once per Koin application. Its one argument is resolved by the
 * CookieManager constructor's parameter type.
 */
private fun createCookieManager(scope: Scope, params: ParametersHolder): CookieManager {
    return CookieManager(scope.get())
}

/**
 * BannerState has no dependencies, so creating it never triggers any other definition.
 */
private fun createBannerState(scope: Scope, params: ParametersHolder): BannerState {
    return BannerState()
}

/**
 * AppPreferences is needed by both API interface singletons, so the first network request path
 * forces its creation.
 */
private fun createAppPreferences(scope: Scope, params: ParametersHolder): AppPreferences {
    return AppPreferences(scope.get())
}

private fun createUserController(scope: Scope, params: ParametersHolder): UserController {
    return UserController()
}

private fun createMenuController(scope: Scope, params: ParametersHolder): MenuController {
    return MenuController()
}

private fun createBasketController(scope: Scope, params: ParametersHolder): BasketController {
    // Both arguments are resolved in constructor order at first request. A missing definition for
    // either type throws from Koin at this point, not at startup.
    return BasketController(scope.get(), scope.get())
}

private fun createPaymentFlow(scope: Scope, params: ParametersHolder): PaymentFlow {
    return PaymentFlow()
}

private fun createConfigManager(scope: Scope, params: ParametersHolder): ConfigManager {
    return ConfigManager(scope.get())
}

private fun createSessionManager(scope: Scope, params: ParametersHolder): SessionManager {
    return SessionManager()
}

private fun createMenuFilter(scope: Scope, params: ParametersHolder): MenuFilter {
    return MenuFilter()
}

private fun createProductSwapper(scope: Scope, params: ParametersHolder): ProductSwapper {
    // ProductSwapper takes one dependency resolved by type. Since it is a single, that dependency
    // is captured once and kept for the application's life.
    return ProductSwapper(scope.get())
}

/**
 * Runs once per ViewModelStoreOwner that asks for ActivityViewModel. Each of the three arguments
 * is resolved at that moment: singles come back shared, factory-bound repositories come back new.
 */
private fun createActivityViewModel(scope: Scope, params: ParametersHolder): ActivityViewModel {
    return ActivityViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Two arguments, each matched by the HomeViewModel constructor's parameter type in that position.
 */
private fun createHomeViewModel(scope: Scope, params: ParametersHolder): HomeViewModel {
    return HomeViewModel(
        scope.get(),
        scope.get()
    )
}

/**
 * The third argument resolves to whatever type SignInViewModel's third parameter declares,
 * regardless of the inline note.
 */
private fun createSignInViewModel(scope: Scope, params: ParametersHolder): SignInViewModel {
    return SignInViewModel(
        scope.get(),
        scope.get(),
        scope.get()      //prefs
    )
}

private fun createForgotPasswordViewModel(scope: Scope, params: ParametersHolder): ForgotPasswordViewModel {
    return ForgotPasswordViewModel(scope.get(), scope.get())
}

private fun createOpenEmailViewModel(scope: Scope, params: ParametersHolder): OpenEmailViewModel {
    return OpenEmailViewModel(scope.get(), scope.get())
}

/**
 * Three arguments resolved by type. Adding a constructor parameter needs another get() here and a
 * Koin definition for its type.
 */
private fun createSignUpViewModel(scope: Scope, params: ParametersHolder): SignUpViewModel {
    return SignUpViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createConsentViewModel(scope: Scope, params: ParametersHolder): ConsentViewModel {
    return ConsentViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Two arguments resolved per new owner; none come from the ParametersHolder.
 */
private fun createVerificationViewModel(scope: Scope, params: ParametersHolder): VerificationViewModel {
    return VerificationViewModel(
        scope.get(),
        scope.get()
    )
}

/**
 * Registered under LandingPresenter, the return type, so callers request LandingPresenter. Its
 * eleven arguments are resolved one by one, each typed by the constructor parameter at its
 * position, so any repositories among them are fresh instances per presenter.
 */
private fun createLandingViewModel(scope: Scope, params: ParametersHolder): LandingPresenter {
    return LandingPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Four arguments resolved at creation. Factory-bound repositories among them belong to this view
 * model alone.
 */
private fun createAddressesViewModel(scope: Scope, params: ParametersHolder): MyAddressesViewModel {
    return MyAddressesViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Four arguments. StoresViewModel is built anew for each owner, so its repositories are not shared
 * with MyAddressesViewModel.
 */
private fun createStoresViewModel(scope: Scope, params: ParametersHolder): StoresViewModel {
    return StoresViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Built with no constructor arguments, so Koin resolves nothing else when this view model is
 * created.
 */
private fun createStepOneViewModel(scope: Scope, params: ParametersHolder): StepOneViewModel {
    return StepOneViewModel()
}

private fun createStepTwoViewModel(scope: Scope, params: ParametersHolder): StepTwoViewModel {
    return StepTwoViewModel()
}

private fun createProfileBaseViewModel(scope: Scope, params: ParametersHolder): ProfileBaseViewModel {
    return ProfileBaseViewModel()
}

/**
 * Five arguments resolved by type. Reordering parameters in the constructor needs no change here,
 * since each get() infers its own type.
 */
private fun createProfileDetailViewModel(
    scope: Scope,
    params: ParametersHolder
): ProfileDetailViewModel {
    return ProfileDetailViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Four arguments resolved for each new owner of ProfileInfoViewModel.
 */
private fun createProfileInfoViewModel(
    scope: Scope,
    params: ParametersHolder
): ProfileInfoViewModel {
    return ProfileInfoViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createProfileAddressesViewModel(
    scope: Scope,
    params: ParametersHolder
): ProfileAddressesViewModel {
    return ProfileAddressesViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Takes no dependencies, so its creation cannot fail on a missing Koin definition.
 */
private fun createEmptyAddressesViewModel(
    scope: Scope,
    params: ParametersHolder
): EmptyAddressesViewModel {
    return EmptyAddressesViewModel()
}

/**
 * Five arguments resolved in constructor order. Singles among them, such as core controllers, are
 * shared with other address screens.
 */
private fun createAddAddressViewModel(
    scope: Scope, params: ParametersHolder
): AddAddressViewModel {
    return AddAddressViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createAddressDetailViewModel(
    scope: Scope, params: ParametersHolder
): AddressDetailViewModel {
    return AddressDetailViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Seven arguments resolved per new owner. Each factory-bound repository among them is created
 * fresh, so opening the cards screen twice under different owners creates two sets.
 */
private fun createCardsViewModel(
    scope: Scope,
    params: ParametersHolder
): ProfileCardsViewModel {
    return ProfileCardsViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Four arguments resolved by type for ProfileCouponsViewModel.
 */
private fun createCouponsViewModel(
    scope: Scope, params: ParametersHolder
): ProfileCouponsViewModel {
    return ProfileCouponsViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createStoresInfoViewModel(
    scope: Scope, params: ParametersHolder
): ProfileInfoStoresViewModel {
    return ProfileInfoStoresViewModel(
        scope.get(),
        scope.get()
    )
}

/**
 * Six arguments. Resolving MenuViewModel for the first time may also create core singletons it
 * depends on.
 */
private fun createMenuViewModel(
    scope: Scope, params: ParametersHolder
): MenuViewModel {
    return MenuViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Four arguments resolved when a new owner first requests ProductViewModel.
 */
private fun createProductViewModel(
    scope: Scope, params: ParametersHolder
): ProductViewModel {
    return ProductViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createHalfAndHalfViewModel(
    scope: Scope, params: ParametersHolder
): HalfAndHalfViewModel {
    return HalfAndHalfViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Four arguments; the trailing comma does not change the call.
 */
private fun createDealsViewModel(
    scope: Scope, params: ParametersHolder
): DealsViewModel {
    return DealsViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}

/**
 * Sixteen arguments, the most of any definition here. A first checkout can create several core
 * singletons and a new instance of every factory-bound repository it takes, and any missing
 * definition throws while this view model is being built.
 */
private fun createCheckoutViewModel(
    scope: Scope,
    params: ParametersHolder
): CheckoutViewModel {
    return CheckoutViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * CarryOutMapViewModel takes a single argument resolved by type.
 */
private fun createMapsViewModel(
    scope: Scope, params: ParametersHolder
): CarryOutMapViewModel {
    return CarryOutMapViewModel(
        scope.get(),
    )
}

/**
 * Registered under LawsPresenter, the return type, so callers request LawsPresenter even though
 * the factory is named for a view model.
 */
private fun createWebViewModel(
    scope: Scope, params: ParametersHolder
): LawsPresenter {
    return LawsPresenter(
        scope.get(),
        scope.get()
    )
}

private fun createTrackerViewModel(scope: Scope, params: ParametersHolder): TrackerViewModel {
    return TrackerViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Registered under InvoicePresenter. Its four arguments are resolved when a new owner first asks
 * for it.
 */
private fun createInvoiceViewModel(scope: Scope, params: ParametersHolder): InvoicePresenter {
    return InvoicePresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Four arguments resolved per new GameViewModel owner.
 */
private fun createGameViewModel(
    scope: Scope,
    params: ParametersHolder
): GameViewModel {
    return GameViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createRulesViewModel(
    scope: Scope,
    params: ParametersHolder
): GameRulesViewModel {
    return GameRulesViewModel()
}

/**
 * Three arguments resolved by type for each new CheckoutUserInfoViewModel owner.
 */
private fun createCheckoutUserInfoViewModel(scope: Scope, params: ParametersHolder): CheckoutUserInfoViewModel {
    return CheckoutUserInfoViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createBasketSummaryViewModel(scope: Scope, params: ParametersHolder): BasketSummaryViewModel {
    return BasketSummaryViewModel(
        scope.get(),
        scope.get()
    )
}

/**
 * Two arguments resolved for CancelPaymentViewModel each time a new owner requests it.
 */
private fun createCancelPaymentViewModel(scope: Scope, params: ParametersHolder): CancelPaymentViewModel {
    return CancelPaymentViewModel(
        scope.get(),
        scope.get()
    )
}

private fun createBasketPaymentViewModel(scope: Scope, params: ParametersHolder): BasketPaymentViewModel {
    return BasketPaymentViewModel(
        scope.get(),
        scope.get()
    )
}

private fun createTermsViewModel(scope: Scope, params: ParametersHolder): TermsViewModel {
    return TermsViewModel()
}

private fun createBasketItemsViewModel(scope: Scope, params: ParametersHolder): BasketItemsViewModel {
    return BasketItemsViewModel(
        scope.get(),
        scope.get()
    )
}

private fun createSbisViewModel(scope: Scope, params: ParametersHolder): SbisViewModel {
    return SbisViewModel(
        scope.get(),
        scope.get()
    )
}

private fun createOrderBasketViewModel(scope: Scope, params: ParametersHolder): OrderBasketViewModel {
    return OrderBasketViewModel(
        scope.get(),
        scope.get()
    )
}

/**
 * Six arguments. Loyalty screens each build their own view model, so factory-bound repositories
 * are not shared between them.
 */
private fun createLoyaltyViewModel(
    scope: Scope,
    params: ParametersHolder
): LoyaltyViewModel {
    return LoyaltyViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Registers ProfileLoyaltyViewModel, the return type, with five arguments resolved by type.
 */
private fun createProfileViewModel(
    scope: Scope,
    params: ParametersHolder
): ProfileLoyaltyViewModel {
    return ProfileLoyaltyViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createLoyaltyHistoryViewModel(scope: Scope, params: ParametersHolder): LoyaltyHistoryViewModel {
    return LoyaltyHistoryViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createReferringViewModel(scope: Scope, params: ParametersHolder): LoyaltyReferringViewModel {
    return LoyaltyReferringViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createLoyaltyMeterViewModel(scope: Scope, params: ParametersHolder): LoyaltyMeterViewModel {
    return LoyaltyMeterViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * CountryCodeViewModel needs one argument resolved by type.
 */
private fun createCountryCodeViewModel(scope: Scope, params: ParametersHolder): CountryCodeViewModel {
    return CountryCodeViewModel(scope.get())
}

private fun createAutoSignInViewModel(scope: Scope, params: ParametersHolder): AutoSignInViewModel {
    return AutoSignInViewModel(
        scope.get(),
        scope.get()
    )
}

private fun createDealsGroupViewModel(
    scope: Scope, params: ParametersHolder
): DealsGroupViewModel {
    return DealsGroupViewModel(
        scope.get(),
        scope.get()
    )
}

private fun createDealsBasketViewModel(scope: Scope, params: ParametersHolder): DealsBasketViewModel {
    return DealsBasketViewModel(
        scope.get(),
        scope.get()
    )
}

/**
 * Four arguments, resolved per owner.
 */
private fun createHistoryViewModel(scope: Scope, params: ParametersHolder): HistoryViewModel {
    return HistoryViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}

/**
 * Because repositoryModule uses factory, this runs on every injection of AuthRepository. Its
 * single argument is resolved by type each time; if that type is a single, every AuthRepository
 * shares it.
 */
private fun createAuthRepository(scope: Scope, params: ParametersHolder): AuthRepository {
    return AuthRepository(
        scope.get()   //api
    )
}

private fun createBannersRepository(scope: Scope, params: ParametersHolder): BannersRepository {
    return BannersRepository(
        scope.get()   //api
    )
}

private fun createHistoryRepository(scope: Scope, params: ParametersHolder): HistoryRepository {
    return HistoryRepository(
        scope.get()   //api
    )
}

private fun createAddressesRepository(scope: Scope, params: ParametersHolder): AddressRepository {
    return AddressRepository(
        scope.get()   //api
    )
}

private fun createStoresRepository(scope: Scope, params: ParametersHolder): StoresRepository {
    return StoresRepository(
        scope.get()   //api
    )
}

/**
 * Two arguments, both resolved per new ProfileDetailRepository instance.
 */
private fun createProfileDetailRepository(scope: Scope, params: ParametersHolder): ProfileDetailRepository {
    return ProfileDetailRepository(
        scope.get(),   //api
        scope.get()
    )
}

private fun createProfileAddressRepository(scope: Scope, params: ParametersHolder): ProfileAddressRepository {
    return ProfileAddressRepository(
        scope.get(),   //api
        scope.get()
    )
}

private fun createProfileCardRepository(scope: Scope, params: ParametersHolder): CardRepository {
    return CardRepository(
        scope.get()   //api
    )
}

private fun createProfileCouponRepository(scope: Scope, params: ParametersHolder): CouponRepository {
    return CouponRepository(
        scope.get(),   //api
        scope.get()
    )
}

private fun createProfilePagesFetcher(scope: Scope, params: ParametersHolder): ProfilePagesFetcher {
    return ProfilePagesFetcher(
        scope.get()   //api
    )
}

private fun createProfileConsentRepository(scope: Scope, params: ParametersHolder): ConsentRepository {
    return ConsentRepository(
        scope.get()   //api
    )
}

private fun createMenuRepository(scope: Scope, params: ParametersHolder): MenuRepository {
    return MenuRepository(
        scope.get(),   //api
        scope.get()
    )
}

/**
 * Three arguments, each resolved again for every BasketRepository created.
 */
private fun createBasketRepository(scope: Scope, params: ParametersHolder): BasketRepository {
    return BasketRepository(
        scope.get(),   //api
        scope.get(),
        scope.get()
    )
}

private fun createHuaweiRepository(scope: Scope, params: ParametersHolder): HuaweiRepository {
    return HuaweiRepository(
        scope.get()   //api
    )
}

/**
 * Two arguments resolved for each new StoreTimesAction instance.
 */
private fun createStoreTimesAction(scope: Scope, params: ParametersHolder): StoreTimesAction {
    return StoreTimesAction(
        scope.get(),   //api
        scope.get()
    )
}

private fun createTrackerRepository(scope: Scope, params: ParametersHolder): TrackerRepository {
    return TrackerRepository(
        scope.get()   //api
    )
}

private fun createAdyenCardsRepository(scope: Scope, params: ParametersHolder): AdyenCardsRepository {
    return AdyenCardsRepository(
        scope.get()   //api
    )
}

/**
 * Two arguments resolved by type on every new InvoiceRepository.
 */
private fun createInvoiceRepository(scope: Scope, params: ParametersHolder): InvoiceRepository {
    return InvoiceRepository(
        scope.get(),
        scope.get()
    )
}

/**
 * Bound to PaymentApi only, so consumers must ask for PaymentApi. AdyenPaymentApiImpl itself
 * cannot be requested, and the binding does not clash with the AdyenPaymentRepository definition
 * further down.
 */
private fun createAdyenPaymentRepository(scope: Scope, params: ParametersHolder): PaymentApi {
    return AdyenPaymentApiImpl(
        scope.get()
    )
}

/**
 * Bound to DeviceRegistrar only; RegisterDeviceRemote itself cannot be requested from Koin.
 */
private fun createPushRepository(
    scope: Scope,
    params: ParametersHolder
): DeviceRegistrar {
    return RegisterDeviceRemote(
        scope.get()
    )
}

/**
 * RegisterDeviceRepository is registered under its own type, separate from the DeviceRegistrar
 * binding above.
 */
private fun createPushTokenRepository(
    scope: Scope,
    params: ParametersHolder
): RegisterDeviceRepository {
    return RegisterDeviceRepository(scope.get())
}

private fun createWebRepository(
    scope: Scope,
    params: ParametersHolder
): LawRepository {
    return LawRepository(
        scope.get()
    )
}

/**
 * Registers AdyenPaymentRepository, a type distinct from the PaymentApi binding, so both can
 * coexist in the module.
 */
private fun createAdyenPaymentDataRepository(
    scope: Scope,
    params: ParametersHolder
): AdyenPaymentRepository {
    return AdyenPaymentRepository(
        scope.get()
    )
}

private fun createGameRepository(
    scope: Scope,
    params: ParametersHolder
): GameRepository {
    return GameRepository(scope.get())
}

private fun createSbisRepository(
    scope: Scope,
    params: ParametersHolder
): SbisRequestRepository {
    return SbisRequestRepository(scope.get())
}

/**
 * LibraRepository gets one argument resolved by type; a new repository is made per injection.
 */
private fun createLibraRepository(scope: Scope, params: ParametersHolder): LibraRepository {
    return LibraRepository(scope.get())
}

private fun createJccRepository(scope: Scope, params: ParametersHolder): JccRepository {
    return JccRepository(scope.get())
}

private fun createMyPosRepository(scope: Scope, params: ParametersHolder): MyPosRepository {
    return MyPosRepository(
        scope.get()
    )
}

private fun createLoyaltyRepository(scope: Scope, params: ParametersHolder): LoyaltyRepository {
    return LoyaltyRepository(scope.get())
}

private fun createDownloadRepository(scope: Scope, params: ParametersHolder): DownloadRepository {
    return DownloadRepository(scope.get())
}

private fun createDskRepository(scope: Scope, params: ParametersHolder): DskRepository {
    return DskRepository(
        scope.get()
    )
}

/**
 * Two arguments resolved for each new AfmSearchRepository.
 */
private fun createAfmSearchRepository(scope: Scope, params: ParametersHolder): AfmSearchRepository {
    return AfmSearchRepository(
        scope.get(),
        scope.get()
    )
}

/**
 * Each call builds its own OkHttpClient and Retrofit. The networkModule single and the
 * interceptor's instance therefore have separate connection pools and dispatchers while sharing
 * one cookie jar. The null interceptor and false mean no RequestForwardInterceptor is added to
 * this client.
 */
fun createApiInterface(
    context: Context,
    cookieJar: CookieManager,
    sharedPrefsController: AppPreferences
): ApiInterface {
    // CookieManager is unwrapped here; OkHttp only receives its ClearableCookieJar.
    val client = createOkHttpClient(context, cookieJar.cookieJar, sharedPrefsController, null, false)
    val retrofitApp = client.createRetrofit()
    return retrofitApp.create(ApiInterface::class.java)
}


/**
 * Same OkHttp setup as createApiInterface. It differs only in using createHuaweiRetrofit, which
 * has its own base URL and a Gson that maps every field.
 */
fun createHuaweiApiInterface(
    context: Context,
    cookieJar: CookieManager,
    sharedPrefsController: AppPreferences
): HuaweiApiInterface {
    val client = createOkHttpClient(context, cookieJar.cookieJar, sharedPrefsController, null, false)
    val retrofit = client.createHuaweiRetrofit()
    return retrofit.create(HuaweiApiInterface::class.java)
}

/**
 * Kept as a plain function so networkModule can pass the interceptor its own ApiInterface
 * instance.
 */
fun createAuthInterceptor(context: Context, authApi: ApiInterface): RequestForwardInterceptor {
    return RequestForwardInterceptor(context, authApi)
}

// Polls every 500 ms until the device is connected, then switches to the connectivity stream.
fun Context.createConnectivityObservable(): Observable<Any> =
    Observable.interval(500, TimeUnit.MILLISECONDS)
        .takeUntil(Predicate { ConnectivityHelper.isConnected(this) })
        .subscribeOn(Schedulers.io())
        .switchMap { ConnectivityHelper.observe(this) }


/**
 * The huawei.site.url system property overrides the built-in base URL when set. Call adapter
 * factories are consulted in the order added, and the first that accepts a return type wins, so
 * CallAdapters.Default is tried before the RxJava2 factory.
 */
fun OkHttpClient.createHuaweiRetrofit(): Retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty("huawei.site.url", "https://siteapi.cloud.huawei.com/"))
    .addCallAdapterFactory(CallAdapters.Default.create())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
    .client(this)
    .build()

fun OkHttpClient.createRetrofit(): Retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty("backend.url", "https://api.store.example"))
    .addCallAdapterFactory(CallAdapters.Default.create())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addConverterFactory(
        GsonConverterFactory.create(
            GsonBuilder()
                .apply { excludeFieldsWithoutExposeAnnotation() }
                .create()
        )
    )
    .client(this)
    .build()

fun createOkHttpClient(
    context: Context,
    cookieJar: ClearableCookieJar,
    sharedPrefsController: AppPreferences?,
    interceptor: RequestForwardInterceptor?,
    useForwardInterceptor: Boolean
): OkHttpClient {
    // readTimeout is set twice, and the later call wins, giving a 90 s read timeout alongside a 90
    // s connect timeout. Write and call timeouts are left at OkHttp's defaults.
    val builder = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .readTimeout(0, TimeUnit.NANOSECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .connectTimeout(90, TimeUnit.SECONDS)
    // Interceptors are added after the cookie jar and timeouts. passThroughBuilder adds nothing,
    // so the built client has exactly these settings.
    return builder
        .configureInterceptors(context, sharedPrefsController, interceptor, useForwardInterceptor)
        .passThroughBuilder()
        .build()
}

private fun OkHttpClient.Builder.configureInterceptors(
    context: Context,
    sharedPrefsController: AppPreferences?,
    interceptor: RequestForwardInterceptor?,
    useForwardInterceptor: Boolean
): OkHttpClient.Builder {
    // Application interceptors run in the order added. HeaderInterceptor always runs first, before
    // the optional forward interceptor and the connectivity check.
    addInterceptor(HeaderInterceptor(context))
    // Added only when the interceptor is non-null and useForwardInterceptor is true. Example:
    // (null, false), as createApiInterface passes, adds nothing, and a non-null interceptor with
    // false is also skipped.
    interceptor
        ?.takeIf { useForwardInterceptor }
        ?.let { addInterceptor(it) }
    // The cast to ConnectivityManager throws if getSystemService returns null, so building a
    // client fails rather than adding a check without a manager.
    addInterceptor(
        CheckConnectivityInterceptor(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
    )
    return this
}

/**
 * Returns the same builder unchanged, letting createOkHttpClient keep one call chain.
 */
private fun OkHttpClient.Builder.passThroughBuilder(): OkHttpClient.Builder = this

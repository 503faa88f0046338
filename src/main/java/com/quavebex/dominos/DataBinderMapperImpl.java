/*
 * Turns an inflated root view and its layout key into the matching generated binding object, and
 * answers the reverse lookups the data binding runtime asks of a module's mapper. getDataBinder
 * converts the R.layout value to an internal id through INTERNAL_LAYOUT_ID_LOOKUP, reads the root
 * view's tag, and passes both to one of three factory methods chosen by the id's block of fifty.
 * Each factory compares the tag with the strings it knows and builds the binding for that resource
 * folder, or throws. getLayoutId runs the other way, from tag to R.layout value, so both tables
 * must list the same layouts.
 */
package com.quavebex.dominos;

import databinding.FragmentProductDetailsDialogBinding;
import databinding.FragmentSigninSw600dpBinding;
import databinding.LayoutAppDialogBinding;
import databinding.ContentCheckoutInvoiceBinding;
import databinding.FragmentBottomSheetWebViewBinding;
import databinding.ListItemSpinnerOptionsBinding2;
import databinding.FragmentProductGroupBinding;
import databinding.FragmentSignupBinding;
import databinding.LayoutAppProgressDialogBinding;
import databinding.ContentCheckoutPaymentOptionsBinding;
import databinding.FragmentCarryOutMapBinding;
import databinding.FragmentSignupSw600dpBinding;
import databinding.ListItemStoreBinding;
import databinding.FragmentProductListBinding;
import databinding.LayoutLandingAddressBinding;
import databinding.ContentCheckoutSuggestionsBinding;
import databinding.FragmentCheckoutDialogBinding;
import databinding.FragmentProductListSw600dpBinding;
import databinding.FragmentSignupConsentBinding;
import databinding.LayoutLandingAddressSw600dpBinding;
import databinding.ListItemSuggestionBinding;
import databinding.FragmentCheckoutDialogSw600dpBinding;
import databinding.ContentCheckoutTermsBinding;
import databinding.FragmentProductListDialogBinding;
import databinding.FragmentStoresBinding;
import databinding.LayoutProgressBinding;
import databinding.ListItemTipsBinding;
import databinding.FragmentCheckoutEditUserInfoBinding;
import databinding.FragmentProductListDialogSw600dpBinding;
import databinding.FragmentStoresSw600dpBinding;
import databinding.ContentCommentsBinding;
import databinding.LayoutQuantitySelectionBinding;
import databinding.ListItemUpsellCheckoutBinding;
import databinding.FragmentCountryCodeBinding;
import databinding.FragmentProfileAddAddressBinding;
import databinding.FragmentTrackerBinding;
import databinding.ContentConsentBinding;
import databinding.FragmentProfileAddAddressSw600dpBinding;
import databinding.LayoutTimePickerSelectionBinding;
import databinding.NavigationViewBinding;
import databinding.FragmentDealGroupBinding;
import databinding.FragmentVerificationBinding2;
import databinding.ContentDealsBinding;
import databinding.FragmentProfileAddressesBinding;
import databinding.LayoutUpdateNewPasswordBinding;
import databinding.PizzaSelectionBinding;
import databinding.FragmentDealsDialogBinding;
import databinding.FragmentProfileAddressesSw600dpBinding;
import databinding.FragmentWebDialogBinding;
import databinding.ContentDoughSelectionBinding;
import databinding.FragmentDealsDialogSw600dpBinding;
import databinding.LayoutUpdateProfileBinding;
import databinding.ToolbarBinding2;
import databinding.FragmentProfileAutocompleteBinding;
import databinding.FragmentWebViewBinding;
import databinding.ContentHalfAndHalfDetailsBinding;
import databinding.FragmentDeliveryTimeStepOneBinding;
import databinding.LayoutUpdateTermsBinding;
import databinding.ViewBasketBtnBinding;
import databinding.FragmentDeliveryTimeStepOneSw600dpBinding;
import databinding.FragmentProfileBinding;
import databinding.ItemListBannerBinding;
import databinding.LayoutUpsellBinding;
import databinding.ViewBasketUnavailableBinding;
import databinding.ContentInvoiceBinding;
import databinding.FragmentDeliveryTimeStepTwoBinding;
import databinding.FragmentProfileCardsBinding;
import databinding.FragmentDeliveryTimeStepTwoSw600dpBinding;
import databinding.FragmentProfileCardsSw600dpBinding;
import databinding.ItemListCheckoutCouponBinding;
import databinding.LayoutUpsellCheckoutBinding;
import databinding.ViewMenuTabBinding;
import databinding.ViewMenuTabSw600dpBinding;
import databinding.ContentLoyaltyMeterBinding;
import databinding.FragmentForgotPasswordBinding;
import databinding.FragmentProfileCouponBinding;
import databinding.ItemListCheckoutInvoiceBinding;
import databinding.ListItemCountryCodeBinding;
import databinding.FragmentForgotPasswordSw600dpBinding;
import databinding.FragmentProfileCouponSw600dpBinding;
import databinding.ViewPoweredByGoogleBinding;
import databinding.ContentMaterialSelectionBinding2;
import databinding.ItemListCheckoutPaymentMethodBinding;
import databinding.ListItemDealGroupBinding;
import databinding.ContentProductBinding;
import databinding.FragmentForgotPasswordOpenEmailBinding;
import databinding.FragmentProfileDetailAddressBinding;
import databinding.ViewQuantityBinding;
import databinding.FragmentProfileDetailAddressSw600dpBinding;
import databinding.ItemListFilterBinding;
import databinding.ListItemDonationsBinding;
import databinding.ActivityAdyenTransparentBinding;
import databinding.ContentProductCheckoutBinding;
import databinding.FragmentGameBinding;
import databinding.FragmentProfileDetailBinding;
import databinding.ItemListGameRulesBinding2;
import databinding.ListItemDoughBinding;
import databinding.ActivityDskBinding;
import databinding.ContentProductDetailsBinding;
import databinding.FragmentGameRulesDialogBinding;
import databinding.FragmentProfileDetailSw600dpBinding;
import databinding.ItemListHistoryBinding2;
import databinding.ListItemGoogleAddressPredictionBinding;
import databinding.ActivityEverypayBinding;
import databinding.ContentProductSelectionBinding;
import databinding.FragmentHalfAndHalfDialogBinding;
import databinding.FragmentProfileEmptyAddressesBinding;
import databinding.ItemListHistorySw600dpBinding;
import databinding.FragmentProfileEmptyAddressesSw600dpBinding;
import databinding.ListItemMaterialBinding2;
import databinding.ActivityJccBinding;
import databinding.ContentProductSelectionDealsBinding2;
import databinding.FragmentHomeBinding;
import databinding.ItemListProfileAddressBinding;
import databinding.FragmentHomeSw600dpBinding;
import databinding.FragmentProfileHistoryBinding;
import databinding.ItemListProfileAddressSw600dpBinding;
import databinding.ListItemMaterialComponentsBinding;
import databinding.ActivityLibraBinding;
import databinding.ContentQuantitiesBinding;
import databinding.FragmentInvoiceAddEditBinding;
import databinding.FragmentProfileInfoBinding;
import databinding.ItemListProfileCardBinding;
import databinding.ListItemMyAddressesBinding;
import databinding.ActivityMainBinding;
import databinding.ContentSocialTypeBinding;
import databinding.FragmentProfileInfoSw600dpBinding;
import databinding.ItemListProfileCardSw600dpBinding;
import databinding.FragmentLandingBinding;
import databinding.ListItemOfferMenuBinding;
import databinding.ActivitySplashBinding2;
import databinding.ContentSpinnerBinding;
import databinding.FragmentLandingSw600dpBinding;
import databinding.FragmentProfileInfoStoresBinding2;
import databinding.ItemListProfileCouponBinding;
import databinding.ActivitySplashSw600dpBinding;
import databinding.FragmentProfileInfoStoresSw600dpBinding;
import databinding.ListItemProductCheckoutBinding;
import databinding.ContentSwapDeliveryMethodBinding;
import databinding.FragmentLoyaltyBinding;
import databinding.ItemListProfileLoyaltyHistoryBinding;
import databinding.ContentAddSelectionBtnBinding2;
import databinding.FragmentProfileLoyaltyBinding;
import databinding.ListItemProductGroupBinding;
import databinding.DialogBottomFiltersBinding;
import databinding.FragmentMainBinding;
import databinding.ItemListTrackerBinding;
import databinding.ContentCheckoutAddressBinding;
import databinding.FragmentProfileLoyaltyHistoryBinding2;
import databinding.ListItemProductMenuBinding;
import databinding.DialogBottomGenericBinding;
import databinding.FragmentMenuBinding;
import databinding.LayoutCommerceLawsBinding;
import databinding.ContentCheckoutBasketBinding;
import databinding.DialogBottomGenericSw600dpBinding;
import databinding.FragmentMenuSw600dpBinding;
import databinding.FragmentProfileLoyaltyMeterBinding;
import databinding.ListItemProfileInfoBinding;
import databinding.LayoutCustomDeliveryMethodBinding;
import databinding.ContentCheckoutCouponsBinding;
import databinding.DialogBottomPhoneBinding;
import databinding.FragmentMyAddressesBinding;
import databinding.FragmentProfileLoyaltyReferringBinding;
import databinding.ListItemSignUpConsentBinding;
import databinding.FragmentMyAddressesSw600dpBinding;
import databinding.LayoutAppCallDialogBinding;
import databinding.ContentCheckoutEditUserInfoBinding;
import databinding.FragmentAddCardBinding;
import databinding.FragmentSigninBinding;
import databinding.ListItemSizeBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static, is filled in a static initializer and is written
 * by no other shown code, so all instances share the same lookups and an instance can be created
 * freely, as collectDependencies elsewhere does for its own dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 140 without gaps, in the alphabetical order of the layout resource
   * names they stand for. Zero is never assigned, which matters because SparseIntArray.get returns
   * 0 for a key it does not hold, and getDataBinder treats 0 as a layout this mapper does not
   * know.
   */
  private static final int LAYOUT_ACTIVITYADYENTRANSPARENT = 1;

  /**
   * Id 2 goes to createBindingGroupOne because (2 - 1) / 50 is 0 in integer division, as it is for
   * every id from 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYDSK = 2;

  private static final int LAYOUT_ACTIVITYEVERYPAY = 3;

  private static final int LAYOUT_ACTIVITYJCC = 4;

  private static final int LAYOUT_ACTIVITYLIBRA = 5;

  /**
   * Id 6 is what INTERNAL_LAYOUT_ID_LOOKUP returns for R.layout.activity_main; a view of that
   * layout must then carry the tag "layout/activity_main_0", or its factory case throws
   * IllegalArgumentException rather than returning null.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 6;

  /**
   * One id, 7, covers both folder versions of activity_splash, since both share one R.layout
   * value; the factory tells them apart only by tag, so the sw600dp version needs no constant of
   * its own.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 7;

  /**
   * Id 8 builds ContentAddSelectionBtnBinding2. The pairing of constant and class exists only in
   * the factory switch, so renaming either one means updating that case as well.
   */
  private static final int LAYOUT_CONTENTADDSELECTIONBTN = 8;

  private static final int LAYOUT_CONTENTCHECKOUTADDRESS = 9;

  private static final int LAYOUT_CONTENTCHECKOUTBASKET = 10;

  private static final int LAYOUT_CONTENTCHECKOUTCOUPONS = 11;

  private static final int LAYOUT_CONTENTCHECKOUTEDITUSERINFO = 12;

  private static final int LAYOUT_CONTENTCHECKOUTINVOICE = 13;

  private static final int LAYOUT_CONTENTCHECKOUTPAYMENTOPTIONS = 14;

  private static final int LAYOUT_CONTENTCHECKOUTSUGGESTIONS = 15;

  private static final int LAYOUT_CONTENTCHECKOUTTERMS = 16;

  private static final int LAYOUT_CONTENTCOMMENTS = 17;

  /**
   * Id 18. The number is all the factory switch matches on, so two constants with equal values
   * would not compile as separate case labels in the same method.
   */
  private static final int LAYOUT_CONTENTCONSENT = 18;

  private static final int LAYOUT_CONTENTDEALS = 19;

  private static final int LAYOUT_CONTENTDOUGHSELECTION = 20;

  private static final int LAYOUT_CONTENTHALFANDHALFDETAILS = 21;

  private static final int LAYOUT_CONTENTINVOICE = 22;

  private static final int LAYOUT_CONTENTLOYALTYMETER = 23;

  private static final int LAYOUT_CONTENTMATERIALSELECTION = 24;

  private static final int LAYOUT_CONTENTPRODUCT = 25;

  private static final int LAYOUT_CONTENTPRODUCTCHECKOUT = 26;

  private static final int LAYOUT_CONTENTPRODUCTDETAILS = 27;

  private static final int LAYOUT_CONTENTPRODUCTSELECTION = 28;

  private static final int LAYOUT_CONTENTPRODUCTSELECTIONDEALS = 29;

  private static final int LAYOUT_CONTENTQUANTITIES = 30;

  private static final int LAYOUT_CONTENTSOCIALTYPE = 31;

  private static final int LAYOUT_CONTENTSPINNER = 32;

  private static final int LAYOUT_CONTENTSWAPDELIVERYMETHOD = 33;

  /**
   * Id 34, (34 - 1) / 50 = 0; the three dialog_bottom_ layouts at 34 to 36 all stay in group one.
   */
  private static final int LAYOUT_DIALOGBOTTOMFILTERS = 34;

  /**
   * Id 35 is one of seven ids in group one with two binding classes, chosen by whether the tag
   * names the layout folder or the layout-sw600dp folder.
   */
  private static final int LAYOUT_DIALOGBOTTOMGENERIC = 35;

  private static final int LAYOUT_DIALOGBOTTOMPHONE = 36;

  private static final int LAYOUT_FRAGMENTADDCARD = 37;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETWEBVIEW = 38;

  private static final int LAYOUT_FRAGMENTCARRYOUTMAP = 39;

  /**
   * Id 40 has two classes; unlike activity_splash, its factory case checks the plain tag before
   * the sw600dp one, which changes nothing because the two strings differ.
   */
  private static final int LAYOUT_FRAGMENTCHECKOUTDIALOG = 40;

  /**
   * Id 41, fragment_checkout_edit_user_info, and id 12, content_checkout_edit_user_info, are
   * separate layouts with separate classes and separate tags despite the shared wording.
   */
  private static final int LAYOUT_FRAGMENTCHECKOUTEDITUSERINFO = 41;

  private static final int LAYOUT_FRAGMENTCOUNTRYCODE = 42;

  private static final int LAYOUT_FRAGMENTDEALGROUP = 43;

  private static final int LAYOUT_FRAGMENTDEALSDIALOG = 44;

  private static final int LAYOUT_FRAGMENTDELIVERYTIMESTEPONE = 45;

  private static final int LAYOUT_FRAGMENTDELIVERYTIMESTEPTWO = 46;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 47;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORDOPENEMAIL = 48;

  private static final int LAYOUT_FRAGMENTGAME = 49;

  /**
   * 50 is the highest id createBindingGroupOne handles: (50 - 1) / 50 = 0, while 51 gives 50 / 50
   * = 1. Renumbering the constants moves this boundary, and every case must then sit in the method
   * its new id is dispatched to.
   */
  private static final int LAYOUT_FRAGMENTGAMERULESDIALOG = 50;

  /**
   * Id 51 opens createBindingGroupTwo; the dispatcher never offers it to createBindingGroupOne, so
   * its case has to live in the second method's switch.
   */
  private static final int LAYOUT_FRAGMENTHALFANDHALFDIALOG = 51;

  /**
   * Id 52: (52 - 1) / 50 = 1, so fragment_home is built in createBindingGroupTwo, which checks for
   * both FragmentHomeBinding and FragmentHomeSw600dpBinding.
   */
  private static final int LAYOUT_FRAGMENTHOME = 52;

  private static final int LAYOUT_FRAGMENTINVOICEADDEDIT = 53;

  private static final int LAYOUT_FRAGMENTLANDING = 54;

  private static final int LAYOUT_FRAGMENTLOYALTY = 55;

  private static final int LAYOUT_FRAGMENTMAIN = 56;

  /**
   * Id 57 is one of twenty-one ids in group two with both a plain and an sw600dp class, the most
   * of the three groups.
   */
  private static final int LAYOUT_FRAGMENTMENU = 57;

  private static final int LAYOUT_FRAGMENTMYADDRESSES = 58;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILSDIALOG = 59;

  private static final int LAYOUT_FRAGMENTPRODUCTGROUP = 60;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 61;

  private static final int LAYOUT_FRAGMENTPRODUCTLISTDIALOG = 62;

  /**
   * Id 63, fragment_profile, has only the plain folder version, while most of the profile screens
   * after it, from 64 to 74, also have sw600dp classes.
   */
  private static final int LAYOUT_FRAGMENTPROFILE = 63;

  private static final int LAYOUT_FRAGMENTPROFILEADDADDRESS = 64;

  private static final int LAYOUT_FRAGMENTPROFILEADDRESSES = 65;

  private static final int LAYOUT_FRAGMENTPROFILEAUTOCOMPLETE = 66;

  private static final int LAYOUT_FRAGMENTPROFILECARDS = 67;

  private static final int LAYOUT_FRAGMENTPROFILECOUPON = 68;

  private static final int LAYOUT_FRAGMENTPROFILEDETAIL = 69;

  private static final int LAYOUT_FRAGMENTPROFILEDETAILADDRESS = 70;

  private static final int LAYOUT_FRAGMENTPROFILEEMPTYADDRESSES = 71;

  /**
   * Id 72 is one of two profile screens from 64 to 74 without an sw600dp class; the other is 66.
   */
  private static final int LAYOUT_FRAGMENTPROFILEHISTORY = 72;

  private static final int LAYOUT_FRAGMENTPROFILEINFO = 73;

  private static final int LAYOUT_FRAGMENTPROFILEINFOSTORES = 74;

  private static final int LAYOUT_FRAGMENTPROFILELOYALTY = 75;

  private static final int LAYOUT_FRAGMENTPROFILELOYALTYHISTORY = 76;

  private static final int LAYOUT_FRAGMENTPROFILELOYALTYMETER = 77;

  private static final int LAYOUT_FRAGMENTPROFILELOYALTYREFERRING = 78;

  /**
   * Id 79: (79 - 1) / 50 = 1, so fragment_signin is handled by createBindingGroupTwo together with
   * its sw600dp class.
   */
  private static final int LAYOUT_FRAGMENTSIGNIN = 79;

  private static final int LAYOUT_FRAGMENTSIGNUP = 80;

  private static final int LAYOUT_FRAGMENTSIGNUPCONSENT = 81;

  private static final int LAYOUT_FRAGMENTSTORES = 82;

  private static final int LAYOUT_FRAGMENTTRACKER = 83;

  /**
   * Id 84 builds FragmentVerificationBinding2, whose name does not follow the constant letter for
   * letter; the factory switch, not the class name, shows which id builds it.
   */
  private static final int LAYOUT_FRAGMENTVERIFICATION = 84;

  private static final int LAYOUT_FRAGMENTWEBDIALOG = 85;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 86;

  private static final int LAYOUT_ITEMLISTBANNER = 87;

  private static final int LAYOUT_ITEMLISTCHECKOUTCOUPON = 88;

  private static final int LAYOUT_ITEMLISTCHECKOUTINVOICE = 89;

  private static final int LAYOUT_ITEMLISTCHECKOUTPAYMENTMETHOD = 90;

  private static final int LAYOUT_ITEMLISTFILTER = 91;

  private static final int LAYOUT_ITEMLISTGAMERULES = 92;

  private static final int LAYOUT_ITEMLISTHISTORY = 93;

  private static final int LAYOUT_ITEMLISTPROFILEADDRESS = 94;

  private static final int LAYOUT_ITEMLISTPROFILECARD = 95;

  private static final int LAYOUT_ITEMLISTPROFILECOUPON = 96;

  private static final int LAYOUT_ITEMLISTPROFILELOYALTYHISTORY = 97;

  /**
   * Id 98, item_list_tracker, is the last item_list_ layout; fragment_tracker at 83 is a different
   * layout with its own class and tag.
   */
  private static final int LAYOUT_ITEMLISTTRACKER = 98;

  private static final int LAYOUT_LAYOUTCOMMERCELAWS = 99;

  /**
   * 100 is the last id of createBindingGroupTwo: (100 - 1) / 50 = 1, and the next id, 101, gives
   * exactly 2.
   */
  private static final int LAYOUT_LAYOUTCUSTOMDELIVERYMETHOD = 100;

  /**
   * Id 101 starts group three. Its R.layout value has a resource name different from this
   * constant's name, so trace it through INTERNAL_LAYOUT_ID_LOOKUP by value rather than by
   * matching names.
   */
  private static final int LAYOUT_LAYOUTAPPCALLDIALOG = 101;

  private static final int LAYOUT_LAYOUTAPPDIALOG = 102;

  private static final int LAYOUT_LAYOUTAPPPROGRESSDIALOG = 103;

  /**
   * Id 104 is one of only two ids in group three with a second, sw600dp binding class; the other
   * is 138.
   */
  private static final int LAYOUT_LAYOUTLANDINGADDRESS = 104;

  private static final int LAYOUT_LAYOUTPROGRESS = 105;

  private static final int LAYOUT_LAYOUTQUANTITYSELECTION = 106;

  private static final int LAYOUT_LAYOUTTIMEPICKERSELECTION = 107;

  private static final int LAYOUT_LAYOUTUPDATENEWPASSWORD = 108;

  private static final int LAYOUT_LAYOUTUPDATEPROFILE = 109;

  private static final int LAYOUT_LAYOUTUPDATETERMS = 110;

  private static final int LAYOUT_LAYOUTUPSELL = 111;

  private static final int LAYOUT_LAYOUTUPSELLCHECKOUT = 112;

  /**
   * Id 113: (113 - 1) / 50 = 2, as for every list_item_ layout, all of which fall between 113 and
   * 132.
   */
  private static final int LAYOUT_LISTITEMCOUNTRYCODE = 113;

  private static final int LAYOUT_LISTITEMDEALGROUP = 114;

  private static final int LAYOUT_LISTITEMDONATIONS = 115;

  private static final int LAYOUT_LISTITEMDOUGH = 116;

  private static final int LAYOUT_LISTITEMGOOGLEADDRESSPREDICTION = 117;

  private static final int LAYOUT_LISTITEMMATERIAL = 118;

  private static final int LAYOUT_LISTITEMMATERIALCOMPONENTS = 119;

  private static final int LAYOUT_LISTITEMMYADDRESSES = 120;

  private static final int LAYOUT_LISTITEMOFFERMENU = 121;

  private static final int LAYOUT_LISTITEMPRODUCTCHECKOUT = 122;

  private static final int LAYOUT_LISTITEMPRODUCTGROUP = 123;

  private static final int LAYOUT_LISTITEMPRODUCTMENU = 124;

  private static final int LAYOUT_LISTITEMPROFILEINFO = 125;

  private static final int LAYOUT_LISTITEMSIGNUPCONSENT = 126;

  private static final int LAYOUT_LISTITEMSIZE = 127;

  private static final int LAYOUT_LISTITEMSPINNEROPTIONS = 128;

  private static final int LAYOUT_LISTITEMSTORE = 129;

  private static final int LAYOUT_LISTITEMSUGGESTION = 130;

  private static final int LAYOUT_LISTITEMTIPS = 131;

  private static final int LAYOUT_LISTITEMUPSELLCHECKOUT = 132;

  /**
   * Id 133: (133 - 1) / 50 = 2, so navigation_view is built in createBindingGroupThree.
   */
  private static final int LAYOUT_NAVIGATIONVIEW = 133;

  private static final int LAYOUT_PIZZASELECTION = 134;

  /**
   * Id 135 builds ToolbarBinding2, and the only tag it accepts is "layout/toolbar_0".
   */
  private static final int LAYOUT_TOOLBAR = 135;

  private static final int LAYOUT_VIEWBASKETBTN = 136;

  private static final int LAYOUT_VIEWBASKETUNAVAILABLE = 137;

  /**
   * Id 138 accepts two tags; its case checks the plain folder first and the sw600dp folder second.
   */
  private static final int LAYOUT_VIEWMENUTAB = 138;

  private static final int LAYOUT_VIEWPOWEREDBYGOOGLE = 139;

  /**
   * 140 is the highest id. (140 - 1) / 50 = 2, so group three can take ids up to 150; an id of 151
   * gives 3, which the dispatch switch has no case for, and getDataBinder would return null for
   * that layout.
   */
  private static final int LAYOUT_VIEWQUANTITY = 140;

  // Maps layout resource ids to the internal ids used by the factory methods below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(140);

  static {
    // Capacity 140 matches the 140 puts in this block, so the backing arrays do not grow while it
    // runs. SparseIntArray keeps keys sorted and binary-searches them, so the order of these calls
    // does not affect lookups, and putting a key twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adyen_transparent, LAYOUT_ACTIVITYADYENTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dsk, LAYOUT_ACTIVITYDSK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_everypay, LAYOUT_ACTIVITYEVERYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jcc, LAYOUT_ACTIVITYJCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_libra, LAYOUT_ACTIVITYLIBRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    // Only one entry exists for activity_splash: its plain and sw600dp versions share this
    // R.layout value, and the tag decides the class later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_add_selection_btn, LAYOUT_CONTENTADDSELECTIONBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_checkout_address, LAYOUT_CONTENTCHECKOUTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_checkout_basket, LAYOUT_CONTENTCHECKOUTBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_checkout_coupons, LAYOUT_CONTENTCHECKOUTCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_checkout_edit_user_info, LAYOUT_CONTENTCHECKOUTEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_checkout_invoice, LAYOUT_CONTENTCHECKOUTINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_checkout_payment_options, LAYOUT_CONTENTCHECKOUTPAYMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_checkout_suggestions, LAYOUT_CONTENTCHECKOUTSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_checkout_terms, LAYOUT_CONTENTCHECKOUTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_comments, LAYOUT_CONTENTCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_consent, LAYOUT_CONTENTCONSENT);
    // A layout missing from this block is unknown to getDataBinder even if its factory case
    // exists, because the lookup would return 0 and the case would never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_deals, LAYOUT_CONTENTDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_dough_selection, LAYOUT_CONTENTDOUGHSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_half_and_half_details, LAYOUT_CONTENTHALFANDHALFDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_invoice, LAYOUT_CONTENTINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_loyalty_meter, LAYOUT_CONTENTLOYALTYMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_material_selection, LAYOUT_CONTENTMATERIALSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_product, LAYOUT_CONTENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_product_checkout, LAYOUT_CONTENTPRODUCTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_product_details, LAYOUT_CONTENTPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_product_selection, LAYOUT_CONTENTPRODUCTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_product_selection_deals, LAYOUT_CONTENTPRODUCTSELECTIONDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_quantities, LAYOUT_CONTENTQUANTITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_social_type, LAYOUT_CONTENTSOCIALTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_spinner, LAYOUT_CONTENTSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_swap_delivery_method, LAYOUT_CONTENTSWAPDELIVERYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_filters, LAYOUT_DIALOGBOTTOMFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_generic, LAYOUT_DIALOGBOTTOMGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_phone, LAYOUT_DIALOGBOTTOMPHONE);
    // Each internal id from 1 to 140 appears as a value exactly once in this block, which is what
    // lets each factory case stand for one layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_card, LAYOUT_FRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_web_view, LAYOUT_FRAGMENTBOTTOMSHEETWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carry_out_map, LAYOUT_FRAGMENTCARRYOUTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_dialog, LAYOUT_FRAGMENTCHECKOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_edit_user_info, LAYOUT_FRAGMENTCHECKOUTEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country_code, LAYOUT_FRAGMENTCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deal_group, LAYOUT_FRAGMENTDEALGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deals_dialog, LAYOUT_FRAGMENTDEALSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_time_step_one, LAYOUT_FRAGMENTDELIVERYTIMESTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_time_step_two, LAYOUT_FRAGMENTDELIVERYTIMESTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password_open_email, LAYOUT_FRAGMENTFORGOTPASSWORDOPENEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_rules_dialog, LAYOUT_FRAGMENTGAMERULESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_half_and_half_dialog, LAYOUT_FRAGMENTHALFANDHALFDIALOG);
    // fragment_home maps to 52, which sends it through (52 - 1) / 50 = 1 to the second factory
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_add_edit, LAYOUT_FRAGMENTINVOICEADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty, LAYOUT_FRAGMENTLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_addresses, LAYOUT_FRAGMENTMYADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details_dialog, LAYOUT_FRAGMENTPRODUCTDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_group, LAYOUT_FRAGMENTPRODUCTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list_dialog, LAYOUT_FRAGMENTPRODUCTLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_add_address, LAYOUT_FRAGMENTPROFILEADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_addresses, LAYOUT_FRAGMENTPROFILEADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_autocomplete, LAYOUT_FRAGMENTPROFILEAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_cards, LAYOUT_FRAGMENTPROFILECARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_coupon, LAYOUT_FRAGMENTPROFILECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_detail, LAYOUT_FRAGMENTPROFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_detail_address, LAYOUT_FRAGMENTPROFILEDETAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_empty_addresses, LAYOUT_FRAGMENTPROFILEEMPTYADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_history, LAYOUT_FRAGMENTPROFILEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_info, LAYOUT_FRAGMENTPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_info_stores, LAYOUT_FRAGMENTPROFILEINFOSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_loyalty, LAYOUT_FRAGMENTPROFILELOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_loyalty_history, LAYOUT_FRAGMENTPROFILELOYALTYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_loyalty_meter, LAYOUT_FRAGMENTPROFILELOYALTYMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_loyalty_referring, LAYOUT_FRAGMENTPROFILELOYALTYREFERRING);
    // fragment_signin maps to 79; its sw600dp version is reached through this same entry because
    // both versions share the key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_consent, LAYOUT_FRAGMENTSIGNUPCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stores, LAYOUT_FRAGMENTSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker, LAYOUT_FRAGMENTTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification, LAYOUT_FRAGMENTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_dialog, LAYOUT_FRAGMENTWEBDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_banner, LAYOUT_ITEMLISTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_checkout_coupon, LAYOUT_ITEMLISTCHECKOUTCOUPON);
    // item_list_checkout_invoice maps to 89 and content_checkout_invoice to 13: similar names,
    // different ids, built in different groups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_checkout_invoice, LAYOUT_ITEMLISTCHECKOUTINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_checkout_payment_method, LAYOUT_ITEMLISTCHECKOUTPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_filter, LAYOUT_ITEMLISTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_game_rules, LAYOUT_ITEMLISTGAMERULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_history, LAYOUT_ITEMLISTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_profile_address, LAYOUT_ITEMLISTPROFILEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_profile_card, LAYOUT_ITEMLISTPROFILECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_profile_coupon, LAYOUT_ITEMLISTPROFILECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_profile_loyalty_history, LAYOUT_ITEMLISTPROFILELOYALTYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_tracker, LAYOUT_ITEMLISTTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_commerce_laws, LAYOUT_LAYOUTCOMMERCELAWS);
    // layout_custom_delivery_method maps to 100, the last value dispatched to
    // createBindingGroupTwo.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_delivery_method, LAYOUT_LAYOUTCUSTOMDELIVERYMETHOD);
    // The first value dispatched to createBindingGroupThree, 101, comes from this call dialog
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dominos_call_dialog, LAYOUT_LAYOUTAPPCALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dominos_dialog, LAYOUT_LAYOUTAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dominos_progress_dialog, LAYOUT_LAYOUTAPPPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_landing_address, LAYOUT_LAYOUTLANDINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress, LAYOUT_LAYOUTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quantity_selection, LAYOUT_LAYOUTQUANTITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_picker_selection, LAYOUT_LAYOUTTIMEPICKERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_new_password, LAYOUT_LAYOUTUPDATENEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_profile, LAYOUT_LAYOUTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_terms, LAYOUT_LAYOUTUPDATETERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upsell, LAYOUT_LAYOUTUPSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upsell_checkout, LAYOUT_LAYOUTUPSELLCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_country_code, LAYOUT_LISTITEMCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_deal_group, LAYOUT_LISTITEMDEALGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_donations, LAYOUT_LISTITEMDONATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dough, LAYOUT_LISTITEMDOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_google_address_prediction, LAYOUT_LISTITEMGOOGLEADDRESSPREDICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_material, LAYOUT_LISTITEMMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_material_components, LAYOUT_LISTITEMMATERIALCOMPONENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_my_addresses, LAYOUT_LISTITEMMYADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_offer_menu, LAYOUT_LISTITEMOFFERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_checkout, LAYOUT_LISTITEMPRODUCTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_group, LAYOUT_LISTITEMPRODUCTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_menu, LAYOUT_LISTITEMPRODUCTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_profile_info, LAYOUT_LISTITEMPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sign_up_consent, LAYOUT_LISTITEMSIGNUPCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_size, LAYOUT_LISTITEMSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_spinner_options, LAYOUT_LISTITEMSPINNEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_store, LAYOUT_LISTITEMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_suggestion, LAYOUT_LISTITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tips, LAYOUT_LISTITEMTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_upsell_checkout, LAYOUT_LISTITEMUPSELLCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_view, LAYOUT_NAVIGATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pizza_selection, LAYOUT_PIZZASELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_basket_btn, LAYOUT_VIEWBASKETBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_basket_unavailable, LAYOUT_VIEWBASKETUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_tab, LAYOUT_VIEWMENUTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_powered_by_google, LAYOUT_VIEWPOWEREDBYGOOGLE);
    // The last put; 140 entries in all, matching the capacity given to the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quantity, LAYOUT_VIEWQUANTITY);
  }

  /**
   * Builds bindings for internal ids 1 to 50. For each id it compares the root tag with the one or
   * two tag strings that layout can carry; a match constructs the binding from component and view,
   * no match throws IllegalArgumentException naming the layout and the tag received, and an id
   * with no case here gets null.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases never fall through: each ends in a return or a throw inside its braces, so control
    // leaves the switch normally only for an id this method does not list.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADYENTRANSPARENT: {
        // Comparing from the literal side keeps a null tag from throwing NullPointerException
        // here: the literal's equals(null) is false, so a null tag ends at the
        // IllegalArgumentException below with "Received: null".
        if ("layout/activity_adyen_transparent_0".equals(tag)) {
          // The binding is built from exactly the component and view getDataBinder passed in; this
          // class keeps no reference to it after returning.
          return new ActivityAdyenTransparentBinding(component, view);
        }
        // String concatenation prints the received tag through its toString, or as null, so the
        // message shows what was actually found on the root view.
        throw new IllegalArgumentException("The tag for activity_adyen_transparent is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDSK: {
        // A tag that is not a String, such as an Integer, never matches, because String.equals
        // returns false for any argument of another type.
        if ("layout/activity_dsk_0".equals(tag)) {
          return new ActivityDskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dsk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVERYPAY: {
        if ("layout/activity_everypay_0".equals(tag)) {
          return new ActivityEverypayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_everypay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJCC: {
        if ("layout/activity_jcc_0".equals(tag)) {
          return new ActivityJccBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jcc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRA: {
        if ("layout/activity_libra_0".equals(tag)) {
          return new ActivityLibraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_libra is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        // Tags follow the pattern folder, slash, layout name, then _0: for activity_main in the
        // plain layout folder that gives "layout/activity_main_0".
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Two classes share id 7; the sw600dp literal is tried first, but because the two strings
      // differ the order of the checks cannot change which class is built.
      case  LAYOUT_ACTIVITYSPLASH: {
        // Android picks the layout-sw600dp folder when the smallest screen width is at least
        // 600dp, and a view inflated from that version carries this tag, giving
        // ActivitySplashSw600dpBinding.
        if ("layout-sw600dp/activity_splash_0".equals(tag)) {
          return new ActivitySplashSw600dpBinding(component, view);
        }
        // A view from the plain layout folder, used when the smallest width is below 600dp, fails
        // the first check and builds ActivitySplashBinding2 here.
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBinding2(component, view);
        }
        // Reached when the tag belongs to neither folder version, for instance
        // "layout/activity_main_0" arriving with id 7 because the layoutId and the view do not
        // match.
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTADDSELECTIONBTN: {
        if ("layout/content_add_selection_btn_0".equals(tag)) {
          return new ContentAddSelectionBtnBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for content_add_selection_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHECKOUTADDRESS: {
        // Id 9: (9 - 1) / 50 = 0, so this case is reachable only through createBindingGroupOne.
        if ("layout/content_checkout_address_0".equals(tag)) {
          return new ContentCheckoutAddressBinding(component, view);
        }
        // The message names the layout by resource name, so renaming content_checkout_address
        // means editing this text, the tag literal above and the key in InnerLayoutIdLookup
        // together.
        throw new IllegalArgumentException("The tag for content_checkout_address is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHECKOUTBASKET: {
        if ("layout/content_checkout_basket_0".equals(tag)) {
          return new ContentCheckoutBasketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_checkout_basket is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHECKOUTCOUPONS: {
        if ("layout/content_checkout_coupons_0".equals(tag)) {
          return new ContentCheckoutCouponsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_checkout_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHECKOUTEDITUSERINFO: {
        if ("layout/content_checkout_edit_user_info_0".equals(tag)) {
          // Each literal must equal, character for character, the key for the same layout in
          // InnerLayoutIdLookup; getLayoutId and this check read the same tag.
          return new ContentCheckoutEditUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_checkout_edit_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHECKOUTINVOICE: {
        if ("layout/content_checkout_invoice_0".equals(tag)) {
          return new ContentCheckoutInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_checkout_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHECKOUTPAYMENTOPTIONS: {
        if ("layout/content_checkout_payment_options_0".equals(tag)) {
          // A single-folder case like this accepts exactly one tag; any other value, including an
          // sw600dp-prefixed form of the same layout name, is rejected by the throw below.
          return new ContentCheckoutPaymentOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_checkout_payment_options is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHECKOUTSUGGESTIONS: {
        if ("layout/content_checkout_suggestions_0".equals(tag)) {
          return new ContentCheckoutSuggestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_checkout_suggestions is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHECKOUTTERMS: {
        if ("layout/content_checkout_terms_0".equals(tag)) {
          return new ContentCheckoutTermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_checkout_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCOMMENTS: {
        if ("layout/content_comments_0".equals(tag)) {
          // None of the content_ layouts, ids 8 to 33, has an sw600dp class, so each of their
          // cases tests one literal.
          return new ContentCommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCONSENT: {
        if ("layout/content_consent_0".equals(tag)) {
          return new ContentConsentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTDEALS: {
        if ("layout/content_deals_0".equals(tag)) {
          // Id 19 builds ContentDealsBinding; fragment_deals_dialog at 44 is a different layout
          // handled later in this same method.
          return new ContentDealsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_deals is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTDOUGHSELECTION: {
        if ("layout/content_dough_selection_0".equals(tag)) {
          return new ContentDoughSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_dough_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHALFANDHALFDETAILS: {
        if ("layout/content_half_and_half_details_0".equals(tag)) {
          return new ContentHalfAndHalfDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_half_and_half_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINVOICE: {
        if ("layout/content_invoice_0".equals(tag)) {
          return new ContentInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLOYALTYMETER: {
        if ("layout/content_loyalty_meter_0".equals(tag)) {
          return new ContentLoyaltyMeterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_loyalty_meter is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMATERIALSELECTION: {
        if ("layout/content_material_selection_0".equals(tag)) {
          // Id 24 builds ContentMaterialSelectionBinding2, matched only by the plain tag for
          // content_material_selection.
          return new ContentMaterialSelectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for content_material_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRODUCT: {
        if ("layout/content_product_0".equals(tag)) {
          return new ContentProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRODUCTCHECKOUT: {
        if ("layout/content_product_checkout_0".equals(tag)) {
          return new ContentProductCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRODUCTDETAILS: {
        if ("layout/content_product_details_0".equals(tag)) {
          return new ContentProductDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRODUCTSELECTION: {
        if ("layout/content_product_selection_0".equals(tag)) {
          return new ContentProductSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRODUCTSELECTIONDEALS: {
        if ("layout/content_product_selection_deals_0".equals(tag)) {
          // Id 29 builds ContentProductSelectionDealsBinding2, while neighbouring id 28 builds
          // ContentProductSelectionBinding without the suffix; the two are told apart by id and
          // tag, not by a class name pattern.
          return new ContentProductSelectionDealsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product_selection_deals is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTQUANTITIES: {
        if ("layout/content_quantities_0".equals(tag)) {
          return new ContentQuantitiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_quantities is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSOCIALTYPE: {
        if ("layout/content_social_type_0".equals(tag)) {
          return new ContentSocialTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_social_type is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSPINNER: {
        if ("layout/content_spinner_0".equals(tag)) {
          return new ContentSpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSWAPDELIVERYMETHOD: {
        if ("layout/content_swap_delivery_method_0".equals(tag)) {
          // Id 33 is the last content_ layout; the next case moves on to the bottom dialogs
          // starting at 34.
          return new ContentSwapDeliveryMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_swap_delivery_method is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMFILTERS: {
        if ("layout/dialog_bottom_filters_0".equals(tag)) {
          return new DialogBottomFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_filters is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMGENERIC: {
        // Id 35 has two versions; the sw600dp check comes first, and a view from the plain folder
        // falls through to the second literal.
        if ("layout-sw600dp/dialog_bottom_generic_0".equals(tag)) {
          return new DialogBottomGenericSw600dpBinding(component, view);
        }
        if ("layout/dialog_bottom_generic_0".equals(tag)) {
          return new DialogBottomGenericBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_generic is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMPHONE: {
        if ("layout/dialog_bottom_phone_0".equals(tag)) {
          // Id 36, dialog_bottom_phone, has only the plain-folder tag, unlike id 35 just before
          // it.
          return new DialogBottomPhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCARD: {
        if ("layout/fragment_add_card_0".equals(tag)) {
          // fragment_add_card is the first fragment_ layout; fragment_ ids run from 37 to 86 and
          // so span groups one and two.
          return new FragmentAddCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETWEBVIEW: {
        if ("layout/fragment_bottom_sheet_web_view_0".equals(tag)) {
          return new FragmentBottomSheetWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARRYOUTMAP: {
        if ("layout/fragment_carry_out_map_0".equals(tag)) {
          return new FragmentCarryOutMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carry_out_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKOUTDIALOG: {
        // Id 40 tests the plain tag first here, the reverse of id 7; either order works because
        // only one literal can equal a given tag.
        if ("layout/fragment_checkout_dialog_0".equals(tag)) {
          return new FragmentCheckoutDialogBinding(component, view);
        }
        if ("layout-sw600dp/fragment_checkout_dialog_0".equals(tag)) {
          return new FragmentCheckoutDialogSw600dpBinding(component, view);
        }
        // Thrown for any tag other than those two literals, including null when this method is
        // called directly.
        throw new IllegalArgumentException("The tag for fragment_checkout_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKOUTEDITUSERINFO: {
        if ("layout/fragment_checkout_edit_user_info_0".equals(tag)) {
          return new FragmentCheckoutEditUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkout_edit_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUNTRYCODE: {
        if ("layout/fragment_country_code_0".equals(tag)) {
          // fragment_country_code at 42 and list_item_country_code at 113 are built in different
          // methods, groups one and three.
          return new FragmentCountryCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_country_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEALGROUP: {
        if ("layout/fragment_deal_group_0".equals(tag)) {
          return new FragmentDealGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deal_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEALSDIALOG: {
        if ("layout/fragment_deals_dialog_0".equals(tag)) {
          return new FragmentDealsDialogBinding(component, view);
        }
        if ("layout-sw600dp/fragment_deals_dialog_0".equals(tag)) {
          return new FragmentDealsDialogSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deals_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELIVERYTIMESTEPONE: {
        // Ids 45 and 46 both have sw600dp classes, and their cases test the two literals in
        // opposite orders, which again has no effect on the result.
        if ("layout-sw600dp/fragment_delivery_time_step_one_0".equals(tag)) {
          return new FragmentDeliveryTimeStepOneSw600dpBinding(component, view);
        }
        if ("layout/fragment_delivery_time_step_one_0".equals(tag)) {
          return new FragmentDeliveryTimeStepOneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delivery_time_step_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELIVERYTIMESTEPTWO: {
        if ("layout/fragment_delivery_time_step_two_0".equals(tag)) {
          return new FragmentDeliveryTimeStepTwoBinding(component, view);
        }
        if ("layout-sw600dp/fragment_delivery_time_step_two_0".equals(tag)) {
          return new FragmentDeliveryTimeStepTwoSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delivery_time_step_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        // Id 47 is the last of the seven two-version layouts in group one.
        if ("layout-sw600dp/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordSw600dpBinding(component, view);
        }
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORDOPENEMAIL: {
        if ("layout/fragment_forgot_password_open_email_0".equals(tag)) {
          // Id 48 has no sw600dp class, unlike id 47 just before it.
          return new FragmentForgotPasswordOpenEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password_open_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAME: {
        if ("layout/fragment_game_0".equals(tag)) {
          // Id 49: (49 - 1) / 50 = 0, one below the group boundary.
          return new FragmentGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMERULESDIALOG: {
        if ("layout/fragment_game_rules_dialog_0".equals(tag)) {
          // Id 50, the highest in this method: (50 - 1) / 50 = 0.
          return new FragmentGameRulesDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_rules_dialog is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so the null here is reached only when this method is
    // called with an id outside that range; getDataBinder never does so.
    return null;
  }

  /**
   * Same scheme as createBindingGroupOne for ids 51 to 100: one case per id, one tag comparison
   * per folder version, a constructed binding on a match and IllegalArgumentException otherwise.
   * It holds twenty-one of the thirty layouts with sw600dp classes.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1, the first id dispatched here.
      case  LAYOUT_FRAGMENTHALFANDHALFDIALOG: {
        if ("layout/fragment_half_and_half_dialog_0".equals(tag)) {
          return new FragmentHalfAndHalfDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_half_and_half_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        // fragment_home tests the plain tag first; a view from the sw600dp folder, tagged
        // "layout-sw600dp/fragment_home_0", fails it and reaches the next check.
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(component, view);
        }
        if ("layout-sw600dp/fragment_home_0".equals(tag)) {
          // Both tags come from one R.layout value, so getLayoutId maps either to
          // R.layout.fragment_home while this check still builds different classes.
          return new FragmentHomeSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICEADDEDIT: {
        if ("layout/fragment_invoice_add_edit_0".equals(tag)) {
          return new FragmentInvoiceAddEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_add_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANDING: {
        // For fragment_landing the sw600dp literal is tested first; a plain-folder view fails it
        // and matches the next one.
        if ("layout-sw600dp/fragment_landing_0".equals(tag)) {
          return new FragmentLandingSw600dpBinding(component, view);
        }
        if ("layout/fragment_landing_0".equals(tag)) {
          return new FragmentLandingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOYALTY: {
        if ("layout/fragment_loyalty_0".equals(tag)) {
          return new FragmentLoyaltyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        // Id 56, fragment_main, has only a plain-folder class.
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMENU: {
        // fragment_menu has an sw600dp class as well, so views from either folder are accepted.
        if ("layout-sw600dp/fragment_menu_0".equals(tag)) {
          return new FragmentMenuSw600dpBinding(component, view);
        }
        if ("layout/fragment_menu_0".equals(tag)) {
          return new FragmentMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYADDRESSES: {
        if ("layout-sw600dp/fragment_my_addresses_0".equals(tag)) {
          return new FragmentMyAddressesSw600dpBinding(component, view);
        }
        if ("layout/fragment_my_addresses_0".equals(tag)) {
          return new FragmentMyAddressesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILSDIALOG: {
        if ("layout/fragment_product_details_dialog_0".equals(tag)) {
          // Id 59 has one folder version, so any sw600dp-prefixed tag for it is rejected by the
          // throw below.
          return new FragmentProductDetailsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_details_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTGROUP: {
        if ("layout/fragment_product_group_0".equals(tag)) {
          return new FragmentProductGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTLIST: {
        // Ids 61 and 62, the product list and its dialog, both check the sw600dp literal first.
        if ("layout-sw600dp/fragment_product_list_0".equals(tag)) {
          return new FragmentProductListSw600dpBinding(component, view);
        }
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new FragmentProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTLISTDIALOG: {
        if ("layout-sw600dp/fragment_product_list_dialog_0".equals(tag)) {
          return new FragmentProductListDialogSw600dpBinding(component, view);
        }
        if ("layout/fragment_product_list_dialog_0".equals(tag)) {
          return new FragmentProductListDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEADDADDRESS: {
        // fragment_profile_add_address tests the plain tag first, then the sw600dp tag.
        if ("layout/fragment_profile_add_address_0".equals(tag)) {
          return new FragmentProfileAddAddressBinding(component, view);
        }
        if ("layout-sw600dp/fragment_profile_add_address_0".equals(tag)) {
          return new FragmentProfileAddAddressSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_add_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEADDRESSES: {
        if ("layout-sw600dp/fragment_profile_addresses_0".equals(tag)) {
          return new FragmentProfileAddressesSw600dpBinding(component, view);
        }
        if ("layout/fragment_profile_addresses_0".equals(tag)) {
          return new FragmentProfileAddressesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEAUTOCOMPLETE: {
        // Id 66 is the only profile screen from 64 to 71 without an sw600dp class.
        if ("layout/fragment_profile_autocomplete_0".equals(tag)) {
          return new FragmentProfileAutocompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_autocomplete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILECARDS: {
        if ("layout-sw600dp/fragment_profile_cards_0".equals(tag)) {
          return new FragmentProfileCardsSw600dpBinding(component, view);
        }
        if ("layout/fragment_profile_cards_0".equals(tag)) {
          return new FragmentProfileCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILECOUPON: {
        if ("layout-sw600dp/fragment_profile_coupon_0".equals(tag)) {
          return new FragmentProfileCouponSw600dpBinding(component, view);
        }
        if ("layout/fragment_profile_coupon_0".equals(tag)) {
          return new FragmentProfileCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEDETAIL: {
        if ("layout-sw600dp/fragment_profile_detail_0".equals(tag)) {
          return new FragmentProfileDetailSw600dpBinding(component, view);
        }
        if ("layout/fragment_profile_detail_0".equals(tag)) {
          return new FragmentProfileDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEDETAILADDRESS: {
        // Ids 70 and 71 check the plain tag before the sw600dp tag.
        if ("layout/fragment_profile_detail_address_0".equals(tag)) {
          return new FragmentProfileDetailAddressBinding(component, view);
        }
        if ("layout-sw600dp/fragment_profile_detail_address_0".equals(tag)) {
          return new FragmentProfileDetailAddressSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_detail_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEMPTYADDRESSES: {
        if ("layout/fragment_profile_empty_addresses_0".equals(tag)) {
          return new FragmentProfileEmptyAddressesBinding(component, view);
        }
        if ("layout-sw600dp/fragment_profile_empty_addresses_0".equals(tag)) {
          return new FragmentProfileEmptyAddressesSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_empty_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEHISTORY: {
        // Id 72, fragment_profile_history, has a single plain-folder class.
        if ("layout/fragment_profile_history_0".equals(tag)) {
          return new FragmentProfileHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEINFO: {
        if ("layout-sw600dp/fragment_profile_info_0".equals(tag)) {
          return new FragmentProfileInfoSw600dpBinding(component, view);
        }
        if ("layout/fragment_profile_info_0".equals(tag)) {
          return new FragmentProfileInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEINFOSTORES: {
        if ("layout-sw600dp/fragment_profile_info_stores_0".equals(tag)) {
          return new FragmentProfileInfoStoresSw600dpBinding(component, view);
        }
        if ("layout/fragment_profile_info_stores_0".equals(tag)) {
          // The plain fragment_profile_info_stores version builds
          // FragmentProfileInfoStoresBinding2, while its sw600dp version builds a class without
          // that suffix.
          return new FragmentProfileInfoStoresBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_info_stores is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILELOYALTY: {
        if ("layout/fragment_profile_loyalty_0".equals(tag)) {
          // Ids 75 to 78 are the profile loyalty screens, each accepting a single plain-folder
          // tag.
          return new FragmentProfileLoyaltyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILELOYALTYHISTORY: {
        if ("layout/fragment_profile_loyalty_history_0".equals(tag)) {
          // Id 76 builds FragmentProfileLoyaltyHistoryBinding2 and has no sw600dp counterpart.
          return new FragmentProfileLoyaltyHistoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_loyalty_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILELOYALTYMETER: {
        if ("layout/fragment_profile_loyalty_meter_0".equals(tag)) {
          return new FragmentProfileLoyaltyMeterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_loyalty_meter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILELOYALTYREFERRING: {
        if ("layout/fragment_profile_loyalty_referring_0".equals(tag)) {
          return new FragmentProfileLoyaltyReferringBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_loyalty_referring is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNIN: {
        // fragment_signin tests the sw600dp literal first, then the plain one; ids 79 and 80 use
        // the same order.
        if ("layout-sw600dp/fragment_signin_0".equals(tag)) {
          return new FragmentSigninSw600dpBinding(component, view);
        }
        if ("layout/fragment_signin_0".equals(tag)) {
          return new FragmentSigninBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout-sw600dp/fragment_signup_0".equals(tag)) {
          return new FragmentSignupSw600dpBinding(component, view);
        }
        if ("layout/fragment_signup_0".equals(tag)) {
          return new FragmentSignupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUPCONSENT: {
        if ("layout/fragment_signup_consent_0".equals(tag)) {
          return new FragmentSignupConsentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORES: {
        // fragment_stores reverses that order and tests the plain tag first.
        if ("layout/fragment_stores_0".equals(tag)) {
          return new FragmentStoresBinding(component, view);
        }
        if ("layout-sw600dp/fragment_stores_0".equals(tag)) {
          return new FragmentStoresSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stores is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKER: {
        if ("layout/fragment_tracker_0".equals(tag)) {
          return new FragmentTrackerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFICATION: {
        if ("layout/fragment_verification_0".equals(tag)) {
          return new FragmentVerificationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBDIALOG: {
        if ("layout/fragment_web_dialog_0".equals(tag)) {
          // fragment_web_dialog at 85 and fragment_web_view at 86 each accept one plain tag;
          // fragment_bottom_sheet_web_view at 38 is handled in group one.
          return new FragmentWebDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTBANNER: {
        // Id 87 starts the item_list_ layouts, which run to 98 and all stay in this group: (98 -
        // 1) / 50 = 1.
        if ("layout/item_list_banner_0".equals(tag)) {
          return new ItemListBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCHECKOUTCOUPON: {
        if ("layout/item_list_checkout_coupon_0".equals(tag)) {
          return new ItemListCheckoutCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_checkout_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCHECKOUTINVOICE: {
        if ("layout/item_list_checkout_invoice_0".equals(tag)) {
          return new ItemListCheckoutInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_checkout_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCHECKOUTPAYMENTMETHOD: {
        if ("layout/item_list_checkout_payment_method_0".equals(tag)) {
          return new ItemListCheckoutPaymentMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_checkout_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFILTER: {
        if ("layout/item_list_filter_0".equals(tag)) {
          return new ItemListFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTGAMERULES: {
        if ("layout/item_list_game_rules_0".equals(tag)) {
          return new ItemListGameRulesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_game_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTHISTORY: {
        // item_list_history checks sw600dp first; its plain version builds
        // ItemListHistoryBinding2.
        if ("layout-sw600dp/item_list_history_0".equals(tag)) {
          return new ItemListHistorySw600dpBinding(component, view);
        }
        if ("layout/item_list_history_0".equals(tag)) {
          return new ItemListHistoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPROFILEADDRESS: {
        // Ids 94 and 95 check the plain tag before the sw600dp tag.
        if ("layout/item_list_profile_address_0".equals(tag)) {
          return new ItemListProfileAddressBinding(component, view);
        }
        if ("layout-sw600dp/item_list_profile_address_0".equals(tag)) {
          return new ItemListProfileAddressSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_profile_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPROFILECARD: {
        if ("layout/item_list_profile_card_0".equals(tag)) {
          return new ItemListProfileCardBinding(component, view);
        }
        if ("layout-sw600dp/item_list_profile_card_0".equals(tag)) {
          return new ItemListProfileCardSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_profile_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPROFILECOUPON: {
        if ("layout/item_list_profile_coupon_0".equals(tag)) {
          return new ItemListProfileCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_profile_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPROFILELOYALTYHISTORY: {
        if ("layout/item_list_profile_loyalty_history_0".equals(tag)) {
          return new ItemListProfileLoyaltyHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_profile_loyalty_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTRACKER: {
        if ("layout/item_list_tracker_0".equals(tag)) {
          return new ItemListTrackerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMERCELAWS: {
        // Id 99, layout_commerce_laws, is the first layout_ layout; layout_ ids run from 99 to
        // 112, so they straddle groups two and three.
        if ("layout/layout_commerce_laws_0".equals(tag)) {
          return new LayoutCommerceLawsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commerce_laws is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMDELIVERYMETHOD: {
        // Id 100, the last case of this method: (100 - 1) / 50 = 1.
        if ("layout/layout_custom_delivery_method_0".equals(tag)) {
          return new LayoutCustomDeliveryMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_delivery_method is invalid. Received: " + tag);
      }
    }
    // Every id from 51 to 100 has a case above, so getDataBinder never reaches this null; only a
    // direct call with an id from another range does.
    return null;
  }

  /**
   * Ids 101 to 140 follow the same scheme; only two of them, 104 and 138, accept an sw600dp tag as
   * well as the plain one.
   */
  private final ViewDataBinding createBindingGroupThree(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 2, the first id dispatched here.
      case  LAYOUT_LAYOUTAPPCALLDIALOG: {
        // The literal and the exception message use the layout's resource name, which differs from
        // the constant's name; the literal must match the key in InnerLayoutIdLookup, not the
        // constant.
        if ("layout/layout_dominos_call_dialog_0".equals(tag)) {
          return new LayoutAppCallDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dominos_call_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPDIALOG: {
        if ("layout/layout_dominos_dialog_0".equals(tag)) {
          return new LayoutAppDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dominos_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPPROGRESSDIALOG: {
        if ("layout/layout_dominos_progress_dialog_0".equals(tag)) {
          return new LayoutAppProgressDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dominos_progress_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLANDINGADDRESS: {
        // layout_landing_address tests sw600dp first; a plain-folder view falls through to the
        // second check.
        if ("layout-sw600dp/layout_landing_address_0".equals(tag)) {
          return new LayoutLandingAddressSw600dpBinding(component, view);
        }
        if ("layout/layout_landing_address_0".equals(tag)) {
          return new LayoutLandingAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_landing_address is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROGRESS: {
        if ("layout/layout_progress_0".equals(tag)) {
          return new LayoutProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTQUANTITYSELECTION: {
        if ("layout/layout_quantity_selection_0".equals(tag)) {
          return new LayoutQuantitySelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_quantity_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMEPICKERSELECTION: {
        if ("layout/layout_time_picker_selection_0".equals(tag)) {
          return new LayoutTimePickerSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_time_picker_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPDATENEWPASSWORD: {
        if ("layout/layout_update_new_password_0".equals(tag)) {
          return new LayoutUpdateNewPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_update_new_password is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPDATEPROFILE: {
        if ("layout/layout_update_profile_0".equals(tag)) {
          return new LayoutUpdateProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_update_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPDATETERMS: {
        if ("layout/layout_update_terms_0".equals(tag)) {
          return new LayoutUpdateTermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_update_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPSELL: {
        if ("layout/layout_upsell_0".equals(tag)) {
          // Ids 111 and 112 are the upsell layouts; list_item_upsell_checkout at 132 is a third,
          // separate layout with its own class.
          return new LayoutUpsellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upsell is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPSELLCHECKOUT: {
        if ("layout/layout_upsell_checkout_0".equals(tag)) {
          return new LayoutUpsellCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upsell_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOUNTRYCODE: {
        if ("layout/list_item_country_code_0".equals(tag)) {
          // Id 113 opens the list_item_ cases, ids 113 to 132, each with a single plain-folder
          // tag.
          return new ListItemCountryCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_country_code is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDEALGROUP: {
        if ("layout/list_item_deal_group_0".equals(tag)) {
          return new ListItemDealGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_deal_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDONATIONS: {
        if ("layout/list_item_donations_0".equals(tag)) {
          return new ListItemDonationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_donations is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDOUGH: {
        if ("layout/list_item_dough_0".equals(tag)) {
          return new ListItemDoughBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dough is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGOOGLEADDRESSPREDICTION: {
        if ("layout/list_item_google_address_prediction_0".equals(tag)) {
          return new ListItemGoogleAddressPredictionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_google_address_prediction is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMATERIAL: {
        if ("layout/list_item_material_0".equals(tag)) {
          // Id 118 builds ListItemMaterialBinding2, and 119 right after builds
          // ListItemMaterialComponentsBinding; the two tags differ only by the _components part.
          return new ListItemMaterialBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_material is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMATERIALCOMPONENTS: {
        if ("layout/list_item_material_components_0".equals(tag)) {
          return new ListItemMaterialComponentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_material_components is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMYADDRESSES: {
        if ("layout/list_item_my_addresses_0".equals(tag)) {
          return new ListItemMyAddressesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_my_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMOFFERMENU: {
        if ("layout/list_item_offer_menu_0".equals(tag)) {
          return new ListItemOfferMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_offer_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTCHECKOUT: {
        if ("layout/list_item_product_checkout_0".equals(tag)) {
          return new ListItemProductCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTGROUP: {
        if ("layout/list_item_product_group_0".equals(tag)) {
          return new ListItemProductGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTMENU: {
        if ("layout/list_item_product_menu_0".equals(tag)) {
          return new ListItemProductMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPROFILEINFO: {
        if ("layout/list_item_profile_info_0".equals(tag)) {
          return new ListItemProfileInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_profile_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSIGNUPCONSENT: {
        if ("layout/list_item_sign_up_consent_0".equals(tag)) {
          return new ListItemSignUpConsentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sign_up_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSIZE: {
        if ("layout/list_item_size_0".equals(tag)) {
          return new ListItemSizeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_size is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSPINNEROPTIONS: {
        if ("layout/list_item_spinner_options_0".equals(tag)) {
          // Id 128 builds ListItemSpinnerOptionsBinding2; as in every list_item_ case, the tag of
          // another list item throws rather than building the wrong class.
          return new ListItemSpinnerOptionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spinner_options is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSTORE: {
        if ("layout/list_item_store_0".equals(tag)) {
          return new ListItemStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_store is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUGGESTION: {
        if ("layout/list_item_suggestion_0".equals(tag)) {
          return new ListItemSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTIPS: {
        if ("layout/list_item_tips_0".equals(tag)) {
          return new ListItemTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUPSELLCHECKOUT: {
        if ("layout/list_item_upsell_checkout_0".equals(tag)) {
          return new ListItemUpsellCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_upsell_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONVIEW: {
        if ("layout/navigation_view_0".equals(tag)) {
          // Id 133: (133 - 1) / 50 = 2, reached only through this method.
          return new NavigationViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PIZZASELECTION: {
        if ("layout/pizza_selection_0".equals(tag)) {
          return new PizzaSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pizza_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETBTN: {
        if ("layout/view_basket_btn_0".equals(tag)) {
          return new ViewBasketBtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETUNAVAILABLE: {
        if ("layout/view_basket_unavailable_0".equals(tag)) {
          return new ViewBasketUnavailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_unavailable is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENUTAB: {
        // view_menu_tab tests the plain tag first, then sw600dp; it is the last two-version layout
        // in the mapper.
        if ("layout/view_menu_tab_0".equals(tag)) {
          return new ViewMenuTabBinding(component, view);
        }
        if ("layout-sw600dp/view_menu_tab_0".equals(tag)) {
          return new ViewMenuTabSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWEREDBYGOOGLE: {
        if ("layout/view_powered_by_google_0".equals(tag)) {
          return new ViewPoweredByGoogleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_powered_by_google is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUANTITY: {
        if ("layout/view_quantity_0".equals(tag)) {
          // Id 140, the highest case: (140 - 1) / 50 = 2.
          return new ViewQuantityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quantity is invalid. Received: " + tag);
      }
    }
    // Every id from 101 to 140 has a case above. Ids 141 to 150 would also be dispatched here,
    // since (150 - 1) / 50 = 2, and with no case they would return null from this line.
    return null;
  }

  /**
   * Lists the other mappers this module relies on; the data binding runtime also consults each
   * mapper returned here, so lookups this class cannot answer can still be answered by that
   * library's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    // Capacity 1 for the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new dependency instance and a new list are created on each call; nothing here caches them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root view: maps layoutId to an internal id, requires a root
   * tag, and dispatches to the factory for that id's block of fifty. A layoutId this mapper does
   * not list gives null, not an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key and internal ids start at 1, so 0 means the
    // layout is not one of this module's.
    int id = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only mapped layouts read the tag, so an untagged view of an unknown layout returns null
    // instead of failing.
    if(id > 0) {
      // The tag must still be the one present at inflation; the factories compare it with exact
      // strings, so replacing it with another value through setTag makes the factory throw.
      Object tag = view.getTag();
      if(tag == null) {
        // For a mapped layout a null tag fails here with RuntimeException, before any factory is
        // called, so the factories' own handling of null is not reached from this path.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50, one factory method per group.
      switch((id - 1) / 50) {
        // Ids 1 to 50 give 0. Subtracting 1 first keeps id 50 here: 49 / 50 = 0, whereas 50 / 50
        // would be 1.
        case 0: {
          return createBindingGroupOne(component, view, id, tag);
        }
        // Ids 51 to 100, for example fragment_home's 52: (52 - 1) / 50 = 1.
        case 1: {
          return createBindingGroupTwo(component, view, id, tag);
        }
        // Ids 101 to 140; 140 gives 139 / 50 = 2.
        case 2: {
          return createBindingGroupThree(component, view, id, tag);
        }
      }
    }
    // Reached when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, or when the group index has
    // no case, which needs an id above 150.
    return null;
  }

  /**
   * Version for a layout given as several root views. It never constructs a binding: a null or
   * empty array returns null at once, a mapped layout whose first view has no tag throws
   * RuntimeException, and every other input returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for a layoutId this mapper does not list, which
    // skips the tag check.
    int id = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(id > 0) {
      // Only the first view's tag is checked; the rest of the array is not inspected.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Names the binding variable for a BR id, for messages. This module declares no variables, so
   * the table holds only the "_all" entry that every module has.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any localId other than 0 gives
    // null, passed back unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps a root tag (for example "layout/fragment_home_0" or "layout-sw600dp/fragment_home_0") to
   * its layout resource id, for DataBindingUtil.bind(View). An unknown or null tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Each sw600dp key and the plain key of the same layout map to one R.layout value, so either
    // tag gives the same result here, and getDataBinder later re-reads the tag to choose the
    // class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a non-null Integer; unboxing the null returned for a missing key
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder: the JVM runs its static block the first time sKeys is read, which is the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the one entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, initialized by the JVM on the first getLayoutId call with
   * a non-null tag, so its 170 string keys are built only when needed.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 170 keys go in: 30 sw600dp tags and 140 plain tags. HashMap rounds the requested capacity up
     * to 256, whose resize threshold at the default 0.75 load factor is 192, so all 170 fit
     * without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(170);

    static {
      // The 30 sw600dp keys come first, one per layout with a second folder version; each maps to
      // the same R.layout value as that layout's plain key below. HashMap lookups do not depend on
      // insertion order, so this grouping has no effect on results.
      sKeys.put("layout-sw600dp/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout-sw600dp/dialog_bottom_generic_0", R.layout.dialog_bottom_generic);
      sKeys.put("layout-sw600dp/fragment_checkout_dialog_0", R.layout.fragment_checkout_dialog);
      sKeys.put("layout-sw600dp/fragment_deals_dialog_0", R.layout.fragment_deals_dialog);
      sKeys.put("layout-sw600dp/fragment_delivery_time_step_one_0", R.layout.fragment_delivery_time_step_one);
      sKeys.put("layout-sw600dp/fragment_delivery_time_step_two_0", R.layout.fragment_delivery_time_step_two);
      sKeys.put("layout-sw600dp/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      // The sw600dp fragment_home tag maps to R.layout.fragment_home, the same value as
      // "layout/fragment_home_0" further down.
      sKeys.put("layout-sw600dp/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout-sw600dp/fragment_landing_0", R.layout.fragment_landing);
      sKeys.put("layout-sw600dp/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout-sw600dp/fragment_my_addresses_0", R.layout.fragment_my_addresses);
      sKeys.put("layout-sw600dp/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout-sw600dp/fragment_product_list_dialog_0", R.layout.fragment_product_list_dialog);
      sKeys.put("layout-sw600dp/fragment_profile_add_address_0", R.layout.fragment_profile_add_address);
      sKeys.put("layout-sw600dp/fragment_profile_addresses_0", R.layout.fragment_profile_addresses);
      sKeys.put("layout-sw600dp/fragment_profile_cards_0", R.layout.fragment_profile_cards);
      sKeys.put("layout-sw600dp/fragment_profile_coupon_0", R.layout.fragment_profile_coupon);
      sKeys.put("layout-sw600dp/fragment_profile_detail_0", R.layout.fragment_profile_detail);
      sKeys.put("layout-sw600dp/fragment_profile_detail_address_0", R.layout.fragment_profile_detail_address);
      sKeys.put("layout-sw600dp/fragment_profile_empty_addresses_0", R.layout.fragment_profile_empty_addresses);
      sKeys.put("layout-sw600dp/fragment_profile_info_0", R.layout.fragment_profile_info);
      sKeys.put("layout-sw600dp/fragment_profile_info_stores_0", R.layout.fragment_profile_info_stores);
      sKeys.put("layout-sw600dp/fragment_signin_0", R.layout.fragment_signin);
      sKeys.put("layout-sw600dp/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout-sw600dp/fragment_stores_0", R.layout.fragment_stores);
      sKeys.put("layout-sw600dp/item_list_history_0", R.layout.item_list_history);
      sKeys.put("layout-sw600dp/item_list_profile_address_0", R.layout.item_list_profile_address);
      sKeys.put("layout-sw600dp/item_list_profile_card_0", R.layout.item_list_profile_card);
      sKeys.put("layout-sw600dp/layout_landing_address_0", R.layout.layout_landing_address);
      // view_menu_tab is the last of the 30 sw600dp keys.
      sKeys.put("layout-sw600dp/view_menu_tab_0", R.layout.view_menu_tab);
      // Plain keys follow, one per internal id, 140 in all and in the same alphabetical order as
      // the constants. A layout added to INTERNAL_LAYOUT_ID_LOOKUP needs its key here too, or
      // getLayoutId returns 0 for views getDataBinder can bind.
      sKeys.put("layout/activity_adyen_transparent_0", R.layout.activity_adyen_transparent);
      sKeys.put("layout/activity_dsk_0", R.layout.activity_dsk);
      sKeys.put("layout/activity_everypay_0", R.layout.activity_everypay);
      sKeys.put("layout/activity_jcc_0", R.layout.activity_jcc);
      sKeys.put("layout/activity_libra_0", R.layout.activity_libra);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      // The plain activity_splash key; its sw600dp partner at the top maps to this same value.
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/content_add_selection_btn_0", R.layout.content_add_selection_btn);
      sKeys.put("layout/content_checkout_address_0", R.layout.content_checkout_address);
      sKeys.put("layout/content_checkout_basket_0", R.layout.content_checkout_basket);
      sKeys.put("layout/content_checkout_coupons_0", R.layout.content_checkout_coupons);
      sKeys.put("layout/content_checkout_edit_user_info_0", R.layout.content_checkout_edit_user_info);
      sKeys.put("layout/content_checkout_invoice_0", R.layout.content_checkout_invoice);
      sKeys.put("layout/content_checkout_payment_options_0", R.layout.content_checkout_payment_options);
      sKeys.put("layout/content_checkout_suggestions_0", R.layout.content_checkout_suggestions);
      sKeys.put("layout/content_checkout_terms_0", R.layout.content_checkout_terms);
      sKeys.put("layout/content_comments_0", R.layout.content_comments);
      sKeys.put("layout/content_consent_0", R.layout.content_consent);
      sKeys.put("layout/content_deals_0", R.layout.content_deals);
      sKeys.put("layout/content_dough_selection_0", R.layout.content_dough_selection);
      sKeys.put("layout/content_half_and_half_details_0", R.layout.content_half_and_half_details);
      sKeys.put("layout/content_invoice_0", R.layout.content_invoice);
      sKeys.put("layout/content_loyalty_meter_0", R.layout.content_loyalty_meter);
      sKeys.put("layout/content_material_selection_0", R.layout.content_material_selection);
      sKeys.put("layout/content_product_0", R.layout.content_product);
      sKeys.put("layout/content_product_checkout_0", R.layout.content_product_checkout);
      sKeys.put("layout/content_product_details_0", R.layout.content_product_details);
      sKeys.put("layout/content_product_selection_0", R.layout.content_product_selection);
      sKeys.put("layout/content_product_selection_deals_0", R.layout.content_product_selection_deals);
      sKeys.put("layout/content_quantities_0", R.layout.content_quantities);
      sKeys.put("layout/content_social_type_0", R.layout.content_social_type);
      sKeys.put("layout/content_spinner_0", R.layout.content_spinner);
      sKeys.put("layout/content_swap_delivery_method_0", R.layout.content_swap_delivery_method);
      sKeys.put("layout/dialog_bottom_filters_0", R.layout.dialog_bottom_filters);
      sKeys.put("layout/dialog_bottom_generic_0", R.layout.dialog_bottom_generic);
      sKeys.put("layout/dialog_bottom_phone_0", R.layout.dialog_bottom_phone);
      sKeys.put("layout/fragment_add_card_0", R.layout.fragment_add_card);
      sKeys.put("layout/fragment_bottom_sheet_web_view_0", R.layout.fragment_bottom_sheet_web_view);
      sKeys.put("layout/fragment_carry_out_map_0", R.layout.fragment_carry_out_map);
      sKeys.put("layout/fragment_checkout_dialog_0", R.layout.fragment_checkout_dialog);
      sKeys.put("layout/fragment_checkout_edit_user_info_0", R.layout.fragment_checkout_edit_user_info);
      sKeys.put("layout/fragment_country_code_0", R.layout.fragment_country_code);
      sKeys.put("layout/fragment_deal_group_0", R.layout.fragment_deal_group);
      sKeys.put("layout/fragment_deals_dialog_0", R.layout.fragment_deals_dialog);
      sKeys.put("layout/fragment_delivery_time_step_one_0", R.layout.fragment_delivery_time_step_one);
      sKeys.put("layout/fragment_delivery_time_step_two_0", R.layout.fragment_delivery_time_step_two);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_forgot_password_open_email_0", R.layout.fragment_forgot_password_open_email);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_game_rules_dialog_0", R.layout.fragment_game_rules_dialog);
      sKeys.put("layout/fragment_half_and_half_dialog_0", R.layout.fragment_half_and_half_dialog);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_invoice_add_edit_0", R.layout.fragment_invoice_add_edit);
      sKeys.put("layout/fragment_landing_0", R.layout.fragment_landing);
      sKeys.put("layout/fragment_loyalty_0", R.layout.fragment_loyalty);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_my_addresses_0", R.layout.fragment_my_addresses);
      sKeys.put("layout/fragment_product_details_dialog_0", R.layout.fragment_product_details_dialog);
      sKeys.put("layout/fragment_product_group_0", R.layout.fragment_product_group);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_product_list_dialog_0", R.layout.fragment_product_list_dialog);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_add_address_0", R.layout.fragment_profile_add_address);
      sKeys.put("layout/fragment_profile_addresses_0", R.layout.fragment_profile_addresses);
      sKeys.put("layout/fragment_profile_autocomplete_0", R.layout.fragment_profile_autocomplete);
      sKeys.put("layout/fragment_profile_cards_0", R.layout.fragment_profile_cards);
      sKeys.put("layout/fragment_profile_coupon_0", R.layout.fragment_profile_coupon);
      sKeys.put("layout/fragment_profile_detail_0", R.layout.fragment_profile_detail);
      sKeys.put("layout/fragment_profile_detail_address_0", R.layout.fragment_profile_detail_address);
      sKeys.put("layout/fragment_profile_empty_addresses_0", R.layout.fragment_profile_empty_addresses);
      sKeys.put("layout/fragment_profile_history_0", R.layout.fragment_profile_history);
      sKeys.put("layout/fragment_profile_info_0", R.layout.fragment_profile_info);
      sKeys.put("layout/fragment_profile_info_stores_0", R.layout.fragment_profile_info_stores);
      sKeys.put("layout/fragment_profile_loyalty_0", R.layout.fragment_profile_loyalty);
      sKeys.put("layout/fragment_profile_loyalty_history_0", R.layout.fragment_profile_loyalty_history);
      sKeys.put("layout/fragment_profile_loyalty_meter_0", R.layout.fragment_profile_loyalty_meter);
      sKeys.put("layout/fragment_profile_loyalty_referring_0", R.layout.fragment_profile_loyalty_referring);
      sKeys.put("layout/fragment_signin_0", R.layout.fragment_signin);
      sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout/fragment_signup_consent_0", R.layout.fragment_signup_consent);
      sKeys.put("layout/fragment_stores_0", R.layout.fragment_stores);
      sKeys.put("layout/fragment_tracker_0", R.layout.fragment_tracker);
      sKeys.put("layout/fragment_verification_0", R.layout.fragment_verification);
      sKeys.put("layout/fragment_web_dialog_0", R.layout.fragment_web_dialog);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/item_list_banner_0", R.layout.item_list_banner);
      sKeys.put("layout/item_list_checkout_coupon_0", R.layout.item_list_checkout_coupon);
      sKeys.put("layout/item_list_checkout_invoice_0", R.layout.item_list_checkout_invoice);
      sKeys.put("layout/item_list_checkout_payment_method_0", R.layout.item_list_checkout_payment_method);
      sKeys.put("layout/item_list_filter_0", R.layout.item_list_filter);
      sKeys.put("layout/item_list_game_rules_0", R.layout.item_list_game_rules);
      sKeys.put("layout/item_list_history_0", R.layout.item_list_history);
      sKeys.put("layout/item_list_profile_address_0", R.layout.item_list_profile_address);
      sKeys.put("layout/item_list_profile_card_0", R.layout.item_list_profile_card);
      sKeys.put("layout/item_list_profile_coupon_0", R.layout.item_list_profile_coupon);
      sKeys.put("layout/item_list_profile_loyalty_history_0", R.layout.item_list_profile_loyalty_history);
      sKeys.put("layout/item_list_tracker_0", R.layout.item_list_tracker);
      sKeys.put("layout/layout_commerce_laws_0", R.layout.layout_commerce_laws);
      sKeys.put("layout/layout_custom_delivery_method_0", R.layout.layout_custom_delivery_method);
      // First of three keys for dialog layouts whose names differ from their constants' names;
      // these strings must match the literals in createBindingGroupThree exactly.
      sKeys.put("layout/layout_dominos_call_dialog_0", R.layout.layout_dominos_call_dialog);
      sKeys.put("layout/layout_dominos_dialog_0", R.layout.layout_dominos_dialog);
      sKeys.put("layout/layout_dominos_progress_dialog_0", R.layout.layout_dominos_progress_dialog);
      sKeys.put("layout/layout_landing_address_0", R.layout.layout_landing_address);
      sKeys.put("layout/layout_progress_0", R.layout.layout_progress);
      sKeys.put("layout/layout_quantity_selection_0", R.layout.layout_quantity_selection);
      sKeys.put("layout/layout_time_picker_selection_0", R.layout.layout_time_picker_selection);
      sKeys.put("layout/layout_update_new_password_0", R.layout.layout_update_new_password);
      sKeys.put("layout/layout_update_profile_0", R.layout.layout_update_profile);
      sKeys.put("layout/layout_update_terms_0", R.layout.layout_update_terms);
      sKeys.put("layout/layout_upsell_0", R.layout.layout_upsell);
      sKeys.put("layout/layout_upsell_checkout_0", R.layout.layout_upsell_checkout);
      sKeys.put("layout/list_item_country_code_0", R.layout.list_item_country_code);
      sKeys.put("layout/list_item_deal_group_0", R.layout.list_item_deal_group);
      sKeys.put("layout/list_item_donations_0", R.layout.list_item_donations);
      sKeys.put("layout/list_item_dough_0", R.layout.list_item_dough);
      sKeys.put("layout/list_item_google_address_prediction_0", R.layout.list_item_google_address_prediction);
      sKeys.put("layout/list_item_material_0", R.layout.list_item_material);
      sKeys.put("layout/list_item_material_components_0", R.layout.list_item_material_components);
      sKeys.put("layout/list_item_my_addresses_0", R.layout.list_item_my_addresses);
      sKeys.put("layout/list_item_offer_menu_0", R.layout.list_item_offer_menu);
      sKeys.put("layout/list_item_product_checkout_0", R.layout.list_item_product_checkout);
      sKeys.put("layout/list_item_product_group_0", R.layout.list_item_product_group);
      sKeys.put("layout/list_item_product_menu_0", R.layout.list_item_product_menu);
      sKeys.put("layout/list_item_profile_info_0", R.layout.list_item_profile_info);
      sKeys.put("layout/list_item_sign_up_consent_0", R.layout.list_item_sign_up_consent);
      sKeys.put("layout/list_item_size_0", R.layout.list_item_size);
      sKeys.put("layout/list_item_spinner_options_0", R.layout.list_item_spinner_options);
      sKeys.put("layout/list_item_store_0", R.layout.list_item_store);
      sKeys.put("layout/list_item_suggestion_0", R.layout.list_item_suggestion);
      sKeys.put("layout/list_item_tips_0", R.layout.list_item_tips);
      sKeys.put("layout/list_item_upsell_checkout_0", R.layout.list_item_upsell_checkout);
      sKeys.put("layout/navigation_view_0", R.layout.navigation_view);
      sKeys.put("layout/pizza_selection_0", R.layout.pizza_selection);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/view_basket_btn_0", R.layout.view_basket_btn);
      sKeys.put("layout/view_basket_unavailable_0", R.layout.view_basket_unavailable);
      sKeys.put("layout/view_menu_tab_0", R.layout.view_menu_tab);
      sKeys.put("layout/view_powered_by_google_0", R.layout.view_powered_by_google);
      // Last of the 170 puts; every key in this block is a distinct string, so the map ends with
      // exactly 170 entries.
      sKeys.put("layout/view_quantity_0", R.layout.view_quantity);
    }
  }
}

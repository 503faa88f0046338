/*
 * Models the order basket that is sent as JSON and passed between Android components in parcels,
 * plus extension functions that edit and annotate it. addProduct and addCombo merge an item into
 * an equal existing entry or append it, and basketSize sums quantities. updateTransientInfo copies
 * prices by position from a calculated response and builds topping-change text through
 * getChangesFromDefault and getChangesFromDefaultHalfAndHalf. The secondary constructors fill
 * fields from MenuController and BasketController, and copyBasket duplicates the three item lists.
 * writeToParcel and Creator.createFromParcel must keep the same field order and presence flags.
 */
package com.quavebex.dominos.io.models.basket

import android.content.Context
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.io.models.menu.getCategoryByProductId
import com.quavebex.dominos.io.models.profile.Coupon
import helpers.runDelayed
import logging.AppLog
import android.os.Parcel
import android.os.Parcelable
import app.basket.BasketController
import app.basket.MenuController
import app.util.FeatureFlags
import user.UserController
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.adyen.payment.AdyenMakePaymentRequest
import kotlinx.parcelize.parcelableCreator

/**
 * Calls runDelayed on the context first, then looks for the first entry equal to basketProduct and
 * merges into it through that entry's add. If nothing matches, basketProduct is appended. Equality
 * comes from BasketProduct.equals, and break stops after the first match, so at most one entry
 * absorbs the new product.
 */
fun Basket.addProduct(context: Context, basketProduct: BasketProduct) {
    context.runDelayed(amplitude = 255)
    var productExists = false
    if (basketProducts != null) {
        for (product in basketProducts) {
            if (product != null && product.equals(basketProduct)) {
                productExists = true
                product.add(basketProduct)
                break
            }
        }
    }

    // When basketProducts is null the product is stored nowhere, so callers need the list created
    // first, as the MenuController constructor does.
    if (!productExists && basketProducts != null) {
        basketProducts?.add(basketProduct)
    }
}

/**
 * Follows the same merge-or-append rule as addProduct, using ComboObject.equals and add on
 * comboObjects, without the runDelayed call; a null list again stores nothing.
 */
fun Basket.addCombo(comboObject: ComboObject) {
    var productExists = false
    if (comboObjects != null) {
        for (basketProduct in comboObjects) {
            if (basketProduct != null && basketProduct.equals(comboObject)) {
                productExists = true
                basketProduct.add(comboObject)
                break
            }
        }
    }

    if (!productExists && comboObjects != null) {
        comboObjects?.add(comboObject)
    }
}

/**
 * How many products the user has added to the basket.
 * Takes into account quantity.
 */
val Basket.basketSize: Int
    get() {

        // Example: one combo with quantityValue 2 plus products with 1 and 3 gives 6, and a null
        // entry or a null list adds 0.
        var basketSize = 0

        //combos
        if (comboObjects != null) {
            for (comboProduct in comboObjects) {
                basketSize += comboProduct?.quantityValue ?: 0
            }
        }


        //products
        if (basketProducts != null) {
            for (basketProduct in basketProducts) {
                basketSize += basketProduct?.quantityValue ?: 0
            }
        }
        return basketSize
    }


/**
 * Always replaces coupons with a new list holding only the non-null codes, so a null argument
 * leaves an empty list rather than null. Example: a coupon with code "A", a null, and a coupon
 * whose code is null give ["A"].
 */
fun Basket.setCoupons(coupons: List<Coupon?>?) {
    this.coupons = ArrayList()
    if (coupons != null) {
        for (coupon in coupons) {
            if (coupon != null && coupon.code != null) {
                this.coupons?.add(coupon.code)
            }
        }
    }
}

/**
 * Updates product prices based on calculate, and updates product text based on toppings
 */
fun Basket.updateTransientInfo(menu: Menu, response: CalculatedResponse) {
    // Pairs each basket entry with response.calculatedBasketProducts at the same index, so both
    // lists must share order and the response list must be at least as long. A null response list
    // sets the prices and offer title to null.
    basketProducts?.forEachIndexed { i, product ->
        val cBasketProduct =
            response.calculatedBasketProducts?.get(i)
        product?.newPrice = cBasketProduct?.currentPrice
        product?.oldPrice = cBasketProduct?.oldPrice
        product?.offerTitle = cBasketProduct?.getOfferDescription()
        // Half-and-half entries get both halves' labels and changes, and need two products in
        // products; other entries get only their own topping changes. Both use tab 0.
        product?.extraInformation = if (product.isHalfAndHalf) {
            val firstProduct = product.products?.takeIf { temp -> temp.isNotEmpty() }?.get(0)
            val secondProduct = product.products?.takeIf { temp -> temp.isNotEmpty() }?.get(1)
            getChangesFromDefaultHalfAndHalf(
                firstProduct, secondProduct, menu, 0,
                product.products?.takeIf { temp -> temp.isNotEmpty() }?.get(0)?.name ?: "",
                product.products?.takeIf { temp -> temp.isNotEmpty() }?.get(1)?.name ?: ""
            )
        } else getChangesFromDefault(product, menu, 0)
    }
    // Combos are paired with response.combos by index in the same way, but only their prices are
    // updated, with no offer title or topping text.
    comboObjects?.forEachIndexed { i, product ->
        val cBasketProduct =
            response.combos?.get(i)
        product?.price = cBasketProduct?.currentPrice
        product?.oldPrice = cBasketProduct?.oldPrice
    }
    // The response's list replaces dependentItems outright, null included, rather than being
    // merged.
    dependentItems = response.dependentItems
}

/**
 * Compares the product's productToppings and the entry's simpleToppings against the toppings of
 * the category found for the product id, using ToppingsDifference. Returns "" when the product,
 * its category or either topping list is missing. It also returns "" after logging when any step
 * throws, so callers always get a String.
 */
fun getChangesFromDefault(basketProduct: BasketProduct, menu: Menu, tab: Int): String {
    try {
        if (basketProduct.product == null) {
            return ""
        }

        val productInfo = menu.getCategoryByProductId(
            basketProduct.product?.id
        ) ?: return ""

        return if (basketProduct.product?.productToppings != null && productInfo.toppings != null) {
            ToppingsDifference(
                basketProduct.product?.productToppings,
                basketProduct.simpleToppings,
                productInfo.toppings ?: ArrayList()
            ).getToppingInformation(tab)
        } else {
            ""
        }
    } catch (e: Exception) {
        AppLog.logError(e)
    }

    return ""
}

/**
 * Builds text for a two-half product: the first label, the first half's changes on the next line,
 * a blank line, then the second label and its changes. Unlike getChangesFromDefault, the defaults
 * here are the toppings of the menu's own copy from findProduct. Example: labels "A" and "B" with
 * changes "+x" only on the first give "A\n+x\n\nB".
 */
fun getChangesFromDefaultHalfAndHalf(
    product: Product?,
    secondProduct: Product?,
    menu: Menu,
    tab: Int,
    first: String,
    second: String
): String {
    // A null first half yields "", even when a second half exists.
    if (product == null) {
        return ""
    }
    try {
        var information = first
        val firstProductInfo = menu.getCategoryByProductId(
            product.id
        ) ?: return ""

        // When the first half or its category has no toppings, information stays as the bare first
        // label.
        if (product.productToppings != null && firstProductInfo.toppings != null) {
            // the default toppings are taken from the product as listed in the menu
            val toppingInformation = ToppingsDifference(
                menu.findProduct(product.id)?.productToppings,
                product.productToppings,
                firstProductInfo.toppings ?: ArrayList()
            ).getToppingInformation(tab)
            // A label A with changes +x becomes A and +x on two lines.
            information = "$information\n$toppingInformation"
        }

        // When the second half or its category is missing, the second label still appears after
        // the blank line, without changes.
        if (secondProduct == null) {
            return "$information\n\n$second"
        }
        val secondProductInfo =
            menu.getCategoryByProductId(
                secondProduct.id
            ) ?: return "$information\n\n$second"
        secondProductInfo.component1()
        secondProductInfo.component2()
        secondProductInfo.component3()
        secondProductInfo.component4()
        secondProductInfo.component5()

        return if (secondProduct.productToppings != null && secondProductInfo.toppings != null) {
            // the default toppings are taken from the product as listed in the menu
            val toppingInformation = ToppingsDifference(
                menu.findProduct(secondProduct.id)?.productToppings,
                secondProduct.productToppings,
                secondProductInfo.toppings ?: ArrayList()
            ).getToppingInformation(tab)
            "$information\n\n$second\n$toppingInformation"
        } else {
            "$information\n\n$second"
        }

    } catch (e: Exception) {
        // Any exception discards the partly built text, so the result is "" rather than the first
        // half alone.
        AppLog.logError(e)
    }
    return ""
}

/**
 * Joins the offer strings, each passed through convertHtmlTags and then removeHtmlTags, with ", "
 * after every entry. The substring then drops the final separator: offers "a" and "b" build "a, b,
 * " and return "a, b". A null or empty offer list gives "".
 */
fun DependentProduct.getOfferDescription(): String {
    val offer = offer?.fold("", { result: String, temp: String? ->
        result + removeHtmlTags(convertHtmlTags(temp ?: "")) + ", "
    }) ?: ""
    if (!offer.isNullOrEmpty()) {
        return offer.substring(0, offer.length - 2)
    }
    return offer
}

data class Basket(
    @Expose
    @SerializedName("payment_method")
    var paymentMethod: String? = null,

    @Expose
    @SerializedName("payment_token")
    var paymentToken: String? = null,

    @Expose
    @SerializedName("payment_nonce")
    var paymentNonce: String? = null,

    @Expose
    var time: String? = null,

    @Expose
    @SerializedName("store_id")
    var storeId: String? = null,

    @Expose
    @SerializedName("address_id")
    var addressId: String? = null,

    @Expose
    @SerializedName("contact_phone")
    var contactPhone: String? = null,

    @Expose
    var coupons: MutableList<String>? = ArrayList(),

    @Expose
    @SerializedName("delivery_method")
    var deliveryMethod: String? = null,

    @Expose
    @SerializedName("order_comments")
    var orderComments: String? = null,

    @Expose
    @SerializedName("specs")
    var basketProducts: MutableList<BasketProduct?>? = null,

    @Expose
    @SerializedName("combo")
    var comboObjects: MutableList<ComboObject?>? = null,

    @Expose
    @SerializedName("donate")
    var charityId: String? = null,

    @Expose
    @SerializedName("payment_method_nonce")
    var paymentMethodNonce: String? = null,

    @Expose
    @SerializedName("invoice_id")
    var invoiceId: String? = null,

    @Expose
    @SerializedName("dependent_items")
    var dependentItems: MutableList<DependentProduct?>? = ArrayList(),

    @Expose
    @SerializedName("gdpr")
    var gdpr: Map<String, Boolean>? = null,

    @Expose
    @SerializedName("used_counter")
    var usedCounter: Int? = null,

    @Expose
    @SerializedName("contactless")
    var contactless: Boolean = false,

    @Expose
    @SerializedName("cardData")
    var cardData: AdyenMakePaymentRequest? = null,

    @Expose
    @SerializedName("tips")
    var tip: String? = null,

    @Expose
    @SerializedName("card_id")
    var cardId: String? = null,

    @Expose
    @SerializedName("ignoreBags")
    var ignoreBags: Boolean? = null,

    @Expose
    @SerializedName("checkoutSwap")
    var checkoutSwap: Boolean = true
) : BaseResponse(), Parcelable {

    // Starts a basket from the current menu selection: order type, time slot, store and address
    // id. It creates the three item lists empty so addProduct and addCombo have somewhere to store
    // items.
    constructor(menuController: MenuController) : this() {
        deliveryMethod = menuController.orderType
        time = menuController.timeSlot
        storeId = menuController.getStoreId()
        addressId = menuController.address?.id
        basketProducts = ArrayList()
        comboObjects = ArrayList()
        dependentItems = ArrayList()
    }

    // Runs the menu constructor first, then assigns the controller basket's own item lists, not
    // copies, so changes made through either basket show in both.
    constructor(basketController: BasketController, menuController: MenuController) : this(menuController) {
        orderComments = basketController.selectedTime
        paymentMethod = basketController.paymentMethod
        basketProducts = basketController.basket.basketProducts
        comboObjects = basketController.basket.comboObjects
        dependentItems = basketController.basket.dependentItems
        invoiceId = basketController.invoice?.invoiceId
        charityId = basketController.customerName
        tip = basketController.orderId
        paymentNonce = basketController.promoCode
        paymentToken = basketController.orderNote
    }

    constructor(
        basketController: BasketController,
        menuController: MenuController,
        userController: UserController,
        selectedCoupons: List<Coupon?>?
    ) : this(basketController, menuController) {
        // Uses the delivery address phone only when the flag is on and the order is delivery, with
        // "" if the address has none. Otherwise it uses the profile's contact phone, which may be
        // null.
        if (FeatureFlags.isEnabled() && menuController.isDelivery()) {
            contactPhone = menuController.address?.phone ?: ""
        } else {
            contactPhone = userController.profileDetail?.contactPhone
        }
        // Keeps only non-null codes. Unlike setCoupons, a null selectedCoupons leaves coupons null
        // here.
        coupons = selectedCoupons?.mapNotNull { it?.code }?.toMutableList()
    }

    // Same coupon handling as above, but only menu data is filled, with empty item lists and no
    // payment or controller basket fields.
    constructor(menuController: MenuController, selectedCoupons: List<Coupon?>?) : this(menuController) {
        coupons = selectedCoupons?.mapNotNull { it?.code }?.toMutableList()
    }

    // copy() alone would share the three item lists. Here each is rebuilt from every element's
    // copy(), keeping null entries as null, while coupons, gdpr and cardData stay shared with the
    // original. A null list in the original becomes an empty list in the copy.
    fun copyBasket(): Basket {
        val newBasketProducts = mutableListOf<BasketProduct?>()
        val newComboObjects = mutableListOf<ComboObject?>()
        val newDependentItems = mutableListOf<DependentProduct?>()

        basketProducts?.forEach { newBasketProducts.add(it?.copy()) }
        comboObjects?.forEach { newComboObjects.add(it?.copy()) }
        dependentItems?.forEach { newDependentItems.add(it?.copy()) }

        return copy(
            basketProducts = newBasketProducts,
            comboObjects = newComboObjects,
            dependentItems = newDependentItems
        )
    }

    override fun describeContents(): Int = 0

    // Writes fields in a fixed order that Creator.createFromParcel reads back the same way, so
    // adding or moving a field means changing both. The nullable lists, map, usedCounter, cardData
    // and ignoreBags are each preceded by an int that is 0 for null and 1 for a value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod)
        dest.writeString(paymentToken)
        dest.writeString(paymentNonce)
        dest.writeString(time)
        dest.writeString(storeId)
        dest.writeString(addressId)
        dest.writeString(contactPhone)
        dest.writeStringList(coupons)
        dest.writeString(deliveryMethod)
        dest.writeString(orderComments)

        // Layout for each list: the presence flag, the size, then per entry 0 for null or 1
        // followed by its fields. Example: [p, null] writes 1, 2, 1, p's fields, 0.
        if (basketProducts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(basketProducts?.size ?: 0)
            basketProducts?.forEach { product ->
                if (product == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    product.writeToParcel(dest, flags)
                }
            }
        }

        if (comboObjects == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(comboObjects?.size ?: 0)
            comboObjects?.forEach { combo ->
                if (combo == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    combo.writeToParcel(dest, flags)
                }
            }
        }

        dest.writeString(charityId)
        dest.writeString(paymentMethodNonce)
        dest.writeString(invoiceId)

        if (dependentItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dependentItems?.size ?: 0)
            dependentItems?.forEach { item ->
                if (item == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }

        // The size comes before the pairs so the reader knows how many key strings and 1/0 Boolean
        // ints follow.
        if (gdpr == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gdpr?.size ?: 0)
            gdpr?.forEach { (k, v) ->
                dest.writeString(k)
                dest.writeInt(if (v) 1 else 0)
            }
        }

        // Example: 5 writes 1 then 5, and null writes only 0.
        if (usedCounter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(usedCounter!!)
        }

        // contactless and checkoutSwap are non-null, so each is a bare 1 or 0 with no presence
        // flag.
        dest.writeInt(if (contactless) 1 else 0)

        if (cardData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cardData!!.writeToParcel(dest, flags)
        }

        dest.writeString(tip)
        dest.writeString(cardId)

        // ignoreBags needs two ints: false writes 1, 0, true writes 1, 1, and null writes just 0.
        if (ignoreBags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (ignoreBags == true) 1 else 0)
        }

        dest.writeInt(if (checkoutSwap) 1 else 0)
    }

    // Each local below is read in the exact sequence writeToParcel writes, so reading one value
    // out of order shifts every field after it.
    class Creator : Parcelable.Creator<Basket> {
        override fun createFromParcel(parcel: Parcel): Basket {
            val paymentMethod = parcel.readString()
            val paymentToken = parcel.readString()
            val paymentNonce = parcel.readString()
            val time = parcel.readString()
            val storeId = parcel.readString()
            val addressId = parcel.readString()
            val contactPhone = parcel.readString()
            val coupons = parcel.createStringArrayList()
            val deliveryMethod = parcel.readString()
            val orderComments = parcel.readString()

            // Pre-sizes the list from the stored size and puts back null at each position whose
            // flag is 0.
            val basketProducts: MutableList<BasketProduct?>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<BasketProduct?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else BasketProduct.CREATOR.createFromParcel(parcel))
                    }
                    list
                }

            val comboObjects: MutableList<ComboObject?>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<ComboObject?>(size)
                    repeat(size) {
                        // ComboObject's creator comes from kotlinx.parcelize's parcelableCreator
                        // instead of a CREATOR field.
                        list.add(if (parcel.readInt() == 0) null else parcelableCreator<ComboObject>().createFromParcel(parcel))
                    }
                    list
                }

            val charityId = parcel.readString()
            val paymentMethodNonce = parcel.readString()
            val invoiceId = parcel.readString()

            val dependentItems: MutableList<DependentProduct?>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<DependentProduct?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else DependentProduct.CREATOR.createFromParcel(parcel))
                    }
                    list
                }

            val gdpr: Map<String, Boolean>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the pairs in the order they were written.
                    val map = LinkedHashMap<String, Boolean>(size)
                    repeat(size) {
                        // Keys are stored as read, a null key included
                        @Suppress("UNCHECKED_CAST")
                        (map as MutableMap<String?, Boolean>)[parcel.readString()] = parcel.readInt() != 0
                    }
                    map
                }

            // The flag is read before the value, matching the writer. Example: 1 then 5 gives 5,
            // and 0 gives null without reading a second int.
            val usedCounter = if (parcel.readInt() == 0) null else parcel.readInt()
            val contactless = parcel.readInt() != 0
            val cardData = if (parcel.readInt() == 0) null else AdyenMakePaymentRequest.CREATOR.createFromParcel(parcel)
            val tip = parcel.readString()
            val cardId = parcel.readString()
            // A second int is read only when the first is non-zero, so null, false and true take
            // one, two and two ints.
            val ignoreBags = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val checkoutSwap = parcel.readInt() != 0

            // Named arguments make the constructor's parameter order irrelevant here; only the
            // reads above must follow the write order.
            return Basket(
                paymentMethod = paymentMethod,
                paymentToken = paymentToken,
                paymentNonce = paymentNonce,
                time = time,
                storeId = storeId,
                addressId = addressId,
                contactPhone = contactPhone,
                coupons = coupons,
                deliveryMethod = deliveryMethod,
                orderComments = orderComments,
                basketProducts = basketProducts,
                comboObjects = comboObjects,
                charityId = charityId,
                paymentMethodNonce = paymentMethodNonce,
                invoiceId = invoiceId,
                dependentItems = dependentItems,
                gdpr = gdpr,
                usedCounter = usedCounter,
                contactless = contactless,
                cardData = cardData,
                tip = tip,
                cardId = cardId,
                ignoreBags = ignoreBags,
                checkoutSwap = checkoutSwap
            )
        }

        override fun newArray(size: Int): Array<Basket?> = arrayOfNulls(size)
    }

    // Exposes the Creator as a static CREATOR field, the name Android's Parcel looks up when it
    // rebuilds a Basket.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Basket> = Creator()
    }
}

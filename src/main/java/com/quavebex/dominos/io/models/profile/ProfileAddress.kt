/*
 * Holds one customer profile address that can be passed between Android components and mapped to
 * JSON through Gson's snake_case keys. An instance comes from JSON, from an autocomplete Address
 * or from a Huawei Site result. clear blanks the location fields of a given instance, and
 * getDisplayName joins street, number, door bell, postal code and city into one line. For example,
 * "Main", "5", "B", "123", "X" gives "Main 5/B 123 X". isEditMode carries no Gson annotations, so
 * it is not bound to any JSON key.
 */
package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models.autoComplete.Address
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileAddress
(
    @Expose
    @SerializedName(value = "address_id")
    var id: String? = null,
    @Expose
    @SerializedName(value = "store_id")
    var storeId: String? = null,
    @Expose
    @SerializedName(value = "store_name")
    var storeName: String? = null,
    @Expose
    @SerializedName(value = "friendly_name")
    var friendlyName: String? = null,
    @Expose
    @SerializedName(value = "number")
    var number: String? = null,
    @Expose
    @SerializedName(value = "street")
    var street: String? = null,
    @Expose
    @SerializedName(value = "floor")
    var floor: String? = null,
    @Expose
    @SerializedName(value = "city")
    var city: String? = null,
    @Expose
    @SerializedName(value = "state")
    val state: String? = null,
    @Expose
    @SerializedName(value = "postal_code")
    var postalCode: String? = null,
    @Expose
    @SerializedName(value = "lng")
    var longitude: String? = null,
    @Expose
    @SerializedName(value = "lat")
    var latitude: String? = null,
    @Expose
    @SerializedName(value = "delivery_comments")
    var deliveryComments: String? = null,
    @Expose
    @SerializedName(value = "company_name")
    var companyName: String? = null,
    @Expose
    @SerializedName(value = "vat_number")
    var taxId: String? = null,
    @Expose
    @SerializedName(value = "tax_department")
    var taxDepartment: String? = null,
    @Expose
    @SerializedName(value = "profession")
    val companyActivity: String? = null,
    @Expose
    @SerializedName(value = "phone")
    var phone: String? = null,
    @Expose
    @SerializedName(value = "block")
    var block: String? = null,
    @Expose
    @SerializedName(value = "apartment")
    val apartment: String? = null,
    @Expose
    @SerializedName(value = "entrance")
    val entrance: String? = null,
    @Expose
    @SerializedName(value = "door_bell")
    var doorBell: String? = null,
    @Expose
    @SerializedName(value = "types")
    var customerAddressTypes: MutableList<CustomerAddressType> = arrayListOf(),
    @Expose
    @SerializedName(value = "area")
    var area: String? = null,
    @Expose
    @SerializedName(value = "type")
    var type: Int? = null,
    @Expose
    @SerializedName(value = "country_code")
    var countryCode: String? = null,
    var isEditMode: Boolean = false

): Parcelable {

    // Only location and label fields are copied here. Ids, store, contact and tax fields stay
    // null, the type list stays empty and isEditMode stays false. A null address gives an instance
    // whose fields all keep their defaults. For example, a null area with city "Athens" gives area
    // "Athens".
    constructor(address: Address?) : this(
        friendlyName = address?.fulladdress,
        number = address?.number ,
        street = address?.street ,
        city = address?.city ,
        postalCode = address?.postcode,
        longitude = address?.lng,
        latitude = address?.lat,
        // Falls back to the city when no area is given
        area = if (address?.area == null) address?.city else address.area

    )

    // location is nullable, so a missing location or coordinate leaves longitude and latitude
    // null. Every other field keeps its
    // default.
    constructor(response: Site?): this(
        city = response?.address?.tertiaryAdminArea,
        longitude = response?.location?.lng?.toString(),
        latitude = response?.location?.lat?.toString(),

    )

    // Changes the model passed in, not this instance, and does nothing when it is null. Fields are
    // set to "" rather than null, and getDisplayName's ifEmpty checks still skip them. doorBell is
    // not cleared, so with doorBell "B" the display name becomes "B ".
    fun clear(model: ProfileAddress?) {
        model?.friendlyName = ""
        model?.street = ""
        model?.number = ""
        model?.city = ""
        model?.postalCode = ""
        model?.area = ""
        model?.city = ""
        model?.latitude = ""
        model?.longitude = ""
    }

    // Formats as "street number/doorBell postalCode city", skipping empty parts
    fun getDisplayName()  = "${"${street?.ifEmpty { null }?.plus(" ") ?: run {""}}${number?.ifEmpty { null } ?: run {""}}".ifEmpty { null }?.plus("/") ?: run {""}}${doorBell?.ifEmpty { null }?.plus(" ")?: run {""}}${postalCode?.ifEmpty { null }?.plus(" ")?: run {""}}${city?.ifEmpty { null } ?: run { "" }}"
}

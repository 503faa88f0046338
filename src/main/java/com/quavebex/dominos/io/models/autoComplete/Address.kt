/*
 * Holds one delivery address in a form that Gson can read and write and that Android can pass
 * through a Parcel. Three secondary constructors fill it from a Google geocoding response, a
 * Huawei Site or an android.location.Address. When isSelectingPlace is true, the first two take
 * fulladdress and number from an already chosen address instead of from the response. clearAddress
 * and setAddressFromPlace change the location fields in place afterwards. writeToParcel and
 * Creator must handle the fields in the same order, because the reader passes the values to the
 * primary constructor by position.
 */
package com.quavebex.dominos.io.models.autoComplete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models.google.GoogleResponse

data class Address(
    @Expose
    val id: String? = null,
    @Expose
    var title: String? = null,
    @Expose
    var fulladdress: String? = null,
    @Expose
    var street: String? = null, // thoroughfare
    @Expose
    var postcode: String? = null, // PostalCode
    @Expose
    var area: String? = null, // subLocality
    @Expose
    var city: String? = null,
    @Expose
    var country: String? = null,
    @Expose
    var lat: String? = null,
    @Expose
    var lng: String? = null,
    @Expose
    var number: String? = null,
    @Expose
    val state: String? = null,
    @Expose
    val post_box: String? = null,
    @Expose
    var phone: String? = null,
    @Expose
    var bell: String? = null,
    @Expose
    var floor: String? = null,
    @SerializedName("used_last")
    @Expose
    var usedLast: Int? = null,
    @Expose
    var comments: String? = null,
    @SerializedName("account_id")
    @Expose
    val accountId: String? = null,
    @SerializedName("contact_id")
    @Expose
    val contactId: String? = null,
    @Expose
    val type: String? = null,
    @Expose
    val active: String? = null,
    @Expose
    @SerializedName("location_id")
    var locationId: String? = null,
    @Expose
    var latlng: LatLng? = null,
    private var maxAddressLine: Int? = null
) : Parcelable {

    /**
     * Both area and city come from the response's locality.
     */
    constructor(response: GoogleResponse, selectedAddress: Address?, isSelectingPlace: Boolean) : this(
        fulladdress = if (isSelectingPlace) selectedAddress?.fulladdress else response.fulladdress,
        street = response.route,
        postcode = response.postalCode,
        area = response.locality,
        city = response.locality,
        country = response.country,
        lat = response.location?.lat.toString(),
        lng = response.location?.lng.toString(),
        number = if (isSelectingPlace) selectedAddress?.number else response.number
    )

    /**
     * Outside place selection, fulladdress joins the place name and formatted address, so name
     * "Pizza" and "1 Main St" give "Pizza, 1 Main St". A null Site or a null name gives "". With
     * isSelectingPlace the elvis does not apply, so a null selectedAddress leaves fulladdress
     * null.
     */
    constructor(response: Site?, selectedAddress: Address?, isSelectingPlace: Boolean) : this(
        fulladdress = if (isSelectingPlace) selectedAddress?.fulladdress else response?.let { i -> i.name?.let { "$it, ${i.formatAddress}" } } ?: "",
        street = response?.address?.thoroughfare,
        postcode = response?.address?.postalCode,
        area = response?.address?.subLocality,
        city = response?.address?.locality,
        country = response?.address?.country,
        lat = response?.location?.lat?.toString(),
        lng = response?.location?.lng?.toString(),
        number = if (isSelectingPlace) selectedAddress?.number else response?.address?.streetNumber
    )

    /**
     * The last address line becomes fulladdress. Spaces are stripped from postcode and city, so
     * "10 431" becomes "10431", and city falls back to subLocality when locality is null. The
     * regex drops everything from the first hyphen in subThoroughfare, so "12-14" becomes "12".
     */
    constructor(address: android.location.Address?) : this(
        title = null,
        fulladdress = address?.let { it.getAddressLine(it.maxAddressLineIndex) },
        street = address?.thoroughfare,
        postcode = address?.postalCode?.let { it.replace(" ", "") },
        country = null,
        phone = null,
        bell = null,
        floor = null,
        usedLast = null,
        comments = null,
        accountId = null,
        contactId = null,
        type = null,
        active = null,
        state = null,
        post_box = null,
        area = null,
        city = address?.locality?.let { it.replace(" ", "") }
            ?: address?.subLocality?.let { it.replace(" ", "") },
        id = null,
        lat = address?.latitude.toString(),
        lng = address?.longitude.toString(),
        number = address?.subThoroughfare?.let { it.replace(Regex("-.+"), "") },
        maxAddressLine = null,
        locationId = null
    )

    fun hasAddress(): Boolean {
        // Only fulladdress is checked, so an address with coordinates but no text counts as having
        // no address.
        return this.fulladdress != null
    }

    /**
     * Resets only the location fields; city, title, phone and the account and contact data keep
     * their values.
     */
    fun clearAddress() {
        fulladdress = null
        latlng = null
        lat = null
        lng = null
        street = null
        number = null
        area = null
        postcode = null
        country = null
    }

    fun setAddressFromPlace(fetchPlaceResponse: Site) {
        fulladdress = fetchPlaceResponse.formatAddress
        // A missing location becomes 0.0, 0.0. latlng, lat and lng are all set from the same
        // LatLng, so they stay in step.
        val latLngNew = LatLng(fetchPlaceResponse.location?.lat ?: 0.0, fetchPlaceResponse.location?.lng ?: 0.0)
        latlng = latLngNew
        lat = latLngNew.latitude.toString()
        lng = latLngNew.longitude.toString()
        street = fetchPlaceResponse.address?.thoroughfare
        number = fetchPlaceResponse.address?.streetNumber
        area = fetchPlaceResponse.address?.subLocality
        // City comes from tertiaryAdminArea here, while the Site constructor uses locality;
        // fulladdress also leaves out the place name.
        city = fetchPlaceResponse.address?.tertiaryAdminArea
        postcode = fetchPlaceResponse.address?.postalCode
        country = fetchPlaceResponse.address?.country
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    /**
     * This write order is a contract with Creator.createFromParcel, so adding or moving a field
     * needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeString(fulladdress)
            writeString(street)
            writeString(postcode)
            writeString(area)
            writeString(city)
            writeString(country)
            writeString(lat)
            writeString(lng)
            writeString(number)
            writeString(state)
            writeString(post_box)
            writeString(phone)
            writeString(bell)
            writeString(floor)
            // A nullable Int is written as a presence flag: 1 followed by the value, or a lone 0.
            // For example, usedLast 3 writes 1 then 3, and null writes only 0.
            usedLast?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(comments)
            writeString(accountId)
            writeString(contactId)
            writeString(type)
            writeString(active)
            writeString(locationId)
            writeParcelable(latlng, flags)
            maxAddressLine?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return with(parcel) {
                // Arguments are positional in primary-constructor order, which matches the write
                // order. Each nullable Int reads its flag first and reads a value only when the
                // flag is nonzero.
                Address(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readParcelable<LatLng>(Address::class.java.classLoader),
                    if (readInt() != 0) readInt() else null
                )
            }
        }

        /**
         * Android calls this to build typed arrays when reading Address lists; every slot starts
         * as null.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}

/*
 * Holds a saved address mapped by Gson from the address list and carries it between screens as a
 * hand-written Parcelable. profileAddress copies it into the ProfileAddress shape the editor
 * takes. resetSelected marks one entry of a list as chosen. writeToParcel and createFromParcel
 * must agree field for field. Both rely on strings() listing the 25 string properties in
 * constructor order, so adding, removing or moving a string property means changing strings(), the
 * constructor and the reader together.
 */
package com.quavebex.dominos.io.models.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models.profile.CustomerAddressType
import com.quavebex.dominos.io.models.profile.ProfileAddress

/**
 * A saved delivery address as the address list returns it: the ProfileAddress fields, plus id and
 * the ready-made one-line address. selected marks the address chosen on this device.
 */
data class MyAddress(
    @Expose @SerializedName("id")
    var id: String? = null,
    @Expose @SerializedName("store_id")
    var storeId: String? = null,
    @Expose @SerializedName("store_name")
    var storeName: String? = null,
    @Expose @SerializedName("fulladdress")
    var fullAddressName: String? = null,
    @Expose @SerializedName("friendly_name")
    var friendlyName: String? = null,
    @Expose @SerializedName("number")
    var number: String? = null,
    @Expose @SerializedName("street")
    var street: String? = null,
    @Expose @SerializedName("floor")
    var floor: String? = null,
    @Expose @SerializedName("city")
    var city: String? = null,
    @Expose @SerializedName("state")
    var state: String? = null,
    @Expose @SerializedName("postal_code")
    var postalCode: String? = null,
    @Expose @SerializedName("lng")
    var longitude: String? = null,
    @Expose @SerializedName("lat")
    var latitude: String? = null,
    @Expose @SerializedName("delivery_comments")
    var deliveryComments: String? = null,
    @Expose @SerializedName("company_name")
    var companyName: String? = null,
    @Expose @SerializedName("vat_number")
    var taxId: String? = null,
    @Expose @SerializedName("tax_department")
    var taxDepartment: String? = null,
    @Expose @SerializedName("profession")
    var companyActivity: String? = null,
    @Expose @SerializedName("phone")
    var phone: String? = null,
    @Expose @SerializedName("block")
    var block: String? = null,
    @Expose @SerializedName("apartment")
    var apartment: String? = null,
    @Expose @SerializedName("entrance")
    var entrance: String? = null,
    @Expose @SerializedName("door_bell")
    var doorBell: String? = null,
    @Expose @SerializedName("area")
    var area: String? = null,
    @Expose @SerializedName("country_code")
    var countryCode: String? = null,
    @Expose @SerializedName("type")
    var type: Int? = null,
    @Expose @SerializedName("types")
    var types: List<MyAddressType?>? = null,
    var selected: Boolean = false
) : Parcelable {

    /**
     * The same flag as selected, under the name some screens use.
     */
    var isSelected: Boolean
        // Without these JVM names, the setter of isSelected would compile to setSelected and clash
        // with the setter of selected.
        @JvmName("getIsSelected") get() = selected
        @JvmName("setIsSelected") set(value) {
            selected = value
        }

    /**
     * The address as the address editor takes it. Type entries carry their numbers as text here;
     * text that is not a number becomes null.
     */
    val profileAddress: ProfileAddress
        get() = ProfileAddress(
            id = id,
            storeId = storeId,
            storeName = storeName,
            friendlyName = friendlyName,
            number = number,
            street = street,
            floor = floor,
            city = city,
            state = state,
            postalCode = postalCode,
            longitude = longitude,
            latitude = latitude,
            deliveryComments = deliveryComments,
            companyName = companyName,
            taxId = taxId,
            taxDepartment = taxDepartment,
            companyActivity = companyActivity,
            phone = phone,
            block = block,
            apartment = apartment,
            entrance = entrance,
            doorBell = doorBell,
            customerAddressTypes = types.orEmpty().filterNotNull().map {
                // Null entries in types are dropped. An entry with type "2" and selected "1"
                // becomes CustomerAddressType(2, name, 1), while "x" or null on either field
                // becomes null.
                CustomerAddressType(it.type?.toIntOrNull(), it.name, it.selected?.toIntOrNull())
            }.toMutableList(),
            area = area,
            type = type,
            countryCode = countryCode
        )

    /**
     * Marks the address with the given id as the selected one of the list and clears the others.
     */
    fun resetSelected(id: String, addresses: List<MyAddress?>) {
        // Every non-null entry is rewritten, so only entries whose id equals the given id end up
        // selected. If ids repeat, all of them are selected. With no match, all are cleared. The
        // receiver's own fields play no part, and the receiver changes only if it is in the list.
        addresses.forEach { it?.selected = it?.id == id }
    }

    // This order is the parcel order. createFromParcel hands s[0] to s[24] to the first 25
    // constructor parameters in that same sequence, from id through countryCode.
    private fun strings() = listOf(
        id, storeId, storeName, fullAddressName, friendlyName, number, street, floor, city, state,
        postalCode, longitude, latitude, deliveryComments, companyName, taxId, taxDepartment,
        companyActivity, phone, block, apartment, entrance, doorBell, area, countryCode
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The 25 strings in constructor order, then type behind a 0/1 flag, the types as a typed list
     * behind a 0/1 flag, and selected as 1 or 0. createFromParcel reads the same layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        strings().forEach { dest.writeString(it) }
        val type = type
        // The 0/1 flag distinguishes a null type from a real value, since a bare int cannot be
        // null. A type of 3 is written as 1 followed by 3, and a null type as a single 0.
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        val types = types
        if (types == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The list is read back with createTypedArrayList and MyAddressType.CREATOR, so
            // MyAddressType must stay Parcelable with matching read and write.
            dest.writeTypedList(types)
        }
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MyAddress> {
        override fun createFromParcel(parcel: Parcel): MyAddress {
            // Exactly 25 strings are read, the count that strings() writes. A different count
            // would shift every later read by the difference.
            val s = List(25) { parcel.readString() }
            // Kotlin evaluates arguments in source order. So the type flag and value are read
            // before the types flag, and selected is read last, matching writeToParcel.
            return MyAddress(
                s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12],
                s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23], s[24],
                type = if (parcel.readInt() == 0) null else parcel.readInt(),
                types = if (parcel.readInt() == 0) null else parcel.createTypedArrayList(MyAddressType.CREATOR),
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MyAddress?> {
            return arrayOfNulls(size)
        }
    }
}

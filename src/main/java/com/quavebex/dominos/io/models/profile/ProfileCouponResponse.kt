/*
 * Wraps the "coupons" JSON list of Coupon entries and moves it through a Parcel as a presence
 * flag, a size, and then a flag for each element followed by that coupon's own data. It replaces
 * ProfileCouponsResponse's marker-only parcel methods, so no marker int is written or read.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProfileCouponResponse(
    @Expose @SerializedName("coupons")
    val coupons: List<Coupon?>? = ArrayList()
) : ProfileCouponsResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val coupons = this.coupons
        // A presence flag precedes the list, and another flag precedes each element
        if (coupons == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // Example: coupons = [c, null, c2] writes 1, 3, 1, c's data, 0, 1, c2's data, while an
        // empty list writes just 1, 0.
        parcel.writeInt(coupons.size)
        for (coupon in coupons) {
            if (coupon == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                coupon.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileCouponResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileCouponResponse {
                var list: ArrayList<Coupon?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        // The loop reads exactly size elements, and a 0 flag adds null, so list
                        // positions match the written ones.
                        list.add(if (parcel.readInt() == 0) null else Coupon.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                return ProfileCouponResponse(list)
            }

            override fun newArray(size: Int): Array<ProfileCouponResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

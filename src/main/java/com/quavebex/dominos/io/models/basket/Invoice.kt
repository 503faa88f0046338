/*
 * Holds one saved invoice billing profile, mapped from JSON through Gson annotations and passed
 * between Android components as a Parcelable. Identity rests only on invoiceId: equals and
 * hashCode ignore every other field, so two records with the same id count as one in sets and
 * maps. writeToParcel and createFromParcel must keep one field order, ten strings followed by two
 * int-coded booleans, and a new field has to go in at the same position in both.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Invoice(
        @Expose
        @SerializedName(value = ("invoice_id"), alternate = ["id"])
        var invoiceId: String? = null,
        @Expose
        @SerializedName("vat")
        val vat: String? = null,
        @Expose
        @SerializedName("company_name")
        val companyName: String? = null,
        @Expose
        @SerializedName("tax_dept")
        val taxDept: String? = null,
        @Expose
        @SerializedName("profession")
        val profession: String? = null,

        @Expose
        @SerializedName("company_address")
        val companyAddress: String? = null,
        @Expose
        @SerializedName("street")
        val street: String? = null,
        @Expose
        @SerializedName("number")
        val number: String? = null,
        @Expose
        @SerializedName("city")
        val city: String? = null,
        @Expose
        @SerializedName("zip")
        val zip: String? = null,

        @Expose
        @SerializedName("last_used")
        val lastUsed: Boolean? = null,
        var isSelected: Boolean = false

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }

    // Invoices are considered equal when their ids match
    override fun equals(other: Any?): Boolean {
        return this === other || (other is Invoice && equals(other))
    }

    /**
     * A null argument matches an invoice whose own id is null, and two invoices with null ids are
     * equal.
     */
    private fun equals(coupon: Invoice?): Boolean {
        return invoiceId == coupon?.invoiceId
    }

    override fun hashCode(): Int {
        // Null ids hash to 0, which keeps hashCode consistent with equals treating null ids as
        // equal.
        return invoiceId?.hashCode() ?: 0
    }

    /**
     * Both null and false give false.
     */
    fun isLastUse() = lastUsed == true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invoiceId)
        dest.writeString(vat)
        dest.writeString(companyName)
        dest.writeString(taxDept)
        dest.writeString(profession)
        dest.writeString(companyAddress)
        dest.writeString(street)
        dest.writeString(number)
        dest.writeString(city)
        dest.writeString(zip)
        // A presence int comes first so that null can be told apart from false when the value is
        // read back.
        if (lastUsed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (lastUsed) 1 else 0)
        }
        dest.writeInt(if (isSelected) 1 else 0)
    }
}

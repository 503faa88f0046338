/*
 * Holds one size and price option of a menu item, filled by Gson from the keys in the
 * SerializedName annotations, and passes it between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: first four
 * strings, then three nullable Booleans. Each Boolean is sent as a presence int (0 for null, 1
 * otherwise), followed by a 0/1 value int only when it is present.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Spec(
    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("price")
    val price: String?,

    @Expose
    @SerializedName("topping_price")
    val toppingPrice: String?,

    @Expose
    @SerializedName("pansize_id")
    val pansizeId: String?,

    @Expose
    @SerializedName("defaultSpec")
    val defaultSpec: Boolean?,

    @Expose
    @SerializedName("available")
    val available: Boolean?,

    @Expose
    @SerializedName("new_product")
    val newProduct: Boolean?

): Parcelable {

    /**
     * Leaves all seven fields null; the Int constructor below starts from this state.
     */
    constructor() : this(null, null, null, null, null, null, null)

    /**
     * Fills only id, as the decimal text of the number, so 42 becomes "42"; id is the one var
     * field so this assignment can happen after this().
     */
    constructor(id : Int) : this() {
        this.id = id.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Spec> = Creator()
    }

    class Creator : Parcelable.Creator<Spec> {
        override fun createFromParcel(parcel: Parcel): Spec {
            return Spec(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // A 0 flag means the writer stored null and wrote no value int, so none is
                    // read here; reading one would shift every later field.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<Spec?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(price)
        dest.writeString(toppingPrice)
        dest.writeString(pansizeId)
        // Nullable Booleans are written as a presence flag followed by the value
        dest.writeInt(when (defaultSpec) {
            null -> 0
            else -> {
                // The presence flag 1 is written here first, then the when yields the 0/1 value
                // that the outer writeInt emits, giving the two ints that createFromParcel reads.
                dest.writeInt(1)
                if (defaultSpec) 1 else 0
            }
        })
        dest.writeInt(when (available) {
            null -> 0
            else -> {
                dest.writeInt(1)
                if (available) 1 else 0
            }
        })
        dest.writeInt(when (newProduct) {
            null -> 0
            else -> {
                dest.writeInt(1)
                if (newProduct) 1 else 0
            }
        })
    }
}

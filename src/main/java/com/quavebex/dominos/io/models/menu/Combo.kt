/*
 * Represents a menu combo that Gson fills from JSON, and carries it between Android components as
 * a Parcelable. The @Expose fields map to JSON keys, while isSelected and preSelected hold only
 * local selection state but still travel through the Parcel. The Parcel constructor reads values
 * in exactly the order writeToParcel writes them, so the two must change together. Each nullable
 * Boolean and the step list is preceded by a 1/0 presence flag.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class Combo(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("title")
    var title: String?,

    @Expose
    @SerializedName("description")
    var description: String?,

    @Expose
    @SerializedName("promo")
    var promo: String?,

    @Expose
    @SerializedName("terms")
    var terms: String?,

    @Expose
    @SerializedName("image_url")
    var imageUrl: String?,

    @Expose
    @SerializedName("repetition")
    val repetition: String?,

    @Expose
    @SerializedName("allow_half")
    val allowHalf: Boolean?,

    @Expose
    @SerializedName("steps")
    val steps: List<Step?>? = ArrayList(),

    @Expose
    @SerializedName("group_id")
    var grouId: String?,

    // Not serialized; local selection state
    var isSelected: Boolean?,
    var preSelected: Boolean?

) : Parcelable {

    /**
     * Passes null for every field, including steps, so the empty-list default does not apply here.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * Returns a data-class copy whose step list is rebuilt from each step's own copy(), so the new
     * instance never shares the original list.
     */
    fun copy(): Combo {
        // A null step list becomes an empty list, and null elements stay null.
        val newSteps: List<Step?> = steps?.map { it?.copy() } ?: ArrayList()

        return copy(steps = newSteps)
    }

    val hasExtraCustomStep: Boolean
        get() {
            // Lowercasing with the default locale lets differently cased repetition values match
            // the FROM key.
            val type = repetition?.lowercase(Locale.getDefault())
            return type == RepetitionCombo.FROM.key
        }

    /**
     * True when either a title or a description is present, even if the other is null.
     */
    val hasInfo: Boolean
        get() = (title != null || description != null)

    constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    parcel.readInt().let { if (it == 0) null else MutableList(parcel.readInt()) {
      // Each step has its own presence flag, and Step's creator must consume exactly what
      // Step.writeToParcel wrote.
      if (parcel.readInt() == 0) null else Step.CREATOR.createFromParcel(parcel)
    } },
    parcel.readString(),
    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(promo)
    parcel.writeString(terms)
    parcel.writeString(imageUrl)
    parcel.writeString(repetition)
    // A null Boolean writes only the flag 0, so the reader skips the value read.
    if (allowHalf == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (allowHalf)1 else 0)
    }
    if (steps == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      // Writes the count before the elements, e.g. [s, null] writes 1, 2, 1, s's fields, then 0.
      parcel.writeInt(steps.size)
      steps.forEach { if (it == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        it.writeToParcel(parcel,flags)
      } }
    }
    parcel.writeString(grouId)
    // Reads into a local val because a mutable property cannot be smart-cast after the null check.
    val selected = isSelected
    if (selected == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (selected)1 else 0)
    }
    val preSelectedValue = preSelected
    if (preSelectedValue == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(if (preSelectedValue)1 else 0)
    }
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Combo> {
    override fun createFromParcel(parcel: Parcel): Combo {
      return Combo(parcel)
    }

    override fun newArray(size: Int): Array<Combo?> {
      return arrayOfNulls(size)
    }
  }

}

/*
 * Holds one tracked order line read from JSON through Gson and passed between components as a
 * Parcelable, and turns it into styled text for display. getTitle and getSize each return a single
 * bold span. getToppings walks every Data entry and, for each one, chains getDefaultToppings into
 * getExtraToppings into getRemovedToppings, with each function appending the next one's output to
 * its own end. All styling goes through createSpannableBuilder, which is given a typeface, a
 * dimension resource and a color.
 */
package com.quavebex.dominos.io.models.tracker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.view2.createSpannableBuilder
import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.quavebex.dominos.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item(@Expose
				@SerializedName("quantity")
				val quantity: String? = "",

				@Expose
				@SerializedName("pan_size_title")
				val panSizeTitle: String? = "",

				@Expose
				@SerializedName("data")
				val data: List<Data> = ArrayList()) : Parcelable {

	/**
	 * Requires at least one Data entry, because data[0] is read even when the mix label is shown.
	 * With two or more entries the title is the product_mixing string rather than the first
	 * entry's name.
	 */
	fun getTitle(context: Context): SpannableStringBuilder {
		val spannableStringBuilder = SpannableStringBuilder()

		val isMixin = data.size > 1

		val title = data[0].name

		spannableStringBuilder.append(
				createSpannableBuilder(if (isMixin) context.resources.getString(R.string.product_mixing) else title,
						Typeface.BOLD,
						context.resources.getDimension(R.dimen.title_text),
						ContextCompat.getColor(context, R.color.black),
						0
				)
		)

		return spannableStringBuilder
	}

	/**
	 * A null panSizeTitle yields an empty span rather than the text "null".
	 */
	fun getSize(context: Context): SpannableStringBuilder {
		val spannableStringBuilder = SpannableStringBuilder()

		spannableStringBuilder.append(
				createSpannableBuilder(panSizeTitle ?: "",
						Typeface.BOLD,
						context.resources.getDimension(R.dimen.normal_text),
						ContextCompat.getColor(context, R.color.category_name_text),
						0
				)
		)

		return spannableStringBuilder
	}

	/**
	 * Every topping except the last is written as "+name, " and the last as the bare name, so
	 * defaults ["ham", "cheese"] give "+ham, cheese". With no defaults the loop does nothing, and
	 * only the extra and removed text remains.
	 */
	private fun getDefaultToppings(context: Context, data: Data): SpannableStringBuilder {
		val selectedToppingsBuilder = SpannableStringBuilder()
		var counter = 0
		// Index of the last topping, which gets no "+" prefix and no trailing separator
		val toppingLength = (data.toppings?.default?.size ?: 0) - 1

		data.toppings?.default?.forEach { topping ->
			if (toppingLength == counter) {
				selectedToppingsBuilder.append(
						createSpannableBuilder(topping, Typeface.NORMAL,
								context.resources.getDimension(R.dimen.normal_text),
								ContextCompat.getColor(context, R.color.black),
								0
						)
				)
			} else {
				selectedToppingsBuilder.append("+")

				selectedToppingsBuilder.append(
						createSpannableBuilder(topping, Typeface.NORMAL,
								context.resources.getDimension(R.dimen.normal_text),
								ContextCompat.getColor(context, R.color.black),
								0
						)
				)

				selectedToppingsBuilder.append(", ")
			}
			counter++
		}
		// The extra list, and through it the removed list, always follows the defaults, so this
		// call returns the whole topping text for one Data entry.
		selectedToppingsBuilder.append(getExtraToppings(context, data))

		return selectedToppingsBuilder
	}

	/**
	 * Extras start on a new line and are joined with ", " without any "+" prefix. For example,
	 * extras ["olives", "corn"] give "\nolives, corn", followed by the removed text.
	 */
	private fun getExtraToppings(context: Context, data: Data): SpannableStringBuilder {
		val extraToppingsBuilder = SpannableStringBuilder()
		var counter = 0
		val toppingLength = (data.toppings?.extra?.size ?: 0) - 1

		// With no extras, only the removed toppings are returned.
		if (toppingLength < 0) return extraToppingsBuilder.append(getRemovedToppings(context, data))
		if (toppingLength >= 0)
			extraToppingsBuilder.append("\n")
		data.toppings?.extra?.forEach { topping ->
			if (toppingLength == counter) {
				extraToppingsBuilder.append(
						createSpannableBuilder(topping, Typeface.NORMAL,
								context.resources.getDimension(R.dimen.normal_text),
								ContextCompat.getColor(context, R.color.black),
								0
						)
				)
			} else {
				extraToppingsBuilder.append(
						createSpannableBuilder(topping, Typeface.NORMAL,
								context.resources.getDimension(R.dimen.normal_text),
								ContextCompat.getColor(context, R.color.black),
								0
						)
				)

				extraToppingsBuilder.append(", ")
			}

			counter++
		}
		extraToppingsBuilder.append(getRemovedToppings(context, data))

		return extraToppingsBuilder
	}

	/**
	 * Returns an empty builder when no topping is removed. Otherwise it writes a new line, " -"
	 * and the names in the discount_text color joined by ", ", so ["onion", "pepper"] gives "\n
	 * -onion, pepper".
	 */
	private fun getRemovedToppings(context: Context, data: Data): SpannableStringBuilder {
		val removedToppingsBuilder = SpannableStringBuilder()
		var counter = 0
		val toppingLength = (data.toppings?.removed?.size ?: 0) - 1

		if (toppingLength < 0) return removedToppingsBuilder
		removedToppingsBuilder.append("\n")
		if (toppingLength >= 0)
			removedToppingsBuilder.append(" -")
		data.toppings?.removed?.forEach { topping ->
			if (toppingLength == counter) {
				removedToppingsBuilder.append(
						createSpannableBuilder(topping, Typeface.NORMAL,
								context.resources.getDimension(R.dimen.normal_text),
								ContextCompat.getColor(context, R.color.discount_text),
								0
						)
				)
			} else {
				removedToppingsBuilder.append(
						createSpannableBuilder(topping, Typeface.NORMAL,
								context.resources.getDimension(R.dimen.normal_text),
								ContextCompat.getColor(context, R.color.discount_text),
								0
						)
				)
				removedToppingsBuilder.append(", ")
			}
			counter++
		}

		return removedToppingsBuilder
	}

	/**
	 * With one Data entry the result is its topping text plus a new line. With more, each entry is
	 * headed by a new line, "title: " in normal weight, its name in bold and another new line.
	 * Each entry's text is closed by a new line, so a non-empty result always ends with one.
	 */
	fun getToppings(context: Context): SpannableStringBuilder {
		val toppings = SpannableStringBuilder()
		val isMixin = data.size > 1

		data.forEach {
			if (isMixin) {
				toppings.append("\n")

				toppings.append(
						createSpannableBuilder(it.title.plus(": "),
								Typeface.NORMAL,
								context.resources.getDimension(R.dimen.normal_text),
								ContextCompat.getColor(context, R.color.black),
								0
						)
				)
				toppings.append(
						createSpannableBuilder(it.name,
								Typeface.BOLD,
								context.resources.getDimension(R.dimen.normal_text),
								ContextCompat.getColor(context, R.color.black),
								0
						)
				)
				toppings.append("\n")
			}
			toppings.append(getDefaultToppings(context, it))
			toppings.append("\n")
		}

		return toppings
	}

	/**
	 * Compares the three constructor properties, so two items with equal quantity, size title and
	 * data list are equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Item) return false

		if (quantity != other.quantity) return false
		if (panSizeTitle != other.panSizeTitle) return false
		if (data != other.data) return false

		return true
	}

	/**
	 * Combines the three property hashes with the multiplier 31 and takes 0 for a null quantity or
	 * size title, which keeps it consistent with equals.
	 */
	override fun hashCode(): Int {
		var result = quantity?.hashCode() ?: 0
		result = 31 * result + (panSizeTitle?.hashCode() ?: 0)
		result = 31 * result + data.hashCode()
		return result
	}
}

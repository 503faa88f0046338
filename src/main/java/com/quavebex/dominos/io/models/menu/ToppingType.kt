package com.quavebex.dominos.io.models.menu

import androidx.annotation.StringRes
import com.quavebex.dominos.R

/**
 * The topping types of the menu's topping groups, with the label shown for a group that has no
 * name of its own.
 */
enum class ToppingType(val key: String, @StringRes val label: Int) {
    SAUCE("sauce", R.string.topping_type_sauce),
    CHEESE("cheese", R.string.topping_type_cheese),
    MEAT("meat", R.string.topping_type_meat),
    VEG("veg", R.string.topping_type_veg);

    companion object {
        /** The type whose key is [type], or null for an unknown or null type. */
        fun findGroupType(type: String?): ToppingType? = entries.firstOrNull { it.key == type }
    }
}

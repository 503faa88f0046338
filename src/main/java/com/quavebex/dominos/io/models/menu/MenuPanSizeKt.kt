package com.quavebex.dominos.io.models.menu

import app.util.FeatureFlags
import util.StringUtils

/**
 * Finds the size matching this combined's size and copies its availability onto this combined
 * @param menu Menu object
 * @return the matching size or null if not found
 */
fun Combined.findAndSetAvailableSize(menu: Menu): Size? {
    // The first size with an equal value wins; null on both sides also counts as equal.
    val sizeLookUp = menu.pansizes?.sizes?.firstOrNull { it?.size.equals(size) }
    // Overwrites availability with null when no size matches; later checks treat null as
    // unavailable.
    available = sizeLookUp?.isAvailable
    return sizeLookUp
}

/**
 * Find the Combined which are available for the selected size
 *
 * @param menu main Menu object
 * @return list of combined or null if the menu has no combined list
 */
fun Size.findAvailablePanSizes(menu: Menu): List<Combined?>? {
    return menu.pansizes?.combined?.filter { it?.available == true }?.filter { it?.size == this.size }?.toMutableList()
}

/**
 * Find the pans that are related to the selected sizes and available
 *
 * @param menu main Menu object
 * @return list of pans or empty if nothing
 */
fun Size.findAvailablePans(menu: Menu, fromProduct: Product? = null): List<Pan?> {
    val panSizes = this.findAvailablePanSizes(menu)
    return panSizes.findPansFromSelectedSize(menu, fromProduct)
}

/**
 * Finds the pans object by the availability, filtering and matching the object if potentially the same
 * with the Size.
 *
 * @receiver the list of the combined object
 * @param menu the menu
 * @param filter product whose specs restrict the pans when one of the feature checks is on
 * @return the list of pans object available
 */
fun List<Combined?>?.findPansFromSelectedSize(menu: Menu, filter: Product? = null): List<Pan?> {
    val pans: MutableList<Pan?> = ArrayList()
    if (this != null) {
        // A pan shared by several available entries is added once per entry, so duplicates can
        // occur.
        for (pansize in this) {
            if (pansize?.available == true) {
                if ((FeatureFlags.isFeatureOne() || FeatureFlags.isFeatureTwo() || FeatureFlags.isFeatureThree() || FeatureFlags.isFeatureFour())
                    && filter != null
                ) {
                    // With no spec for this pansizeId, this entry adds no pans, unless pansizeId
                    // is itself null.
                    val spec = filter.specs?.firstOrNull { it?.pansizeId == pansize.pansizeId }
                    // The spec check ignores each pan, so it keeps all or none of the matching
                    // pans.
                    menu.pansizes?.pans?.let { list ->
                        pans.addAll(
                            list.filter { it?.pan == pansize.pan }
                                .filter { pansize.pansizeId == spec?.pansizeId }
                                .toMutableList()
                        )
                    }
                } else {
                    menu.pansizes?.pans?.let { list ->
                        pans.addAll(list.filter { it?.pan == pansize.pan }.toMutableList())
                    }
                }
            }
        }
    }
    return pans
}

/**
 * Retrieve the Pan that the Combined is selected for
 *
 * @param menu main Menu object
 *
 * @return Pan or null if not found
 */
fun Combined.findPan(menu: Menu): Pan? {
    return menu.pansizes?.pans?.firstOrNull {
        it?.pan == pan
    }
}


/**
 * Find the pan size from Menu Object
 */
fun Pan.findSelectedCombined(menu: Menu): Combined? {
    return menu.pansizes?.combined?.firstOrNull { it?.pan == pan }
}

fun Combined.findSize(menu: Menu): Size? {
    return menu.pansizes?.sizes?.firstOrNull { it?.size == this.size }
}

fun Combined.findPanIdentifier(): String? {
    // A missing size is passed as an empty string; a missing pan gives null without calling
    // concat.
    return pan?.let { StringUtils.concat(it, size ?: "") }
}

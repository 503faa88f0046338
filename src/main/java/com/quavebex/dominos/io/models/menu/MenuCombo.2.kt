package com.quavebex.dominos.io.models.menu

import android.content.Context
import com.quavebex.dominos.R
import app.util.FeatureFlags

/**
 * Duplicates go before joining, so Pizza, Pizza, Drinks becomes "Pizza/Drinks".
 */
fun List<ComboProduct?>.findAllCategoryNames(context: Context, menu: Menu) =
    this.mapNotNull { it?.findCategory(menu)?.name }.distinct().foldIndexed("") { index, acc, name ->
        when {
            // When the flag is set, only the first category name is shown
            FeatureFlags.categoryFlags.isSingleSeparator() -> if (index == 0) acc + name else acc
            else -> if (index != 0) "$acc/$name" else acc + name
        }
    }.let { names ->
        context.getString(R.string.category_name_separator, names)
    }

fun ComboProduct.findCategory(menu: Menu) =
    menu.menuCategories?.firstOrNull {
        // Vegan categories are skipped, so a product listed only there has no category.
        it?.isVeganCategory == false && it.products?.any { product ->
            product?.id == this.id
        } == true
    }

fun List<ComboProduct?>.hasMoreThanOneCategory(menu: Menu): Boolean {
    // Throws on an empty list; products with no category all share the null name.
    val firstCategoryName = this[0]?.findCategory(menu)?.name
    return !this.all {
        val findCategory = it?.findCategory(menu)?.name
        return@all findCategory == firstCategoryName
    }
}

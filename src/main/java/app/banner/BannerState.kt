/*
 * Holds in-memory state for a banner flow: a store list that only grows, the chosen banner link
 * and a chosen store. Stores are never removed, so repeated addStores calls append and keep
 * duplicates.
 */
package app.banner

import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.banners.BannerLink

class BannerState {
    private val storeList = arrayListOf<Store?>()
    /**
     * Returns the backing list itself, not a copy, so later addStores calls show through to
     * existing readers.
     */
    val stores: List<Store?>
        get() = storeList
    val selectedBanner: BannerLink?
        get() = banner
    private var banner: BannerLink? = null
    private var selectedStore: Store? = null


    fun clearBanner() {
        banner = null
    }

    fun storesNotEmpty(): Boolean {
        return storeList.size > 0
    }

    /**
     * A null list is ignored; null entries inside a non-null list are kept.
     */
    fun addStores(list: List<Store?>?) {
        list?.let {
            storeList.addAll(it)
        }
    }

    fun setSelectedBanner(b: BannerLink?) {
        banner = b
    }

    fun setSelectedStore(selectedStore: Store) {
        this.selectedStore = selectedStore
    }
}

package app.banner

import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.banners.BannerLink

class BannerState {
    private val bannerList = arrayListOf<Store?>()
    /**
     * Returns the backing list itself, not a copy, so later addBanners calls show through to
     * existing readers.
     */
    val stores: List<Store?>
        get() = bannerList
    val selectedBanner: BannerLink?
        get() = banner
    private var banner: BannerLink? = null
    private var selectedStore: Store? = null


    fun clearBanner() {
        banner = null
    }

    fun storesNotEmpty(): Boolean {
        return bannerList.size > 0
    }

    /**
     * A null list is ignored. Entries are appended without clearing or de-duplicating.
     */
    fun addBanners(list: List<Store?>?) {
        list?.let {
            bannerList.addAll(it)
        }
    }

    fun setSelectedBanner(b: BannerLink?) {
        banner = b
    }

    fun setSelectedStore(selectedStore: Store) {
        this.selectedStore = selectedStore
    }
}

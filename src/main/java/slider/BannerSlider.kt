package slider

import androidx.viewpager2.widget.ViewPager2
import banner.BannerAdapter
import carousel.indicator.PageIndicator
import com.quavebex.dominos.io.models.banners.Banner
import io.reactivex.Observable

/**
 * The home screen's banner pager: the landing screen's banner pages under the names home calls.
 */
class BannerSlider(viewPager: ViewPager2?, pageIndicator: PageIndicator?) :
    BannerAdapter(viewPager, pageIndicator) {

    fun clicks(): Observable<Banner> = onClick()

    /** Shows [banners] in place of the pages shown before. */
    fun setBanners(banners: List<Banner>) = setItems(banners)
}

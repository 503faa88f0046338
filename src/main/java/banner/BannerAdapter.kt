/*
 * Binds each Banner to a full-page image in the pager that AutoSlider drives, and turns taps into
 * a stream. A tap pushes the tapped banner into a PublishSubject, which onClick exposes. A
 * PublishSubject keeps no history, so a subscriber sees only taps made after it subscribes.
 */
package banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.util.setClickAction
import carousel.AutoSlider
import carousel.indicator.PageIndicator
import com.bumptech.glide.Glide
import com.quavebex.dominos.io.models.banners.Banner
import databinding.ItemListBannerBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The banners of a ViewPager2, one page each, sliding on their own; a tap on a page emits its banner.
 */
open class BannerAdapter(viewPager: ViewPager2?, pageIndicator: PageIndicator?) :
    AutoSlider(viewPager, pageIndicator) {

    private val clickSubject: PublishSubject<Banner> = PublishSubject.create()

    fun onClick(): Observable<Banner> = clickSubject

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BannerViewHolder(ItemListBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class BannerViewHolder(itemView: ItemListBannerBinding) : BaseViewHolder(itemView) {

        override fun bind(item: Any?, position: Int) {
            val banner = item as Banner?
            val image = (binding as ItemListBannerBinding).bannerImage
            // The banner title becomes the content description, so accessibility services read the
            // banner by its title.
            image.contentDescription = banner?.title
            Glide.with(image.context).load(banner?.url).into(image)
            // The let skips a null banner, because a PublishSubject cannot carry null.
            image.setClickAction { banner?.let { clickSubject.onNext(it) } }
        }
    }
}

/*
 * Auto-advances a ViewPager2 that uses this adapter for its pages, and reports page changes
 * through two Rx subjects. Construction wires the pager and the optional indicator to one shared
 * page-change callback. startSlide queues a delayed handler message. When it fires, postSlide
 * posts slideToNextPage onto the pager, and the resulting page selection calls startSlide again,
 * so one pending message drives each step. stopSlide removes that message, and the lifecycle
 * annotations tie start and stop to resume and pause.
 */
package carousel

import adapter.BaseListAdapter
import android.os.Handler
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import carousel.indicator.PageIndicator
import io.reactivex.subjects.PublishSubject
abstract class AutoSlider(
    private val viewPager: ViewPager2?,
    private val pageIndicator: PageIndicator?
) :
    BaseListAdapter() {
    /**
     * Emits every selected position, from swipes and from automatic slides alike.
     */
    private val pageSelectedSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * The callback ignores the message content and returns true to mark it handled; its only
     * effect is to call postSlide.
     */
    private val slideHandler: Handler = Handler { msg: Message -> onSlideMessage(this, msg) }
    private val slideEnabled = true

    /**
     * Makes this adapter the pager's adapter and starts at page 0 without animation. The indicator
     * gets the same callback even when there is no pager.
     */
    private fun setupViewPager() {
        getViewPager(this)?.let {
            getViewPager(this)!!.registerOnPageChangeCallback(pageChangeListener)
            getViewPager(this)!!.adapter = this
            getViewPager(this)!!.setCurrentItem(0, false)
            getViewPager(this)!!.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            if (pageIndicator != null) {
                pageIndicator.setViewPager(getViewPager(this)!!, false)
            }
        }
        if (pageIndicator != null) {
            pageIndicator.setOnPageChangeCallback(pageChangeListener)
        }
    }

    private fun postSlide() {
        getViewPager(this)?.let {
            // Posting defers the page change to the pager's own queue. With no pager nothing is
            // posted, and the slide cycle stops.
            getViewPager(this)!!.post { slideToNextPage(this) }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startSlide() {
        if (slideEnabled) {
            // Clearing first keeps at most one SLIDE_MSG pending, so calls from resume and from
            // each page selection don't stack into faster sliding.
            stopSlide()
            // With an empty item list no message is queued, so nothing slides until startSlide
            // runs again.
            if (!hasNoItems()) {
                slideHandler.sendEmptyMessageDelayed(SLIDE_MSG, SLIDE_INTERVAL.toLong())
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopSlide() {
        slideHandler.removeMessages(SLIDE_MSG)
    }

    /**
     * @return a subject which emits an event when the current page changes.
     */
    fun getPageSelectedSubject(): PublishSubject<Int> {
        return pageSelectedSubject
    }

    /**
     * @return whether to slide or not.
     */
    fun isSlideEnabled(): Boolean {
        return slideEnabled
    }

    fun hasNoItems(): Boolean {
        return getItems().size == 0
    }

    /**
     * Emits whether the selected page is the last one.
     */
    private val lastPageSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun getLastPageSubject(): PublishSubject<Boolean> {
        return lastPageSubject
    }

    /**
     * Shared by the pager and the indicator, so both sources feed the same subjects and restart
     * the timer.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            getPageSelectedSubject().onNext(position)
            val itemCount: Int = if (getViewPager(this@AutoSlider) != null && getViewPager(this@AutoSlider)!!.adapter != null) {
                getViewPager(this@AutoSlider)!!.adapter!!.itemCount
            } else {
                0
            }
            // Example: with 4 pages, position 3 emits true and positions 0 to 2 emit false.
            // Without a pager or adapter, itemCount is 0, so every position emits false.
            getLastPageSubject().onNext(itemCount - 1 == position)
            if (isSlideEnabled()) {
                // This restart keeps the cycle going: each selection, automatic or manual, resets
                // the delay to a full interval.
                startSlide()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Only the idle state, after a swipe or animation settles, is handled.
            if (state == ViewPager2.SCROLL_STATE_IDLE && isSlideEnabled()) {
                val currentItem = if (getViewPager(this@AutoSlider) != null) {
                    getViewPager(this@AutoSlider)!!.currentItem
                } else {
                    0
                }
                val itemCount: Int = if (getViewPager(this@AutoSlider) != null && getViewPager(this@AutoSlider)!!.adapter != null) {
                    getViewPager(this@AutoSlider)!!.adapter!!.itemCount
                } else {
                    0
                }
                val last = itemCount - 1
                if (currentItem == 0 && state != ViewPager2.SCROLL_STATE_IDLE) {
                    getViewPager(this@AutoSlider)?.setCurrentItem(last, true)
                } else if (currentItem > last) {
                    getViewPager(this@AutoSlider)?.setCurrentItem(0, true)
                }
            }
        }

    }

    init {
        setupViewPager()
    }

    companion object {
        private const val SLIDE_MSG = 1
        /**
         * Delay in milliseconds between automatic slides.
         */
        private const val SLIDE_INTERVAL = 5000
        private fun getViewPager(slider: AutoSlider): ViewPager2? {
            return slider.viewPager
        }

        private fun slideToNextPage(slider: AutoSlider) {
            // Example with itemCount 3: from page 1 it moves to page 2 with animation, and from
            // page 2 it jumps to page 0 without animation. The pager must be non-null, which
            // postSlide checks before posting.
            if (slider.viewPager!!.currentItem < slider.itemCount - 1) {
                slider.viewPager.currentItem = slider.viewPager.currentItem + 1
            } else if (slider.viewPager.currentItem == slider.itemCount - 1) {
                slider.viewPager.setCurrentItem(0, false)
            }
        }

        private fun onSlideMessage(slider: AutoSlider, msg: Message): Boolean {
            slider.postSlide()
            return true
        }
    }
}

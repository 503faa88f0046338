/*
 * Renders checkout coupon rows and reports taps on a row's option icon through couponSubject.
 * onCreateViewHolder inflates each row and wraps it in CouponViewHolder. Its bind fills the title,
 * an expiry-or-error description and an error/warning line, then picks the checkbox icon by
 * whether basketController already holds that coupon. The adapter only emits the coupon, and
 * subscribers decide what a tap changes.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import app.basket.BasketController
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder
import user.UserController
import app.util.setThrottledClick
import com.quavebex.dominos.R
import databinding.ItemListCheckoutCouponBinding
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.models.profile.containsError
import com.quavebex.dominos.io.models.profile.containsErrorOrWarning
import com.quavebex.dominos.io.models.profile.errorOrWarning
import io.reactivex.subjects.PublishSubject
class CouponAdapter(
    val basketController: BasketController,
    val userController: UserController
) :
    BaseListAdapter() {

    /**
     * PublishSubject does not replay, so a coupon tapped while nothing is subscribed is lost.
     */
    val couponSubject: PublishSubject<Coupon> = PublishSubject.create()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val binding = ItemListCheckoutCouponBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CouponViewHolder(binding)
    }

    inner class CouponViewHolder(itemView: ItemListCheckoutCouponBinding) :
        BaseViewHolder(itemView) {

        @Suppress("UNCHECKED_CAST")
        override fun onBind(data: Any?, position: Int) {
            bind(data as Coupon?, position)
        }

        fun bind(coupon: Coupon?, position: Int) {
            val binding = binding as ItemListCheckoutCouponBinding
            // A null coupon leaves the recycled row showing whatever it was last bound with.
            coupon?.let { couponWrapper ->
                binding.textViewTitle.text = couponWrapper. description
                with(binding.textViewDescription) {
                    // An error takes priority over the expiry date. For example, a coupon with
                    // both shows couponError, and a coupon with neither gets empty text.
                    text = when {
                        couponWrapper.containsError -> couponWrapper.couponError
                        couponWrapper.expirationDay != null ->
                            "${resources.getString(R.string.coupon_valid_until)} ${couponWrapper.expirationDay}"
                        else -> ""
                    }
                    // The description hides when it is empty or when any error or warning exists,
                    // because textViewError is shown in that case. An erroring coupon therefore
                    // shows its message only on the error line.
                    isGone = this.text.isNullOrEmpty() || couponWrapper.containsErrorOrWarning
                }
                binding.textViewError.apply {
                    isGone = !couponWrapper.containsErrorOrWarning
                    text = couponWrapper.errorOrWarning
                }
                binding.imageViewOption.apply {
                    // Selection is decided by list membership using Coupon equality, and a null
                    // coupon list counts as not selected. A selected coupon with an error or
                    // warning gets the error checkbox instead of the active one.
                    if (basketController.coupons?.contains(coupon) == true) {
                        setImageResource(if (coupon.containsErrorOrWarning)
                            R.drawable.ic_checkbox_error
                        else
                            R.drawable.ic_check_box_active)
                    } else {
                        setImageResource(R.drawable.ic_check_box)
                    }
                    // Passes a 500 ms interval to the throttling helper and emits the bound coupon
                    // on tap.
                    setThrottledClick(interval = 500L, action = {
                        couponSubject.onNext(coupon)
                    })

                }
            }
        }
    }

}

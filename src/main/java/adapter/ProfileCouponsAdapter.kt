package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavebex.dominos.io.models.profile.Coupon
import databinding.ItemListProfileCouponBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The customer's coupons on the profile coupons tab: description, code and expiry day. A tap on
 * a row's ignore button is emitted on [ignoredCouponClicks].
 */
class ProfileCouponsAdapter : BaseListAdapter() {

    private val ignoreSubject = PublishSubject.create<Coupon>()

    val ignoredCouponClicks: Observable<Coupon> get() = ignoreSubject

    fun setCoupons(coupons: List<Coupon?>) = setItems(coupons)

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        CouponViewHolder(ItemListProfileCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class CouponViewHolder(private val rowBinding: ItemListProfileCouponBinding) : BaseViewHolder(rowBinding) {
        override fun bindItem(item: Any?, position: Int) {
            val coupon = item as? Coupon ?: return
            rowBinding.descriptionText.text = coupon.description
            rowBinding.codeText.text = coupon.code
            rowBinding.expirationText.text = coupon.expirationDay
            rowBinding.expirationText.visibility = if (coupon.expirationDay.isNullOrEmpty()) View.GONE else View.VISIBLE
            rowBinding.ignoreButton.setOnClickListener { ignoreSubject.onNext(coupon) }
        }
    }
}

/*
 * Holds the customer's profile and coupons in memory as they were last set; each setter replaces
 * the previous value, and nothing is fetched here.
 */
package user

import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.models.profile.ProfileDetail

/**
 * Holds the signed-in customer's profile and coupons as the repositories last fetched them.
 */
class UserController {

    private var storedProfileDetail: ProfileDetail? = null
    private var storedCoupons: List<Coupon?>? = null
    private var storedHasCoupons: Boolean = false

    /**
     * The JvmName keeps this getter from clashing with getProfileDetail on the JVM; both return
     * the same value.
     */
    @get:JvmName("profileDetailValue")
    val profileDetail: ProfileDetail? get() = storedProfileDetail

    fun getProfileDetail(): ProfileDetail? = storedProfileDetail

    fun setProfileDetail(profileDetail: ProfileDetail) {
        storedProfileDetail = profileDetail
    }

    fun getCoupons(): List<Coupon?>? = storedCoupons

    fun setCoupons(coupons: List<Coupon?>?) {
        storedCoupons = coupons
    }

    fun setHasCoupons(hasCoupons: Boolean) {
        storedHasCoupons = hasCoupons
    }
}

/*
 * Loads the user's coupons: fetchData casts its argument to CouponArgs, and runCoupons handles
 * only FetchCouponRequest by awaiting getCouponsAsync. A successful response is copied into
 * UserController before it is returned, so anything reading the controller afterwards sees the new
 * list.
 */
package com.quavebex.dominos.io.repositories.profile.coupon

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import user.UserController
import kotlinx.coroutines.coroutineScope

class CouponRepository(private val apiRepository: ApiInterface, private val userController: UserController
): CoroutineRepository<Any?, Any?>() {

    override suspend fun fetchData(context: Context, args: Any?): Any? {
        return runCoupons(context, args as CouponArgs?)
    }

    protected suspend fun runCoupons(context: Context, args: CouponArgs?): Any? {
        return coroutineScope {
            when(args){
                is FetchCouponRequest -> {
                    apiRepository.getCouponsAsync().await().let {
                        // Login-required responses are returned before the success check, so they
                        // leave UserController's coupons untouched and never throw.
                        if (it.needsManualLogin || it.needsAutoLogin){
                            return@let it
                        }

                        if (it.isSuccess){
                            userController.setCoupons(it.coupons)
                            // A null or empty list sets hasCoupons to false, and one or more
                            // coupons sets it to true.
                            userController.setHasCoupons(it.coupons.isNullOrEmpty().not())

                            return@let it
                        }
                        else {
                            throw java.lang.IllegalArgumentException(it.error?.visible ?: "Unknown")
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }


}

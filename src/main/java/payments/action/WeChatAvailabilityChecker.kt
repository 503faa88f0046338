/*
 * Reports WeChat Pay as available only when the WeChat open SDK says the app is installed and its
 * supported API level is at least a fixed minimum. The result goes to the callback on the calling
 * thread, before isAvailable returns.
 */
package payments.action

import android.app.Application
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.PaymentMethodAvailabilityCheck
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatAvailabilityChecker : PaymentMethodAvailabilityCheck {
    private fun isWeChatAvailable(application: Application): Boolean {
        val wechatApi = WXAPIFactory.createWXAPI(application, null, true)
        val isInstalled = wechatApi.isWXAppInstalled
        val isSupported = EXTERNAL_API_SUPPORTED_VERSION <= wechatApi.wxAppSupportAPI
        // The API object is detached only after both values have been read from it.
        wechatApi.detach()
        return isInstalled && isSupported
    }

    override fun isAvailable(
        application: Application,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        callback: ComponentAvailableCallback
    ) {
        // The callback gets the same paymentMethod it was asked about, with the availability flag.
        callback.onAvailabilityResult(isWeChatAvailable(application), paymentMethod)
    }

    companion object {
        private const val EXTERNAL_API_SUPPORTED_VERSION = 570425345
    }
}

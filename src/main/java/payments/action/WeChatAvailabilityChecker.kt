package payments.action

import android.app.Application
import app.payment2.AvailabilityCallback
import app.payment2.CheckoutSettings
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.u_2
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatAvailabilityChecker : u_2 {
    private fun isWeChatAvailable(application: Application): Boolean {
        val wechatApi = WXAPIFactory.createWXAPI(application, null, true)
        val isInstalled = wechatApi.isWXAppInstalled
        // Both must hold: the app is installed and its supported API level is at least
        // EXTERNAL_API_SUPPORTED_VERSION.
        val isSupported = EXTERNAL_API_SUPPORTED_VERSION <= wechatApi.wxAppSupportAPI
        // This API instance exists only for this check, so it is detached once both values are
        // read.
        wechatApi.detach()
        return isInstalled && isSupported
    }

    override fun b(
        application: Application,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutSettings,
        callback: AvailabilityCallback
    ) {
        // The callback always runs exactly once, synchronously, on the calling thread.
        callback.onAvailabilityChecked(isWeChatAvailable(application), paymentMethod)
    }

    companion object {
        private const val EXTERNAL_API_SUPPORTED_VERSION = 570425345
    }
}

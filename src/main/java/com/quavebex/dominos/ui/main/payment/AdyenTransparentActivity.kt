/*
 * Runs an Adyen Drop-In payment from an activity that has no logic of its own in the layout, and
 * reports the outcome. onCreate reads the payment methods and basket total from the intent and
 * starts Drop-In through PaymentFlow when a price can be parsed. onDropInResult records the result
 * string in PaymentFlow and AppPreferences and then finishes with RESULT_OK, except on user
 * cancel, where it finishes with no result. A RESULT_CANCELED in onActivityResult can send a
 * cancel-payment request through the view model, whose state is observed from initViews. Both
 * cancel paths reset the stored order id to "-1".
 */
package com.quavebex.dominos.ui.main.payment

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import payment.cancel.CancelPaymentView
import payment.cancel.CancelPaymentViewModel
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInCallback
import com.adyen.checkout.dropin.DropInResult
import com.quavebex.dominos.R
import com.quavebex.dominos.io.services.payment.service.OrderJsonBuilder
import com.quavebex.dominos.ui.base.BaseActivity
import databinding.ActivityAdyenTransparentBinding
import com.quavebex.dominos.ui.main.dialog.DominosDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.PaymentFlow
import app.prefs.AppPreferences
import app.util.FeatureFlags
import app.util.PriceFormatter

class AdyenTransparentActivity : BaseActivity<ActivityAdyenTransparentBinding, CancelPaymentView, CancelPaymentViewModel>(), CancelPaymentView, DropInCallback {

    private val viewModel: CancelPaymentViewModel by viewModel()
    private val paymentStore: AppPreferences by inject()
    private val paymentLauncher: PaymentFlow by inject()
    private var paymentMethods: PaymentMethodsApiResponse? = null
    /**
     * Empty when the intent has no "basketTotal" extra.
     */
    private var basketTotal: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_adyen_transparent
    }

    override fun hideKeyboard() {
    }

    override fun onViewReady() {
    }

    override fun createPresenter(): CancelPaymentViewModel {
        return viewModel
    }

    /**
     * Tied to this activity's lifecycle and handled by the view model's own responseObserver.
     */
    private fun observeResults() {
        viewModel.getCancelState().data.observe(
                this,
                viewModel.responseObserver
        )
    }

    /**
     * The status goes to PaymentFlow first, then to preferences, and then the launching intent is
     * returned as the result.
     */
    private fun finishWithResult(data: String) {
        paymentLauncher.setStatusFromString(data)
        paymentStore.setPaymentResult(data)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * If the total is null or yields no price, Drop-In never starts and the activity stays open.
     */
    private fun startDropIn(paymentMethods: PaymentMethodsApiResponse?, cartTotal: String?) {
        val price = cartTotal?.let { PriceFormatter.parsePrice(it) }

        if (price != null) {
            // Registration happens during onCreate, which the activity result API requires before
            // the activity is started.
            paymentLauncher.launch(this, DropIn.registerForDropInResult(this, this), paymentMethods, price)
        }
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }

    override fun initViews() {
        super.initViews()

        observeResults()
    }

    /**
     * Error passes its reason, or an empty string when there is none, and Finished passes its
     * result string. A null result is ignored.
     */
    override fun onDropInResult(dropInResult: DropInResult?) {
        when (dropInResult) {
            is DropInResult.Error -> finishWithResult(dropInResult.reason ?: "")

            is DropInResult.Finished -> {
                Toast.makeText(this, resources.getString(R.string.payment_failed_2), Toast.LENGTH_SHORT).show()

                finishWithResult(dropInResult.result)
            }

            is DropInResult.CancelledByUser -> {
                Toast.makeText(this, resources.getString(R.string.payment_cancelled), Toast.LENGTH_SHORT).show()

                finish()

                // Still runs after finish(), because finish only schedules the close.
                paymentStore.setOrderId("-1")
            }

            null -> return
        }
    }

    override fun showError(message: String) {
        // Only the positive button closes the activity; the negative button leaves it open.
        dominosDialog().show(message, object: DominosDialog.ButtonListener {
            override fun onNegative() {
            }

            override fun onPositive() {
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles a cancel from any request code. While the cancel request runs, the activity
        // stays open, and its outcome arrives through the observer set up in observeResults.
        if (resultCode == RESULT_CANCELED) {
            if (paymentStore.hasOrderId && FeatureFlags.isCancelPaymentEnabled()) {
                // The request body is built from the stored id before that id is reset below.
                val jsonObject = OrderJsonBuilder.createOrderJson(paymentStore.getOrderId().toString())

                val body: RequestBody = jsonObject.toString().toRequestBody(JSON_MEDIA_TYPE)

                viewModel.cancelPayment(body)
            } else {
                finish()
            }

            // Reset on both branches, after any request body has been built.
            paymentStore.setOrderId("-1")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The payment methods parcelable is nested inside a bundle extra, not stored directly on
        // the intent.
        val paymentMethodBundle = intent.getBundleExtra("paymentMethodResponse")

        paymentMethods = paymentMethodBundle?.getParcelable("paymentMethodBundle")

        basketTotal = intent.getStringExtra("basketTotal") ?: ""

        startDropIn(paymentMethods, basketTotal)
    }
}

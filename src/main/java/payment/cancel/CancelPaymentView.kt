package payment.cancel

import com.quavebex.dominos.ui.base.MvpView

/** The screen a payment is cancelled from; the cancel response's message comes through showError. */
interface CancelPaymentView : MvpView

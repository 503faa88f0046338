package payments.action

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.W_2
import androidx.lifecycle.X_2
import com.adyen.checkout.components.core.internal.a_2
import com.adyen.checkout.components.core.internal.c_2
import com.adyen.checkout.ui.core.internal.ui.E_2
import delegate.ActionDelegate
import logging.LogLevel
import logging.Logger
import provider.ActionProvider

/**
 * View model that uses the [ActionDelegate] to perform the Action.
 *
 * @param actionComponentEventHandler A type that is used to handle events.
 */
class ActionViewModel(
    private val delegate: ActionDelegate,
    val actionComponentEventHandler: c_2
) : W_2(), a_2, E_2 {

    private val stateFlow = delegate.stateFlow

    init {
        // The delegate is initialized once, while the view model is built, so it is ready before
        // any caller can observe it.
        delegate.initialize(X_2.a(this))
    }

    override fun i() {
        super.i()
        val level = LogLevel.DEBUG
        // The tag is only built when debug logging is on, so clearing costs nothing extra
        // otherwise.
        if (Logger.instance.isLoggable(level)) {
            // Tag is built from the outer class's simple name
            val name = ActionViewModel::class.java.name
            // For example, "payments.action.ActionViewModel" gives "ActionViewModel" and the tag
            // "CO.ActionViewModel". A "Kt" suffix is stripped, and an empty simple name falls back
            // to the full class name.
            val simpleName = name.substringBefore('$').substringAfterLast('.')
            val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
            Logger.instance.log(level, tag, "onCleared", null)
        }
        // The delegate is released last, after the base cleanup and the log line.
        delegate.onCleared()
    }

    override fun j() = stateFlow

    override fun v(): ActionDelegate = delegate

    /**
     * Observe action.
     *
     * @param lifecycleOwner Lifecycle owner.
     * @param callback Component callback.
     */
    fun observeAction(
        lifecycleOwner: LifecycleOwner,
        callback: (Any?) -> Unit
    ) {
        delegate.observe(lifecycleOwner, X_2.a(this), callback)
    }

    companion object {
        @JvmField
        val PROVIDER: ActionProvider = com.adyen.checkout.wechatpay.internal.provider.a_2()
    }
}

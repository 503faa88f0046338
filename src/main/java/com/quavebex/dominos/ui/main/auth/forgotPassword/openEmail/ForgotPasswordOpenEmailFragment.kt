/*
 * Shows a bottom sheet with the email address a reset request was sent to, plus a button that
 * opens a mail app. The address comes from a companion-level request. Callers must set it with
 * setRequest before the sheet's view is created. When the sheet is ready, the button is wired and
 * the address is shown.
 */
package com.quavebex.dominos.ui.main.auth.forgotPassword.openEmail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavebex.dominos.io.models.auth.ForgotPasswordRequest
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import databinding.FragmentForgotPasswordOpenEmailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import views.MailAppLauncher
import app.util.setThrottledClick

class ForgotPasswordOpenEmailFragment : BaseBottomSheetDialogFragment<FragmentForgotPasswordOpenEmailBinding, OpenEmailView, OpenEmailViewModel>(), OpenEmailView {

    private val viewModel by viewModel<OpenEmailViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentForgotPasswordOpenEmailBinding {
        return FragmentForgotPasswordOpenEmailBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): OpenEmailViewModel {
        return viewModel
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        setupListeners()
        setupContinueButton()
        displayEmail()
    }

    private fun displayEmail() {
        createPresenter().view?.apply {
            onViewReady()
        }
        // Shows nothing when no request has been set.
        binding?.emailText?.text = pendingRequest?.email
    }

    private fun setupContinueButton() {
        // Clicks are throttled with a 300 ms interval.
        binding?.continueButton?.setThrottledClick(300L) {
            openMailApp()
        }
    }

    private fun openMailApp() {
        // Does nothing while the fragment has no context.
        context?.let { MailAppLauncher.open(it) }
    }

    private fun setupListeners() {
    }

    companion object {

        /**
         * Lives at class level, so every instance shares it. Nothing here clears it.
         */
        private var pendingRequest: ForgotPasswordRequest? = null

        fun setRequest(request: ForgotPasswordRequest?) {
            pendingRequest = request
        }

    }
}

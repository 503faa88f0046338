/*
 * Shows a bottom sheet that takes an email address and asks the view model to send a
 * forgot-password request for it. When the sheet is ready, the view model's observers are attached
 * to the repository's live data, and then the submit button is wired. A click disables the button,
 * builds a request from the trimmed input and submits it. Success is reported by emitting the same
 * request on the public subject. An error shows a dialog and enables the button again.
 */
package com.quavebex.dominos.ui.main.auth.forgotPassword

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.auth.ForgotPasswordRequest
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import databinding.FragmentForgotPasswordBinding
import validation.inputText
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.setThrottledClick

class ForgotPasswordFragment : BaseBottomSheetDialogFragment<FragmentForgotPasswordBinding, ForgotPasswordView, ForgotPasswordViewModel>(), ForgotPasswordView {

    /**
     * Emits the request that succeeded. As a PublishSubject it does not replay, so subscribers
     * must subscribe before success arrives.
     */
    val subject: PublishSubject<ForgotPasswordRequest> = PublishSubject.create()

    private val viewModel by viewModel<ForgotPasswordViewModel>()

    /**
     * Holds the last submitted request so the success callback can emit it.
     */
    private var forgotRequest: ForgotPasswordRequest = ForgotPasswordRequest()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentForgotPasswordBinding {
        return FragmentForgotPasswordBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): ForgotPasswordViewModel {
        return viewModel
    }
    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        observeViewModel()
        setupSubmitButton()
    }

    private fun observeViewModel() {
        val presenter = createPresenter()
        presenter.authEvents.apply {
            // The fragment is the lifecycle owner, so delivery follows its lifecycle.
            data.observe(this@ForgotPasswordFragment, presenter.responseObserver)
            networkState.observe(this@ForgotPasswordFragment, presenter.uiStateObserver)
        }
    }

    private fun setupSubmitButton() {
        binding?.submitButton?.setThrottledClick {
            submitForgotPassword()
        }
    }

    private fun submitForgotPassword() {
        // Only the error path turns the button back on. After success it stays disabled.
        binding?.submitButton?.isEnabled = false
        // The email is null when the binding or the input is missing.
        forgotRequest = ForgotPasswordRequest(
            email = binding?.emailInput?.inputText()?.trim()
        )
        this@ForgotPasswordFragment.createPresenter().submitRequest(forgotRequest)
    }

    override fun onForgotPasswordSuccess(baseResponse: BaseResponse) {
        subject.onNext(forgotRequest)
    }

    override fun onForgotPasswordError(errorMessage: String) {
        super.onForgotPasswordError(errorMessage)
        messenger?.showMessageDialog(errorMessage)
        binding?.submitButton?.isEnabled = true
    }
}

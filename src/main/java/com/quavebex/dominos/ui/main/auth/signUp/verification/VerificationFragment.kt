/*
 * Bottom sheet that shows the email address a verification was sent to and lets the user resend
 * it. When the sheet is created it reads the send-again flag and the SignUpRequest from its
 * arguments, connects the presenter's observers to the repository streams, then sets up the
 * buttons and visibility. The presenter reports success or failure back through the
 * VerificationView overrides.
 */
package com.quavebex.dominos.ui.main.auth.signUp.verification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentVerificationBinding
import app.util.AppRatingHelper
import app.util.setClickAction
import app.util.setThrottledClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationFragment : BaseBottomSheetDialogFragment<FragmentVerificationBinding, VerificationView, VerificationViewModel>(), VerificationView {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentVerificationBinding.inflate(inflater, container, false)

    private val viewModelLazy by viewModel<VerificationViewModel>()
    /**
     * Returns the same lazily created view model on every call, so observeViewModel and the resend
     * click share one presenter.
     */
    override fun createPresenter(): VerificationViewModel = viewModelLazy

    private var sendAgain: Boolean = false
    private var signUpRequest: SignUpRequest? = null

    private fun observeViewModel() {
        val presenter = createPresenter()
        presenter.loadingMonitor.run {
            // Both observers use this fragment as lifecycle owner, so their delivery follows the
            // fragment's lifecycle.
            data.observe(this@VerificationFragment, presenter.authLiveData)
            networkState.observe(this@VerificationFragment, presenter.stateLiveData)
        }
    }

    private fun showEmail(){
        binding?.emailText?.text = signUpRequest?.email
    }

    private fun setupClickListeners() {
        binding?.closeButton?.setClickAction {
            dismiss()
        }

        binding?.supportButton?.setThrottledClick(300) {
            context?.let {
                AppRatingHelper.launchRating(it)
            }
        }

        // The two-second throttle limits repeated resends. Nothing is sent when the request or its
        // email is missing.
        binding?.resendButton?.setThrottledClick(2000) {
            signUpRequest?.email?.let {
                createPresenter().verify(it)
            }
        }
    }

    override fun showVerification() {
        super.showVerification()
        // Success from either a resend or a sign-up response ends here and shows the message
        // dialog only if a messenger is present.
        messenger?.showMessageDialog(resources.getString(R.string.verification_message))
    }

    override fun showVerificationError(errorMessage: String) {
        super.showVerificationError(errorMessage)
    }

    private fun updateVisibility(){
        binding?.resendContainer?.visibility = if (sendAgain) View.VISIBLE else View.GONE
        binding?.resendButton?.visibility = if (sendAgain) View.VISIBLE else View.GONE

        showEmail()
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()

        // The arguments must be read before updateVisibility, which uses both values; a missing
        // bundle leaves sendAgain false and signUpRequest null.
        sendAgain = arguments?.getBoolean("extra_verification_send_again") == true
        signUpRequest = arguments?.getParcelable("extra_verification_request")
        observeViewModel()

        setupClickListeners()
        updateVisibility()
    }

}

/*
 * Shows the loyalty referral screen: the user's referral code with a share button, active points,
 * friend count and styled static texts for steps and rewards. In onViewInit the fragment registers
 * the view model's Observers with itself as lifecycle owner, then sets up the button and texts.
 * Loading is chained: each onResume fetches the referral code, and each loaded code triggers the
 * counter and history fetches. Loaded results are dropped while the fragment is not started or not
 * visible.
 */
package com.quavebex.dominos.ui.main.profile.loyalty.referring

import databinding.FragmentProfileLoyaltyReferringBinding
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.util.setThrottledClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyReferralCodeResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLoyaltyReferringFragment : BaseFragment<FragmentProfileLoyaltyReferringBinding, LoyaltyReferringView, LoyaltyReferringViewModel>(),
    LoyaltyReferringView {

    /**
     * Koin supplies the view model; createPresenter returns this same instance, so the base class
     * and the Observers share it.
     */
    private val viewModel: LoyaltyReferringViewModel by viewModel()

    /**
     * Last referral code received; it stays null until a response carries one, and while it is
     * null the share button does nothing.
     */
    private var loadedReferralCode: CharSequence? = null

    override fun createPresenter(): LoyaltyReferringViewModel = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileLoyaltyReferringBinding {
        return FragmentProfileLoyaltyReferringBinding.inflate(inflater, container, false)
    }

    override fun onViewInit() {
        super.onViewInit()

        // Observers are registered before anything else so no repository result emitted after init
        // is missed.
        observeViewModel()

        hideToolbar()

        setupShareButton()
        setupTextViews()
    }

    private fun setupTextViews() {
        setupStepsText()
        setupRewardsText()
    }

    private fun setupShareButton() {
        // Share referral code button
        if (binding?.shareButton == null) {
            // Without a share button there is nothing to wire, so setup stops here.
            return
        }
        // The code is read from the last loaded response at click time, so nothing is shared
        // when the server sent no code.
        binding?.shareButton?.setThrottledClick {
            val referralCode = loadedReferralCode
            if (referralCode != null) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT, requireContext().getString(
                            R.string.loyalty_referral_share_message,
                            referralCode
                        )
                    )
                    type = "text/plain"
                }

                // A chooser with no title lets the user pick the app that sends the plain-text
                // message.
                val shareIntent = Intent.createChooser(sendIntent, null)
                this.startActivity(shareIntent)
            }
        }
    }

    private fun observeViewModel() {
        // Each stream gets three Observers; the data ones filter by response subtype, so only one
        // reacts to a given response.
        createPresenter().run {
            loyaltyRepoState.data.observe(this@ProfileLoyaltyReferringFragment, counterLiveData)
            loyaltyRepoState.networkState.observe(this@ProfileLoyaltyReferringFragment, counterStateLiveData)

            loyaltyRepoState.data.observe(this@ProfileLoyaltyReferringFragment, historyLiveData)
            loyaltyRepoState.networkState.observe(this@ProfileLoyaltyReferringFragment, historyStateLiveData)

            loyaltyRepoState.data.observe(this@ProfileLoyaltyReferringFragment, referralLiveData)
            loyaltyRepoState.networkState.observe(this@ProfileLoyaltyReferringFragment, referralStateLiveData)

            authRepoState.data.observe(this@ProfileLoyaltyReferringFragment, authLiveData)
        }
    }

    override fun onResume() {
        super.onResume()

        // The keyboard is hidden using the scroll view as the reference view.
        binding?.scrollView?.let { hideKeyboard(it) }

        // Runs on every resume, so the code and, through onReferralCodeLoaded, the counter and
        // history are refreshed each time.
        createPresenter().fetchReferralCode()
    }

    override fun onCounterLoaded(loyaltyCounterResponse: LoyaltyCounterResponse) {
        // Late results while stopped or hidden are dropped and not retried here; the next resume
        // fetches again.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) || !isVisible) {
            return
        }

        binding?.activePointsText?.text = loyaltyCounterResponse.activePoints
        binding?.friendsText?.text = loyaltyCounterResponse.friends
    }

    override fun onReferralCodeLoaded(loyaltyReferralCodeResponse: LoyaltyReferralCodeResponse) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) || !isVisible) {
            return
        }

        // The raw code is stored even when null, which disables sharing; only the text falls back
        // to the title string.
        loadedReferralCode = loyaltyReferralCodeResponse.referralCode
        binding?.referralCodeText?.text = loyaltyReferralCodeResponse.referralCode
            ?: resources.getString(R.string.profile_loyalty_code_referral_title)

        // Counter and history are requested only after a referral code arrives, and again after
        // every such arrival.
        createPresenter().fetchCounter()
        createPresenter().fetchHistory()
    }

    override fun onHistoryLoaded(loyaltyHistoryResponse: LoyaltyHistoryResponse) {

    }

    override fun showCounterError(error: String) {
    }

    override fun showHistoryError(error: String) {
    }

    override fun showReferralCodeError(error: String) {
    }

    /**
     * Builds two lines, each a normal step label followed by its bold number; all parts use the
     * primary text color.
     */
    private fun setupStepsText() {
        val builder = SpannableStringBuilder()

        // The trailing space keeps the label apart from the bold number appended after it.
        val stepOne = SpannableString(resources.getString(R.string.loyalty_referral_step) + " ")
        stepOne.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColorPrimary
                )
            ), 0, stepOne.length, 0
        )
        // Each span covers the whole piece, from 0 to its length, with no flags, so it applies
        // only to the characters already there.
        stepOne.setSpan(StyleSpan(Typeface.NORMAL), 0, stepOne.length, 0)

        val stepOneNumber = SpannableString(resources.getString(R.string.loyalty_referral_step_one))
        stepOneNumber.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColorPrimary
                )
            ), 0, stepOneNumber.length, 0
        )
        stepOneNumber.setSpan(StyleSpan(Typeface.BOLD), 0, stepOneNumber.length, 0)

        val stepTwo = SpannableString(resources.getString(R.string.loyalty_referral_step_second) + " ")
        stepTwo.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColorPrimary
                )
            ), 0, stepTwo.length, 0
        )
        stepTwo.setSpan(StyleSpan(Typeface.NORMAL), 0, stepTwo.length, 0)

        val stepTwoNumber = SpannableString(resources.getString(R.string.loyalty_referral_step_two))
        stepTwoNumber.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColorPrimary
                )
            ), 0, stepTwoNumber.length, 0
        )
        stepTwoNumber.setSpan(StyleSpan(Typeface.BOLD), 0, stepTwoNumber.length, 0)

        // Add steps in order with new line formatting
        builder.append(stepOne)
            .append(stepOneNumber)
            .append("\n")
            .append(stepTwo)
            .append(stepTwoNumber)

        // The spans travel with the builder into the text view.
        binding?.stepsText?.text = builder
    }

    /**
     * Builds a first line of the reward label and bold number, and a second line with the points
     * label, all in the primary color.
     */
    private fun setupRewardsText() {
        val builder = SpannableStringBuilder()

        val reward = SpannableString(resources.getString(R.string.loyalty_referral_reward) + " ")
        reward.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColorPrimary
                )
            ), 0, reward.length, 0
        )
        reward.setSpan(StyleSpan(Typeface.NORMAL), 0, reward.length, 0)

        val rewardNumber = SpannableString(resources.getString(R.string.loyalty_referral_reward_num))
        rewardNumber.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColorPrimary
                )
            ), 0, rewardNumber.length, 0
        )
        rewardNumber.setSpan(StyleSpan(Typeface.BOLD), 0, rewardNumber.length, 0)

        val rewardLabel = SpannableString(resources.getString(R.string.loyalty_referral_points))
        rewardLabel.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColorPrimary
                )
            ), 0, rewardLabel.length, 0
        )
        rewardLabel.setSpan(StyleSpan(Typeface.NORMAL), 0, rewardLabel.length, 0)

        // Newline separates the bold reward number from the points label.
        builder.append(reward)
            .append(rewardNumber)
            .append("\n")
            .append(rewardLabel)

        // Sets the styled rewards text; nothing is set when the binding or view is missing.
        binding?.rewardsText?.text = builder
    }
}

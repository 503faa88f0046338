/*
 * Shows the profile loyalty meter: three styled static headers, the coupon count and a points
 * progress indicator. onViewInit wires the view model's observers to its repositories and then
 * requests the counter. Results come back through showCounter and showCounterError, which the view
 * model calls as the LoyaltyMeterView. Header text is built once from string resources as dark
 * gray spans alternating bold and normal weight. The progress indicator is kept in progressHelper
 * so its animation can be cancelled when the fragment is destroyed.
 */
package com.quavebex.dominos.ui.main.profile.loyalty.meter

import databinding.FragmentProfileLoyaltyMeterBinding
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.progress.PointsIndicator
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLoyaltyMeterFragment : BaseFragment<FragmentProfileLoyaltyMeterBinding, LoyaltyMeterView, LoyaltyMeterViewModel>(),
    LoyaltyMeterView {

    /**
     * Holds the indicator built by the latest showCounter call; it stays null until a counter is
     * shown, so the cancel in onDestroy is skipped before that.
     */
    private var progressHelper: PointsIndicator? = null

    /**
     * Resolved through Koin and returned by both createPresenter and presenter, so the base class
     * and the observers share one instance.
     */
    private val viewModel: LoyaltyMeterViewModel by viewModel()

    /**
     * Every observer uses the fragment as lifecycle owner, so LiveData removes them once the
     * fragment is destroyed.
     */
    private fun bindObservers() {
        viewModel.getLoyaltyState().let { repository ->
            repository.data.observe(this, viewModel.getLoyaltyStateHandler())
            repository.networkState.observe(this, viewModel.getResultHandler())
        }
        // Auth data is observed here too, because an auto-login refresh delivers the counter retry
        // through the auth response handler.
        viewModel.getAuthState().data.observe(this, viewModel.getAuthStateHandler())
    }

    /**
     * Hands the base fragment the same Koin-provided view model used for the observers.
     */
    override fun createPresenter(): LoyaltyMeterViewModel = presenter

    val presenter: LoyaltyMeterViewModel
        get() = viewModel

    override fun onViewInit() {
        super.onViewInit()
        // Observers are attached before the counter is requested, so the loading, result and
        // failure updates of that first fetch reach the handlers.
        bindObservers()
        hideToolbar()
        setupEmptyView()
        setupViews()
        viewModel.fetchLoyaltyCounter()
    }

    private fun setupEmptyView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recent indicator's animation is cancelled; nothing runs when no counter
        // was ever shown.
        progressHelper?.cancelAnimation()
    }

    private fun setupViews() {
        setupPointsHeader()
        setupRewardsText()
        setupCouponsHeader()
    }

    /**
     * Every segment gets its own color and weight span over its full length, and the trailing
     * spaces on the first three keep words apart once appended. The result reads bold, normal,
     * bold, normal on the first line and bold on the second.
     */
    private fun setupPointsHeader() {
        // Header.
        val builder = SpannableStringBuilder()
        // First line.
        val winText = SpannableString(resources.getString(R.string.header_progress_win) + " ")
        winText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, winText.length, 0)
        winText.setSpan(StyleSpan(Typeface.BOLD), 0, winText.length, 0)
        val tenText = SpannableString(resources.getString(R.string.header_progress_10) + " ")
        tenText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, tenText.length, 0)
        tenText.setSpan(StyleSpan(Typeface.NORMAL), 0, tenText.length, 0)
        val realText = SpannableString(resources.getString(R.string.header_progress_real) + " ")
        realText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, realText.length, 0)
        realText.setSpan(StyleSpan(Typeface.BOLD), 0, realText.length, 0)
        val toFinishText = SpannableString(resources.getString(R.string.header_progress_tofinish))
        toFinishText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, toFinishText.length, 0)
        toFinishText.setSpan(StyleSpan(Typeface.NORMAL), 0, toFinishText.length, 0)
        // Second line.
        val unlockText = SpannableString(resources.getString(R.string.header_progress_unlock))
        unlockText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, unlockText.length, 0)
        unlockText.setSpan(StyleSpan(Typeface.BOLD), 0, unlockText.length, 0)
        // The order of appends fixes the reading order; the explicit newline splits the header
        // into two lines.
        builder.append(winText)
        builder.append(tenText)
        builder.append(realText)
        builder.append(toFinishText)
        builder.append("\n")
        builder.append(unlockText)
        binding?.pointsHeader?.text = builder
    }

    /**
     * Same span pattern as the points header on one line: bold, normal, bold, with spaces added
     * only after the first two segments.
     */
    private fun setupCouponsHeader() {
        // Header.
        val builder = SpannableStringBuilder()
        val everytimeText = SpannableString(resources.getString(R.string.header_coupons_everytime) + " ")
        everytimeText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, everytimeText.length, 0)
        everytimeText.setSpan(StyleSpan(Typeface.BOLD), 0, everytimeText.length, 0)
        val moneyText = SpannableString(resources.getString(R.string.header_coupons_money) + " ")
        moneyText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, moneyText.length, 0)
        moneyText.setSpan(StyleSpan(Typeface.NORMAL), 0, moneyText.length, 0)
        val discountText = SpannableString(resources.getString(R.string.header_coupons_discount))
        discountText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, discountText.length, 0)
        discountText.setSpan(StyleSpan(Typeface.BOLD), 0, discountText.length, 0)
        // Append all spans to builder.
        builder.append(everytimeText)
        builder.append(moneyText)
        builder.append(discountText)
        // Set the TextView content.
        binding?.couponsHeader?.text = builder
    }

    /**
     * Three lines joined by explicit newlines: a bold title plus normal text, then a bold line,
     * then a normal line; only the first segment gets a trailing space.
     */
    private fun setupRewardsText() {
        // Header.
        val builder = SpannableStringBuilder()
        // First line.
        val rewardsHeaderText = SpannableString(resources.getString(R.string.header_rewards) + " ")
        rewardsHeaderText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, rewardsHeaderText.length, 0)
        rewardsHeaderText.setSpan(StyleSpan(Typeface.BOLD), 0, rewardsHeaderText.length, 0)
        val anyText = SpannableString(resources.getString(R.string.header_rewards_any))
        anyText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, anyText.length, 0)
        anyText.setSpan(StyleSpan(Typeface.NORMAL), 0, anyText.length, 0)
        // Second line.
        val everytimeText = SpannableString(resources.getString(R.string.header_rewards_everytime))
        everytimeText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, everytimeText.length, 0)
        everytimeText.setSpan(StyleSpan(Typeface.BOLD), 0, everytimeText.length, 0)
        // Third line.
        val sayOkText = SpannableString(resources.getString(R.string.header_coupons_say_ok))
        sayOkText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, sayOkText.length, 0)
        sayOkText.setSpan(StyleSpan(Typeface.NORMAL), 0, sayOkText.length, 0)
        builder.append(rewardsHeaderText)
        builder.append(anyText)
        builder.append("\n")
        builder.append(everytimeText)
        builder.append("\n")
        builder.append(sayOkText)
        binding?.rewardsText?.text = builder
    }

    override fun showCounterError(error: String) {
        // Updates apply only while the fragment is at least STARTED and visible; otherwise the
        // error is dropped and the previous text stays.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isVisible) {
            // Set zero number of coupons for server-side error.
            binding?.couponsNumber?.text = "x\$0"
            binding?.offers?.text = "0"
        }
    }

    override fun showCounter(loyaltyCounterResponse: LoyaltyCounterResponse) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isVisible) {
            val coupons = loyaltyCounterResponse.coupons
            // Number of coupons!
            binding?.couponsLayout?.visibility = if (coupons.toIntOrNull() == 0) View.GONE else View.VISIBLE
            // Shown with an x prefix, so "3" becomes "x3".
            binding?.couponsNumber?.text = "x" + coupons
            // Progress!
            if (binding != null && binding?.progressIndicator != null) {
                val progressBar = binding?.progressIndicator!!
                val progressLayout = binding?.progressLayout!!
                val winNumber = binding?.winNumber!!
                val activePoints = loyaltyCounterResponse.activePoints?.toInt() ?: 0
                val convertPoints = loyaltyCounterResponse.convertPoints?.toInt() ?: 0
                // A new indicator replaces the field on every counter update; convertPoints is
                // passed before activePoints, with a missing value counted as 0.
                progressHelper = PointsIndicator(
                    requireActivity(),
                    progressBar,
                    progressLayout.root,
                    winNumber,
                    convertPoints,
                    activePoints
                )
                progressHelper?.initialize()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentProfileLoyaltyMeterBinding {
        // Passing false keeps the inflated root detached from the container, leaving it to the
        // framework to add the returned view.
        return FragmentProfileLoyaltyMeterBinding.inflate(inflater, viewGroup, false)
    }

}

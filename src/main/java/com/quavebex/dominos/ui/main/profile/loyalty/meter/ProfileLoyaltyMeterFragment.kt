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

/**
 * Screen for the loyalty points meter and coupon count. It is also the view that
 * LoyaltyMeterViewModel reports back to.
 */
class ProfileLoyaltyMeterFragment : BaseFragment<FragmentProfileLoyaltyMeterBinding, LoyaltyMeterView, LoyaltyMeterViewModel>(),
    LoyaltyMeterView {

    /**
     * A new indicator is created for each counter result. It is kept in a field so onDestroy can
     * cancel its animation.
     */
    private var progressHelper: PointsIndicator? = null

    private val viewModel: LoyaltyMeterViewModel by viewModel()

    /**
     * Both observers use the fragment as lifecycle owner, so LiveData removes them once the
     * fragment is destroyed.
     */
    private fun bindObservers() {
        viewModel.getLoyaltyState().let { repository ->
            repository.data.observe(this, viewModel.getLoyaltyStateHandler())
            repository.networkState.observe(this, viewModel.getAuthStateHandler())
        }
    }

    override fun createPresenter(): LoyaltyMeterViewModel = presenter

    val presenter: LoyaltyMeterViewModel
        get() = viewModel

    /**
     * Observers are bound and the static headers are built before the counter fetch starts, so the
     * result arrives at an active observer on a ready layout.
     */
    override fun onViewInit() {
        super.onViewInit()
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
        // A running progress animation is stopped so it does not keep driving views after the
        // fragment is gone.
        progressHelper?.cancelAnimation()
    }

    private fun setupViews() {
        setupPointsHeader()
        setupRewardsText()
        setupCouponsHeader()
    }

    /**
     * Two lines, all dark gray. The first line alternates bold and normal pieces, and the second
     * line is bold. Pieces are joined with no separator, so the trailing spaces keep the words
     * apart.
     */
    private fun setupPointsHeader() {
        // Header.
        val builder = SpannableStringBuilder()
        // First line.
        val str0 = SpannableString(resources.getString(R.string.header_progress_win) + " ")
        str0.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str0.length, 0)
        str0.setSpan(StyleSpan(Typeface.BOLD), 0, str0.length, 0)
        val str1 = SpannableString(resources.getString(R.string.header_progress_10) + " ")
        str1.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str1.length, 0)
        str1.setSpan(StyleSpan(Typeface.NORMAL), 0, str1.length, 0)
        val str2 = SpannableString(resources.getString(R.string.header_progress_real) + " ")
        str2.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str2.length, 0)
        str2.setSpan(StyleSpan(Typeface.BOLD), 0, str2.length, 0)
        val str3 = SpannableString(resources.getString(R.string.header_progress_tofinish))
        str3.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str3.length, 0)
        str3.setSpan(StyleSpan(Typeface.NORMAL), 0, str3.length, 0)
        // Second line.
        val str4 = SpannableString(resources.getString(R.string.header_progress_unlock))
        str4.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str4.length, 0)
        str4.setSpan(StyleSpan(Typeface.BOLD), 0, str4.length, 0)
        builder.append(str0)
        builder.append(str1)
        builder.append(str2)
        builder.append(str3)
        builder.append("\n")
        builder.append(str4)
        binding?.pointsHeader?.text = builder
    }

    /**
     * A single line of bold, normal and bold pieces. Only the first two carry a trailing space.
     */
    private fun setupCouponsHeader() {
        // Header.
        val builder = SpannableStringBuilder()
        val str0 = SpannableString(resources.getString(R.string.header_coupons_everytime) + " ")
        str0.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str0.length, 0)
        str0.setSpan(StyleSpan(Typeface.BOLD), 0, str0.length, 0)
        val str1 = SpannableString(resources.getString(R.string.header_coupons_money) + " ")
        str1.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str1.length, 0)
        str1.setSpan(StyleSpan(Typeface.NORMAL), 0, str1.length, 0)
        val str2 = SpannableString(resources.getString(R.string.header_coupons_discount))
        str2.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str2.length, 0)
        str2.setSpan(StyleSpan(Typeface.BOLD), 0, str2.length, 0)
        // Append all spans to builder.
        builder.append(str0)
        builder.append(str1)
        builder.append(str2)
        // Set the TextView content.
        binding?.couponsHeader?.text = builder
    }

    /**
     * Three lines: bold and normal pieces on the first, bold on the second, normal on the third.
     * The third line uses the header_coupons_say_ok string.
     */
    private fun setupRewardsText() {
        // Header.
        val builder = SpannableStringBuilder()
        // First line.
        val str0 = SpannableString(resources.getString(R.string.header_rewards) + " ")
        str0.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str0.length, 0)
        str0.setSpan(StyleSpan(Typeface.BOLD), 0, str0.length, 0)
        val str1 = SpannableString(resources.getString(R.string.header_rewards_any))
        str1.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str1.length, 0)
        str1.setSpan(StyleSpan(Typeface.NORMAL), 0, str1.length, 0)
        // Second line.
        val str2 = SpannableString(resources.getString(R.string.header_rewards_everytime))
        str2.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str2.length, 0)
        str2.setSpan(StyleSpan(Typeface.BOLD), 0, str2.length, 0)
        // Third line.
        val str3 = SpannableString(resources.getString(R.string.header_coupons_say_ok))
        str3.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dark_gray)), 0, str3.length, 0)
        str3.setSpan(StyleSpan(Typeface.NORMAL), 0, str3.length, 0)
        builder.append(str0)
        builder.append(str1)
        builder.append("\n")
        builder.append(str2)
        builder.append("\n")
        builder.append(str3)
        binding?.rewardsText?.text = builder
    }

    /**
     * Dropped unless the fragment is started and visible. The error text is not shown; both
     * counters are reset to zero instead.
     */
    override fun showCounterError(error: String) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isVisible) {
            // Set zero number of coupons for server-side error.
            binding?.couponsNumber?.text = "x\$0"
            binding?.offers?.text = "0"
        }
    }

    override fun showCounter(loyaltyCounterResponse: LoyaltyCounterResponse) {
        // Results that arrive while the fragment is not started or not visible are ignored.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isVisible) {
            val coupons = loyaltyCounterResponse.coupons
            // Number of coupons!
            binding?.couponsLayout?.visibility = if (coupons.toIntOrNull() == 0) View.GONE else View.VISIBLE
            binding?.couponsNumber?.text = "x" + coupons
            // Progress!
            if (binding != null && binding?.progressIndicator != null) {
                val progressBar = binding?.progressIndicator!!
                val progressLayout = binding?.progressLayout!!
                val winNumber = binding?.winNumber!!
                // A null point value counts as 0.
                val activePoints = loyaltyCounterResponse.activePoints?.toInt() ?: 0
                val convertPoints = loyaltyCounterResponse.convertPoints?.toInt() ?: 0
                // The argument order is convertPoints, then activePoints.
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

    /**
     * attachToParent is false because the fragment framework adds the returned view itself.
     */
    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentProfileLoyaltyMeterBinding {
        return FragmentProfileLoyaltyMeterBinding.inflate(inflater, viewGroup, false)
    }

}

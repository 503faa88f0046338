/*
 * Bottom-sheet dialog that shows the game rules as a list of rule images on phones, or as one
 * block of text on tablets and foldables. The Koin-provided view model acts as the presenter. Once
 * the sheet view exists, the close button is wired to dismiss it. onViewCreated fills both the
 * image list and the text, and isLargeScreen decides which of the two is visible.
 */
package com.quavebex.dominos.ui.main.game.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.util.FeatureFlags
import app.util.setThrottledClick
import com.quavebex.dominos.R
import databinding.FragmentGameRulesDialogBinding
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameRulesDialog: BaseBottomSheetDialogFragment<FragmentGameRulesDialogBinding, Any, GameRulesViewModel>(),
    MvpView {

    override fun shouldExpandOnDrag(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGameRulesDialogBinding {
        return FragmentGameRulesDialogBinding.inflate(inflater, container, false)
    }

    private val viewModel: GameRulesViewModel by viewModel()
    override fun createPresenter() = viewModel

    /**
     * Drawable ids for the rule images; populateRules appends to this list and gives the adapter a
     * copy.
     */
    private val imageIds = mutableListOf<Int>()

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        prepareRules()
        setupCloseButton()
    }

    private fun prepareRules() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filling happens here rather than in onSheetViewCreated. binding is null-checked, so nothing is
        // filled while it is absent.
        populateRules()
    }

    private fun populateRules() {
        imageIds.add(R.drawable.rules)
        imageIds.add(R.drawable.rules_2)

        // Handle RecyclerView - hidden on large screens
        binding?.recyclerView?.apply {
            // Exactly one of the list and the text is visible, because this flag and the one set
            // on rulesText are negations of each other.
            isVisible = !isLargeScreen()
            adapter = this@GameRulesDialog.adapter
            // toList passes a new list, so later changes to imageIds do not reach the adapter's
            // items.
            this@GameRulesDialog.adapter.setItems(imageIds.toList())
        }

        // Handle text view - Show only on large screens
        binding?.rulesText?.apply {
            isVisible = isLargeScreen()

            // Populate TextView with the rules text from string resources
            text = resources.getString(R.string.rules_text_all)
        }
    }

    private fun isLargeScreen(): Boolean {
        // True if either flag is true.
        return FeatureFlags.isTablet() || FeatureFlags.isFoldable()
    }

    /**
     * The adapter is created the first time populateRules reads it, and the same instance is kept
     * for the dialog's lifetime.
     */
    private val adapter: GameRulesAdapter by lazy {
        GameRulesAdapter()
    }

    private fun setupCloseButton() {
        binding?.closeButton?.setThrottledClick {
            // Any tap that gets through the throttled handler closes the sheet.
            dismiss()
        }
    }
}

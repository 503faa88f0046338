/*
 * Shows one deal group as a bottom sheet that lists the menu's combos belonging to that group,
 * lets the user pick one and hands it back as a fragment result. When the sheet view is created,
 * the fragment starts observing auth state, fills the list from the injected MenuController's menu
 * and preselects the first combo. It also binds the select button to that combo and sizes the list
 * after layout to at most three rows. Each adapter selection rebinds the button, and pressing it
 * publishes the combo and dismisses the sheet. group supplies the id, title and description, so it
 * is read when the sheet view is created.
 */
package com.quavebex.dominos.ui.main.deals.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import app.basket.MenuController
import app.util.setThrottledClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Combo
import com.quavebex.dominos.io.models.menu.ComboGroup
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import databinding.FragmentDealGroupBinding
import adapters.ComboAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DealsGroupFragment :
    BaseBottomSheetDialogFragment<FragmentDealGroupBinding, DealsGroupView, DealsGroupViewModel>(),
    DealsGroupView {

    /**
     * A null group gives the empty id, which matches only combos whose grouId is empty.
     */
    var group: ComboGroup? = null

    private val menuController: MenuController by inject()

    private val adapter by lazy {
        createAdapter(this)
    }

    private val viewModel by viewModel<DealsGroupViewModel>()

    private fun createAdapter(fragment: DealsGroupFragment) = ComboAdapter(
        menuRepo = fragment.menuController,
    )

    private fun findGroupCombos(
        groupId: String
    ): List<Combo?>? {
        // filter returns a new list, but it holds the same Combo objects as the menu, so the
        // preSelected flags set below change the menu's own combos.
        val groupCombos = menuController.menu.combos?.compos
            ?.filter { it?.grouId == groupId }
            ?.toMutableList()

        // An empty match becomes null, so callers get either a non-empty list or null.
        return if ((groupCombos?.size ?: 0) > 0) {
            // Only the first combo is preselected, to match the select button, which bindCombos
            // binds to the first deal; a choice left on the menu's combos by an earlier visit goes.
            groupCombos?.forEach { it?.preSelected = false }
            groupCombos?.get(0)?.preSelected = true

            groupCombos
        } else null
    }

    private fun observeViewModel() {
        // createPresenter returns viewModel, so this attaches DealsGroupViewModel's authObserver
        // to the auth state, with the fragment as owner.
        createPresenter().run {
            getAuthState().data.observe(this@DealsGroupFragment, authObserver)
        }
    }

    private fun bindCombos() {
        val groupId = group?.id ?: ""
        val deals = findGroupCombos(groupId)

        if (deals?.isEmpty() == true) {
            // Bypass this UI as deals are not available
            return
        }

        binding?.combosList?.apply {
            adapter = this@DealsGroupFragment.adapter

            // Measuring is deferred through post here and again in scheduleHeightAdjust, so it
            // runs after the list submitted below has had a chance to lay out. If no child exists
            // yet, adjustRecyclerHeight leaves the height unchanged.
            post {
                scheduleHeightAdjust(deals, this)
            }

            val padding = resources.getDimensionPixelSize(R.dimen.margin_huge)
            // With clipToPadding off, rows can scroll into the extra bottom space instead of being
            // cut off at the padding edge.
            clipToPadding = false
            setPadding(paddingLeft, paddingTop, paddingRight, padding)
        }

        // deals is null when the group has no combos, so nothing is submitted, and below no button
        // binding happens.
        deals?.run { adapter.submitList(this) }

        // Each combo emitted by selectionChanges rebinds the select button to that combo.
        adapter.run {
            selectionChanges
                .doOnNext { combo ->
                    selectCombo(combo)
                }
                .subscribe()
        }

        // The button starts bound to the first combo, which findGroupCombos marked as preselected.
        deals?.firstOrNull()?.run {
            bindSelectButton(this)
        }
    }

    private fun scheduleHeightAdjust(deals: List<Combo?>?, view: RecyclerView) {
        val dealCount = deals?.size ?: 0

        if (dealCount > 0) {
            view.post {
                adjustRecyclerHeight(
                    recyclerView = view,
                    dealCount = dealCount,
                    maxVisibleItems = 3,
                )
            }
        }
    }

    private fun adjustRecyclerHeight(
        recyclerView: RecyclerView,
        dealCount: Int,
        maxVisibleItems: Int,
    ) {
        val firstItem = recyclerView.layoutManager?.getChildAt(0)
        if (firstItem != null) {
            val itemHeight = firstItem.height +
                    recyclerView.resources.getDimensionPixelSize(R.dimen.margin_nano)

            // Example: if the first row is 100px and margin_nano is 4px, itemHeight is 104px. Then
            // 2 deals give 208px, while 5 deals are capped at 3 rows, 312px. Every row is assumed
            // to be as tall as the first child.
            val targetHeightPx = if (dealCount <= maxVisibleItems) {
                itemHeight * dealCount
            } else {
                itemHeight * maxVisibleItems
            }

            val lp = recyclerView.layoutParams
            // Assigning layoutParams back is what makes the view apply the new height.
            lp.height = targetHeightPx
            recyclerView.layoutParams = lp
        }
    }

    private fun selectCombo(combo: Combo) {
        bindSelectButton(combo)
    }

    private fun dismissSheet() {
        dismiss()
    }

    /**
     * Runs for the first combo and again on each selection. It re-enables the button, resets its
     * text and attaches a click bound to that combo.
     */
    private fun bindSelectButton(deals: Combo) = binding?.selectButton?.let { button ->
        button.isEnabled = true
        button.text = button.context.getString(R.string.select_deals_group)
        button.setThrottledClick {
            publishSelectionAndDismiss(deals)
        }
    }

    private fun publishSelectionAndDismiss(
        combo: Combo,
    ) {
        // The result is set before dismiss, under request key "41", with the combo stored at
        // selected_group_deal.
        setFragmentResult(
            "41",
            bundleOf("selected_group_deal" to combo)
        )
        dismiss()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDealGroupBinding.inflate(
        /* inflater = */ inflater,
        /* parent = */ container,
        /* attachToParent = */ false,
    )

    override fun isFullScreen() = false

    override fun createPresenter() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The behaviour is taken from the parent of the binding root. skipCollapsed stops the
        // sheet from stopping in a collapsed state, and isFitToContents sizes the sheet to its
        // content.
        BottomSheetBehavior.from(binding?.root?.parent as View).apply {
            setState(3)
            skipCollapsed = true
            isFitToContents = true
        }
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()

        // Auth observing is set up before the combos are bound.
        observeViewModel()
        bindCombos()

        binding?.run {
            titleView?.text = group?.name
            descriptionView?.text = group?.description

            closeButton?.setThrottledClick {
                dismissSheet()
            }
        }
    }
}

/*
 * Lists the menu's combo deals in a RecyclerView and opens either a single deal or a deal group
 * when one is chosen. The chosen combo can come from an adapter click, from a fragment result
 * under key "41", or from a combo left pending on MenuController. Adapter subscriptions are made
 * each time the view is initialised, and their disposers are kept and run in onDestroyView.
 * MenuController comes from Koin and is shared with the adapter.
 */
package com.quavebex.dominos.ui.main.menu.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import app.basket.MenuController
import app.util.PriceFormatter
import com.quavebex.dominos.io.models.menu.Combo
import com.quavebex.dominos.ui.base.fragment.empty.BaseEmptyFragment
import adapters.ComboAdapter
import databinding.FragmentProductListBinding
import org.koin.android.ext.android.getKoin
import kotlin.LazyThreadSafetyMode

class DealsFragment : BaseEmptyFragment<FragmentProductListBinding>() {

    /**
     * Resolved from Koin on first use. The lock makes concurrent first reads share one instance.
     */
    private val menuController: MenuController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, { getKoin().get<MenuController>() })
    /**
     * Created once per fragment instance and reused whenever the view is recreated.
     */
    private val comboAdapter: ComboAdapter by lazy {
        ComboAdapter(menuController)
    }
    /**
     * Holds one disposer per subscription made in setupObservers. They are run and cleared when
     * the view is destroyed, so each new view starts with an empty list.
     */
    private val viewSubscriptions = mutableListOf<() -> Unit>()

    private fun onComboResultReceived(requestKey: String, bundle: Bundle) {
        showCombo(getParcelableArg(bundle, "selected_group_deal", Combo()) as Combo)
    }

    private fun showCombo(combo: Combo?) {
        // A combo with no id but a grouId opens the first menu group whose id matches, or null if
        // there are no groups or none match. Any other non-null combo opens as a single deal, and
        // a null combo does nothing.
        if (combo?.id == null && combo?.grouId != null) {
            navigator?.showDealsGroup((menuController.menu.combos?.groups?.takeIf { it.isNotEmpty() }?.filter { group -> group?.id == combo.grouId })?.firstOrNull())
        } else if (combo != null) {
            navigator?.showDeals(this@DealsFragment.targetFragment, combo)
        }
    }

    private fun setupObservers() {
        binding?.recyclerView?.adapter = comboAdapter
        // The combo groups are merged by PriceFormatter before being handed to the adapter.
        comboAdapter.setItems(PriceFormatter.instance.mergeComboGroups(comboAdapter.menuController.menu.combos))

        val comboClicksSubscription = comboAdapter.comboClicks.doOnNext {
            handleComboSelected(it)
        }.subscribe()
        viewSubscriptions.add { comboClicksSubscription.dispose() }

        val selectionChangesSubscription = comboAdapter.selectionChanges.doOnNext {
            handleSelectionChanged(it)
        }.subscribe()
        viewSubscriptions.add { selectionChangesSubscription.dispose() }

        // A pending selection is shown once and then cleared, so recreating the view does not open
        // it again.
        menuController.selectedCombo?.apply {
            showCombo(this)
            menuController.selectedCombo = null
        }
    }

    private fun handleComboSelected(combo: Combo) {
        showCombo(combo)
    }

    /**
     * The selected combo is ignored, and any selection change just returns to the menu list.
     */
    private fun handleSelectionChanged(b: Combo) {
        navigator?.showMenuList()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductListBinding {
        return FragmentProductListBinding.inflate(inflater, container, false)
    }

    override fun onViewInit() {
        super.onViewInit()
        setupObservers()
    }

    override fun onDestroyView() {
        viewSubscriptions.forEach { it() }
        viewSubscriptions.clear()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so results are delivered whether or not the view exists at that
        // moment.
        setFragmentResultListener("41") { requestKey, bundle -> onComboResultReceived(requestKey, bundle) }
    }

}

/*
 * Shows the first step of a bottom-sheet time picker. Confirm asks loader to show step two and
 * then closes this sheet, close simply dismisses, and reorder writes the store's "NOW" time (or an
 * empty slot) into MenuController, posts a fragment result under key "49" and dismisses. All setup
 * runs once in onSheetViewCreated, where listeners are bound before onViewReady and attachActivity
 * are called.
 */
package com.quavebex.dominos.ui.main.timepicker.stepOne

import databinding.FragmentDeliveryTimeStepOneBinding
import com.quavebex.dominos.ui.main.timepicker.stepOne.StepOneViewModel
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.basket.MenuController
import app.util.setClickAction
import app.util.setThrottledClick
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimePickerStepOneFragment :
    BaseBottomSheetDialogFragment<FragmentDeliveryTimeStepOneBinding, Any, StepOneViewModel>(),
    MvpView {

    /**
     * createPresenter returns this same instance, so the base class and this fragment share one
     * view model.
     */
    private val stepViewModel: StepOneViewModel by viewModel()
    private val menuController: MenuController by inject()

    override fun isFullScreen(): Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeliveryTimeStepOneBinding =
        FragmentDeliveryTimeStepOneBinding.inflate(inflater, container, false)

    override fun createPresenter(): StepOneViewModel = stepViewModel

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        initLayout()
        bindClickListeners()

        onViewReady()
        attachActivity()
    }

    private fun initLayout() {
    }

    /**
     * loader is asked for step two before dismiss; if loader is null, the sheet just closes.
     */
    private fun dismissAfterAction() {
        loader?.showTimePickerStepTwo()
        dismiss()
    }

    /**
     * Each button is looked up on its own, so a missing view gets no listener, and nothing is
     * bound when binding is null.
     */
    private fun bindClickListeners() = binding?.run {
        closeButton?.let { dismissOnClick(it) }
        confirm?.let { onConfirmClick(it) }
        reorderButton?.let { onReorderClick(it) }
    }

    private fun dismissOnClick(view: View) = view.setClickAction {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        view.isEnabled = true
        view.setThrottledClick {
            dismissAfterAction()
        }
    }

    private fun onReorderClick(view: View) = view.setThrottledClick {
        // Use the store's "NOW" slot if it has one, otherwise clear the selected slot
        val nowTime = menuController.store?.storesTimes
            ?.firstOrNull { it?.time == "NOW" }

        // A store with several "NOW" entries uses only the first; a null store or list lands in
        // resetTimeSlot.
        if (nowTime != null) {
            menuController.applyStoreTime(nowTime)
        } else {
            menuController.resetTimeSlot()
        }

        // The bundle carries reorder = 0 whichever branch ran above.
        setFragmentResult("49", bundleOf("reorder" to 0))

        dismiss()
    }
}

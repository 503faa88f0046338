/*
 * Shows the second step of the delivery or pick-up time picker, with MenuController as the state
 * it reads and writes. On creation it fills the hint and attention message, preselects the store's
 * first time and enables reorder only when a time slot is available. Picking from the popup copies
 * the shown text into timeSlot and the matching storeTimeId. Continue and reorder both post a
 * result under key "49" before dismissing, while close clears the slot and posts nothing.
 */
package com.quavebex.dominos.ui.main.timepicker.stepTwo

import databinding.FragmentDeliveryTimeStepTwoBinding
import com.quavebex.dominos.ui.main.timepicker.stepTwo.StepTwoViewModel
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.basket.MenuController
import app.util.setThrottledClick
import com.quavebex.dominos.R
import com.quavebex.dominos.custom.viewgroup.timepicker.TimePickerSelectionView
import com.quavebex.dominos.io.models.address.stores.StoreTime
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimePickerStepTwoFragment :
    BaseBottomSheetDialogFragment<FragmentDeliveryTimeStepTwoBinding, Any, StepTwoViewModel>(),
    MvpView {

    private val stepViewModel: StepTwoViewModel by viewModel()
    private val menuController: MenuController by inject()

    override fun isFullScreen(): Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeliveryTimeStepTwoBinding =
        FragmentDeliveryTimeStepTwoBinding.inflate(inflater, container, false)

    override fun createPresenter(): StepTwoViewModel = stepViewModel

    /**
     * bindStoreData runs both before and after onViewReady and attachActivity, so the first store
     * time is written to MenuController and the picker twice.
     */
    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        setupLayout()
        bindStoreData()
        bindClickListeners()

        onViewReady()
        attachActivity()
        binding?.continueButton?.isEnabled = true
        bindStoreData()
    }

    private fun setupLayout() {}

    private fun bindStoreData() {
        binding?.attentionMessage?.let { it.text = menuController.store?.attentionMessage }
        binding?.timePicker?.setPickerHint(
            if (menuController.isDelivery())
                getString(R.string.delivery_time)
            else
                getString(R.string.pick_up_time)
        )
        // A null or empty storesTimes becomes an empty list, so getOrNull(0) gives null and
        // applySelectedTime falls back to "00:00".
        val queueTime = menuController.store?.storesTimes.takeIf { it?.isNotEmpty() == true }?.takeIf { it.isNotEmpty() } ?: listOf()
        applySelectedTime(
            store = queueTime.getOrNull(0)
        )

        // Reorder stays disabled unless isTimeSlotAvailable returns true.
        binding?.reorderButton?.isEnabled = menuController.isTimeSlotAvailable()
    }

    private fun bindClickListeners() = binding?.run {
        closeButton?.let { onCloseClick(it) }
        timePicker?.let { onTimeSelectorClick(it) }
        continueButton?.let { onContinueClick(it) }
        reorderButton?.let { onReorderClick(it) }
    }

    /**
     * The first "NOW" entry wins; with none, or no store, the selected slot is cleared instead.
     */
    private fun onReorderClick(view: View) = view.setThrottledClick {
        // Use the store's "NOW" slot if it has one, otherwise clear the selected slot
        val nowTime = menuController.store?.storesTimes
            ?.firstOrNull { it?.time == "NOW" }

        if (nowTime != null) {
            menuController.applyStoreTime(nowTime)
        } else {
            menuController.resetTimeSlot()
        }

        setFragmentResult("49", bundleOf("reorder" to 0))

        dismiss()
    }

    /**
     * Unlike continue and reorder, close clears the slot and posts no fragment result.
     */
    private fun onCloseClick(view: View) = view.setThrottledClick {
        menuController.resetTimeSlot()
        dismiss()
    }

    private fun onTimeSelectorClick(view: TimePickerSelectionView) = view.setThrottledClick {
        // A null or empty list is replaced by an empty one, so the popup always receives a list.
        val times = menuController.store?.storesTimes
            ?.takeIf { it.isNotEmpty() }
            ?: arrayListOf()

        with(view) { view.showTimePopup(times) {
            onTimeSelected(view)
        } }
    }


    private fun onTimeSelected(view: TimePickerSelectionView) {
        // The displayed text is the key. If it reads "18:30", timeSlot becomes "18:30" and
        // storeTimeId takes the id of the first StoreTime whose time is "18:30", or null when none
        // matches.
        menuController.timeSlot = view.getPickerText().toString()
        menuController.storeTimeId = (
            menuController.store?.storesTimes?.find {
                it?.time == view.getPickerText().toString()
            }?.id
        )
    }

    /**
     * MenuController is left exactly as the picker set it; only the reorder = 0 result is posted.
     */
    private fun onContinueClick(view: View) = view.setThrottledClick {
        setFragmentResult("49", bundleOf("reorder" to 0))
        dismiss()
    }

    private fun applySelectedTime(store: StoreTime?) {
        // With a null store, storeTimeId keeps its old value while timeSlot and the picker text
        // become "00:00".
        store?.let { menuController.storeTimeId = it.id }
        val time = store?.time ?: "00:00"
        menuController.timeSlot = time
        binding?.timePicker?.setPickerText(time)
    }

}

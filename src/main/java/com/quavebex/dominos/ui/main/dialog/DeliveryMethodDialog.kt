/*
 * Asks the user to choose delivery or carry-out and reports the choice through three
 * PublishSubjects. Callers get the subjects from the getters and must subscribe before the dialog
 * is shown, because a PublishSubject only reaches observers present when it emits. Each button
 * handler dismisses first and then emits true on its own subject. A framework cancel also emits on
 * the cancel subject.
 */
package com.quavebex.dominos.ui.main.dialog

import databinding.LayoutCustomDeliveryMethodBinding
import app.util.setClickAction
import app.util.setThrottledClick
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quavebex.dominos.R
import io.reactivex.subjects.PublishSubject

class DeliveryMethodDialog : DialogFragment() {
    private lateinit var binding: LayoutCustomDeliveryMethodBinding
    /**
     * The Boolean carried is always true; only which subject emits tells the choices apart.
     */
    private val deliverySubject = PublishSubject.create<Boolean>()
    private val carryOutSubject = PublishSubject.create<Boolean>()
    private val cancelSubject = PublishSubject.create<Boolean>()

    private fun onDeliveryClicked() {
        dismiss()
        deliverySubject.onNext((true))
    }

    private fun onCarryOutClicked() {
        dismiss()
        carryOutSubject.onNext((true))
    }

    private fun onCancelClicked() {
        dismiss()
        cancelSubject.onNext(true)
    }

    fun getCarryOutSubject() = carryOutSubject

    fun getDeliverySubject() = deliverySubject

    fun getCancelSubject() = cancelSubject

    override fun getTheme() = R.style.DialogStyle

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelSubject.onNext(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Blocks back-press and outside-touch dismissal, so leaving without a choice goes through
        // the header cancel button.
        isCancelable = false
        binding = LayoutCustomDeliveryMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.delivery.setThrottledClick { onDeliveryClicked() }
        binding.carryOut.setThrottledClick { onCarryOutClicked() }
        binding.headerCancelButton.setClickAction { onCancelClicked() }
    }

    companion object {
        var TAG = "DeliveryMethodDialog"
            private set
    }
}

/*
 * Bottom sheet that shows a title, a message and up to two buttons, all read from its arguments
 * bundle, and reports taps through three PublishSubjects. A caller builds it with newInstance or
 * create, which pack the texts and flags into the bundle. The caller then subscribes to the
 * subjects before the user can tap, since a PublishSubject gives nothing to late subscribers. Each
 * tap emits true on its subject and then dismisses the sheet.
 */
package com.quavebex.dominos.ui.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.util.setThrottledClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavebex.dominos.R
import databinding.DialogBottomGenericBinding
import io.reactivex.subjects.PublishSubject

class GenericBottomDialog : BottomSheetDialogFragment() {

    /**
     * Emits when the header close button is tapped. The accessor methods below return these same
     * three instances under other names.
     */
    val headerCancelSubject = PublishSubject.create<Boolean>()
    val leftButtonSubject = PublishSubject.create<Boolean>()
    val rightButtonSubject = PublishSubject.create<Boolean>()
    private lateinit var binding: DialogBottomGenericBinding

    /** The button streams under the names the screens call them by: A is left, B is right. */
    fun buttonAClicks() = leftButtonSubject

    fun buttonBClicks() = rightButtonSubject

    fun closeEvents() = headerCancelSubject

    /**
     * Without this name, the method would clash on the JVM with the getter Kotlin generates for
     * leftButtonSubject, since both would be getLeftButtonSubject.
     */
    @JvmName("leftButtonClicks")
    fun getLeftButtonSubject() = leftButtonSubject

    fun getPositiveClicks() = rightButtonSubject

    fun getNegativeClicks() = leftButtonSubject

    override fun getTheme(): Int {
        // super.getTheme then returns the transparent sheet theme just set here.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        return super.getTheme()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is only a starting value: setupTexts later replaces it with the bundle's flag,
        // which defaults to true.
        isCancelable = false
        binding = DialogBottomGenericBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        setupTexts()
    }

    private fun setupTexts() {
        val title = arguments?.getString(TITLE_KEY, DEFAULT_TEXT)
        val message = arguments?.getString(MESSAGE_KEY, DEFAULT_TEXT)

        binding.titleText.setText(title)
        binding.messageText.setText(message)

        val leftButtonTitle = arguments?.getString(LEFT_BUTTON_TITLE_KEY, DEFAULT_TEXT)
        val rightButtonTitle = arguments?.getString(RIGHT_BUTTON_TITLE_KEY, DEFAULT_TEXT)

        binding.leftButton.setText(leftButtonTitle)
        binding.rightButton.setText(rightButtonTitle)

        // A missing bundle or a missing key both leave the sheet cancelable.
        isCancelable = arguments?.getBoolean(IS_CANCELABLE_KEY, true) ?: true
    }

    private fun setupButtons() {

        binding.headerCancelButton.setThrottledClick {
            headerCancelSubject.onNext(true)
            dismiss()
        }

        // The left button is visible only when the stored flag is true. For example, calling
        // newInstance with useCancel = false leaves isSingleButton true, stores false and hides
        // the button; a missing key also hides it.
        binding.leftButton.isVisible = arguments?.getBoolean(USE_CANCEL_KEY) == true
        binding.leftButton.setThrottledClick {
            leftButtonSubject.onNext(true)
            dismiss()
        }

        binding.rightButton.setThrottledClick {
            rightButtonSubject.onNext(true)
            dismiss()
        }
    }

    companion object {
        private var TITLE_KEY = "title"
        private var MESSAGE_KEY = "message"
        private var LEFT_BUTTON_TITLE_KEY = "l_button_title"
        private var RIGHT_BUTTON_TITLE_KEY = "r_button_title"
        private var USE_CANCEL_KEY = "use_cancel"
        private var IS_CANCELABLE_KEY = "is_cancelable"
        private var DEFAULT_TEXT = ""
        /**
         * tag and logTag read TAG on each access, so they follow any reassignment of it.
         */
        var TAG = "GenericBottomDialog"
        val tag get() = TAG
        val logTag get() = TAG

        fun newInstance(
            title: String,
            message: String,
            l_b_title: String,
            r_b_title: String,
            useCancel: Boolean = true,
            isCancelable: Boolean = true,
            isSingleButton: Boolean = !useCancel,
        ): GenericBottomDialog {
            val dialog = GenericBottomDialog()
            val args = Bundle().apply {
                this.putString(TITLE_KEY, title)
                this.putString(MESSAGE_KEY, message)
                this.putString(LEFT_BUTTON_TITLE_KEY, l_b_title)
                this.putString(RIGHT_BUTTON_TITLE_KEY, r_b_title)
                // The stored flag is the inverse of isSingleButton, so an explicit isSingleButton
                // wins over useCancel, which only sets its default.
                this.putBoolean(USE_CANCEL_KEY, !isSingleButton)
                this.putBoolean(IS_CANCELABLE_KEY, isCancelable)
            }
            dialog.arguments = args
            return dialog
        }

        /**
         * Forwards to newInstance, so isCancelable stays true and isSingleButton follows
         * useCancel.
         */
        fun create(
            title: String,
            message: String,
            l_b_title: String,
            r_b_title: String,
            useCancel: Boolean = true,
        ): GenericBottomDialog = newInstance(title, message, l_b_title, r_b_title, useCancel)
    }
}

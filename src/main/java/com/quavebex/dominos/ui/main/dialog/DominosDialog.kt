/*
 * Shows a message with a positive button and an optional negative button, and reports the tap to a
 * ButtonListener before dismissing. The text comes either from the "message" argument set by
 * newInstance or, when the dialog is built with the SpannableStringBuilder constructor, from
 * fields kept on the instance. The listener and hasNegativeButton are plain properties that the
 * caller sets before showing the dialog.
 */
package com.quavebex.dominos.ui.main.dialog

import databinding.LayoutAppDialogBinding
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quavebex.dominos.R

class DominosDialog : DialogFragment {

    constructor()

    constructor(
        message: SpannableStringBuilder,
        hasNegativeButton: Boolean
    ) : this() {
        this.hasNegativeButton = hasNegativeButton
        // Makes onViewCreated use pendingMessage and ignore any "message" argument.
        this.useSpannableMessage = true
        this.pendingMessage = message
    }

    private lateinit var binding: LayoutAppDialogBinding
    var listener: ButtonListener? = null
    private var pendingMessage: SpannableStringBuilder = SpannableStringBuilder()
    var hasNegativeButton: Boolean = false
    private var useSpannableMessage: Boolean = false

    override fun getTheme() = R.style.DialogStyle

    /**
     * The listener runs before dismiss; with no listener set, the tap only dismisses.
     */
    private fun onPositiveClicked(view: View) {
        listener?.onPositive()
        dismiss()
    }

    private fun onNegativeClicked(view: View) {
        listener?.onNegative()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = arguments?.getString("message")
        if (useSpannableMessage) {
            // BufferType.SPANNABLE keeps the builder's spans in the displayed text.
            binding.message.setText(pendingMessage, TextView.BufferType.SPANNABLE)
        } else {
            binding.message.text = message
        }

        // The negative button stays hidden unless hasNegativeButton was set, though its click
        // listener is attached either way.
        binding.negativeButton.visibility = if (hasNegativeButton) View.VISIBLE else View.GONE
        binding.positiveButton.setOnClickListener { onPositiveClicked(it) }
        binding.negativeButton.setOnClickListener { onNegativeClicked(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        binding = LayoutAppDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    interface ButtonListener {
        fun onPositive()
        fun onNegative()
    }

    companion object {
        fun newInstance(message: String, dominosDialog: DominosDialog) {
            val bundle = Bundle()
            bundle.putString("message", message)
            dominosDialog.arguments = bundle
        }
    }
}

/*
 * Shows the text stored under "message" in the arguments, with a close button that dismisses. The
 * companion offers no factory, so the caller must put that string into the arguments itself;
 * without it the text is empty. Unlike the other dialogs here it never turns cancelling off, so a
 * back press can close it.
 */
package com.quavebex.dominos.ui.main.dialog

import databinding.LayoutAppProgressDialogBinding
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quavebex.dominos.R

class DominosProgressDialog : DialogFragment() {
    private lateinit var binding: LayoutAppProgressDialogBinding

    override fun getTheme() = R.style.DialogStyle

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = arguments?.getString("message")
        binding.message.text = message
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = isCancelable
        binding = LayoutAppProgressDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
    }
}

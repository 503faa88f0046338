/*
 * Shows a dialog for an UpdateTerms object passed in arguments, filling its title and message and
 * reporting the user's choice. The yes and no buttons each emit the same terms object on their own
 * subject, then dismiss. The header cancel button dismisses without emitting. Instances need to
 * come from newInstance so the terms are present; without them the view stays empty and no button
 * handlers are attached.
 */
package com.quavebex.dominos.ui.main.dialog

import databinding.LayoutUpdateTermsBinding
import app.util.setThrottledClick
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.UpdateTerms
import io.reactivex.subjects.PublishSubject

class UpdateTermsDialog : DialogFragment() {

    /**
     * PublishSubject replays nothing, so observers must subscribe before a button is tapped.
     */
    val yesSubject = PublishSubject.create<UpdateTerms>()
    val noSubject = PublishSubject.create<UpdateTerms>()

    companion object {
        private var LOG_TAG = "UpdateTermsDialog"
        private var TERMS_KEY = "update_terms"

        fun newInstance(terms: UpdateTerms): UpdateTermsDialog {
            val fragment = UpdateTermsDialog()
            val bundle = Bundle()
            // Stored as a Parcelable under the same key that onViewCreated reads back.
            bundle.putParcelable(TERMS_KEY, terms)
            fragment.arguments = bundle
            return fragment
        }

        fun getLogTag(): String {
            return LOG_TAG
        }
    }

    private lateinit var binding: LayoutUpdateTermsBinding


    override fun getTheme(): Int {
        return R.style.AppTheme_AppCompatAlertDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Blocks back-press and outside-touch dismissal, leaving the buttons as the only way to
        // close.
        isCancelable = false

        binding = LayoutUpdateTermsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getParcelable<UpdateTerms>(TERMS_KEY)?.let { terms ->
            binding.titleText.text = terms.title

            val messageText: String? = if (terms.hasDeleteAction) {
                terms.text
            } else {
                terms.deleteText
            }

            showMessage(messageText)

            binding.headerCancelButton.setThrottledClick {
                dismiss()
            }

            binding.yesButton.setThrottledClick {
                // The emission comes before dismiss, so subscribers still see the dialog attached
                // when they react.
                yesSubject.onNext(terms)
                dismiss()
            }

            binding.noButton.setThrottledClick {
                noSubject.onNext(terms)
                dismiss()
            }
        }
    }

    private fun showMessage(message: String?) {
        // Messages carrying links are rendered as HTML with clickable links
        if (message?.contains("https://") == true || message?.contains("http://") == true) {
            binding.messageText.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
            // Needed so the link spans produced by Html.fromHtml respond to taps.
            binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.messageText.text = message
        }
    }

}

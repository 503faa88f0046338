/*
 * Shows a message with a phone link and a button that either places a call or, in VAT mode, just
 * closes the dialog. The message comes from arguments filled by the companion's newInstance. For a
 * plain message, extractHref strips the anchor markup down to its link text, and the Call button
 * later pulls the number back out of the same markup. In VAT mode, every standalone ten-digit
 * number becomes a blue span, and a tap on it opens the dialer through PhoneClickableSpan.
 */
package com.quavebex.dominos.ui.main.dialog

import databinding.LayoutAppCallDialogBinding
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.quavebex.dominos.R
import app.util.AppRatingHelper

class DominosCallDialog : DialogFragment() {
    private lateinit var binding: LayoutAppCallDialogBinding

    override fun getTheme() = R.style.DialogStyle

    private fun extractHrefText(source: String?): String {
        if (source.isNullOrEmpty()) {
            return ""
        }

        // Takes the part after the first '>': for the href fragment tel:123">123 this yields 123,
        // the visible link text.
        return source.split(">")[1]
    }

    private fun extractPhoneNumber(source: String): String {
        // For tel:123">123 the part before '>' is tel:123", and removing the prefix and the quote
        // leaves 123.
        return source.split(">")[0].replace("tel:", "").replace("\"", "")
    }

    private fun onCallClicked(isVatMessage: Boolean, message: String?, view: View) {
        if (isVatMessage) {
            dismiss()
            return
        }

        var href: String? = null
        if (message != null) {
            href = extractHref(message, false)
        }

        var phoneNumber: String? = null
        if (href != null) {
            phoneNumber = extractPhoneNumber(href)
        }

        // phoneNumber is null only when the message itself is null, since extractHref returns a
        // string for any non-null message.
        AppRatingHelper.callPhoneNumber(requireContext(), phoneNumber)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = arguments?.getString("message")
        val isVatMessage: Boolean = arguments?.getBoolean(vatMessageKey) ?: false

        try {
            // Set the text and make it clickable for phone numbers
            binding.message.apply {
                // Without a LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
                movementMethod = LinkMovementMethod() // Enable clickable spans
                text = if (isVatMessage && message != null) {
                    linkifyPhoneNumbers(message)
                } else if (message != null) {
                    extractHref(message, true)
                } else {
                    null
                }
            }

            binding.callButton.text = if (isVatMessage) {
                view.context.getString(R.string.continue_i)
            } else {
                view.context.getString(R.string.call)
            }

            binding.callButton.setOnClickListener {
                onCallClicked(isVatMessage, message, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set outside the try so the close button still works if the message setup throws.
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Only numbers of exactly ten digits bounded by word breaks get spans. The first replace turns
     * an anchor such as <a href="tel:1234567890">1234567890</a> into the captured href digits
     * 1234567890, so the search sees bare numbers.
     */
    fun linkifyPhoneNumbers(source: String): SpannableString {
        // First replace the href links to just show the number
        val cleanedText = source.replace(Regex("<a href=\"tel:(\\d+)\">(\\d+)</a>"), "$1")

        val spannable = SpannableString(cleanedText)
        val phoneRegex = Regex("\\b\\d{10}\\b") // Matches 10-digit phone numbers

        phoneRegex.findAll(cleanedText).forEach { match ->
            val phoneNumber = match.value
            val start = match.range.first
            // Regex ranges are inclusive while setSpan's end is exclusive, so 1234567890 at the
            // start of the text gets a span from 0 until 10.
            val end = match.range.last + 1

            // Make it blue
            spannable.setSpan(
                ForegroundColorSpan(Color.BLUE),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Add click listener
            spannable.setSpan(
                PhoneClickableSpan(phoneNumber, this),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    class PhoneClickableSpan(
        private val phoneNumber: String,
        private val dominosCallDialog: DominosCallDialog
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // ACTION_DIAL opens the dialer prefilled with the number and does not place the call
            // itself.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            try {
                dominosCallDialog.startActivity(intent)
            } catch (e: Exception) {
                // startActivity throws ActivityNotFoundException when no app handles the intent,
                // which ends up here.
                Toast.makeText(widget.context, "No app found to handle this action.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Finds the first 'a href="' and takes everything up to the next '</a', so 'Call <a
     * href="tel:123">123</a> now' gives tel:123">123. With replaceHref it removes that fragment,
     * swaps the leftover 'a href="</a' for the link text and drops the angle brackets, giving
     * 'Call 123 now'.
     */
    fun extractHref(source: String, replaceHref: Boolean): String {
        // Find the start of the href value
        val startIndex = source.indexOf("a href=\"")
        var href = ""
        // Check if valid start
        if (startIndex != -1) {
            // Extract text after the href start
            val remainingText = source.substring(startIndex + 8) // Length of 'a href="'

            val endIndex = remainingText.indexOf("</a")
            if (endIndex != -1) {
                // Extract text up to the href end
                 href = remainingText.substring(0, endIndex)
            }
        }

        if (replaceHref) {
            // Remove the href and tag brackets, keeping only the link text
            return source.replace(href, "")
                .replace("a href=\"</a", extractHrefText(href))
                .replace("<", "")
                .replace(">", "")
        }
        return href
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        binding = LayoutAppCallDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Only fills the arguments of the given instance and returns nothing; it has to run before
         * the dialog is shown, because onViewCreated reads them.
         */
        fun newInstance(message: String, isVatMessage: Boolean, dominosDialog: DominosCallDialog) {
            val bundle = Bundle()
            bundle.putString("message", message)
            bundle.putBoolean(vatMessageKey, isVatMessage)
            dominosDialog.arguments = bundle
        }
        private var vatMessageKey = "is_vat_message"
    }
}

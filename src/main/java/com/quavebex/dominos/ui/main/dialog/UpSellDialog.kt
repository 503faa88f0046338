/*
 * Shows a full-screen, non-cancelable dialog for a single SwapProduct, with its title,
 * description, button text and an image loaded by Glide, and reports the user's answer through two
 * RxJava subjects. newInstance stores the product in the arguments, and onViewCreated binds it
 * after onCreateView has inflated the layout. The close button emits true on closeSubject and the
 * confirm button emits an empty string on confirmSubject; each one then dismisses the dialog.
 */
package com.quavebex.dominos.ui.main.dialog

import com.bumptech.glide.load.engine.DiskCacheStrategy
import databinding.LayoutUpsellBinding
import app.util.setThrottledClick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.SwapProduct

import io.reactivex.subjects.PublishSubject
class UpSellDialog : DialogFragment() {
    companion object {
        private var productKey = "swap_product"
        var logTag = "UpSellDialog"
            private set

        fun newInstance(product: SwapProduct?): UpSellDialog {
            return UpSellDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(productKey, product)
                }
            }
        }

        /**
         * The Boolean sent is always true; only the arrival of the event signals closing.
         */
        private fun closeDialog(dialog: UpSellDialog) {
            with(dialog) {
                closeSubject.onNext(true)
                dismiss()
            }
        }

        private fun confirmDialog(dialog: UpSellDialog) {
            with(dialog) {
                // The empty string carries no data; the event alone signals confirmation.
                confirmSubject.onNext("")
                dismiss()
            }
        }
    }

    private lateinit var binding: LayoutUpsellBinding

    private val confirmSubject = PublishSubject.create<String>()
    /**
     * PublishSubject does not replay, so callers must subscribe before the user taps a button.
     */
    private val closeSubject = PublishSubject.create<Boolean>()

    private fun bindProduct(args: Bundle?) {
        args?.run {
            getParcelable<SwapProduct>(productKey)?.run {
                binding.titleText.text = title
                binding.descriptionText.text = description
                binding.getItButton.text = buttonTitle
                // Glide shows the placeholder until img loads, skips the crossfade, uses software
                // bitmaps through disallowHardwareConfig, and caches both the original and the
                // transformed data on disk.
                Glide.with(requireContext())
                    .load(img)
                    .placeholder(R.drawable.empty_delivery_back)
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.productImage)
            }
        }
        // The click handlers are set even when the arguments hold no product, so the dialog can
        // always be closed or confirmed.
        binding.closeBtn.setThrottledClick { closeDialog(this) }
        binding.getItButton.setThrottledClick { confirmDialog(this) }
    }

    fun getCloseSubject() = closeSubject
    fun getConfirmSubject() = confirmSubject

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps cannot dismiss the dialog, so it ends only through its two
        // buttons.
        isCancelable = false
        binding = LayoutUpsellBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, which is where binding is assigned.
        bindProduct(arguments)
    }
}

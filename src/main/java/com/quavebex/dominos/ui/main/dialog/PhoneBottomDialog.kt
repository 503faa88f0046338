/*
 * Bottom sheet that asks for a phone number, checks it as the user types, and reports close, later
 * and confirm taps through three PublishSubjects. Text changes pass through PhoneLengthValidator
 * and a debounce. The results drive both the input's error display and the phoneValid flag that
 * gates the confirm button. All subscriptions go into one CompositeDisposable, which is disposed
 * when the view is destroyed.
 */
package com.quavebex.dominos.ui.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.setThrottledClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavebex.dominos.R
import databinding.DialogBottomPhoneBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.widget.RxTextView
import validation.ErrorConsumer
import logging.AppLog

class PhoneBottomDialog : BottomSheetDialogFragment() {

    /**
     * Starts false, so confirm does nothing until a debounced check reports a valid number.
     */
    private var phoneValid = false
    private lateinit var binding: DialogBottomPhoneBinding
    private val closeSubject = PublishSubject.create<Boolean>()
    private val laterSubj = PublishSubject.create<Boolean>()
    private val confirmSubject = PublishSubject.create<Boolean>()
    private val disposables = CompositeDisposable()

    fun getCloseSubject() = closeSubject

    fun getLaterSubject() = laterSubj

    fun getConfirmSubject() = confirmSubject

    @Suppress("deprecation")
    override fun getTheme(): Int {
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        return super.getTheme()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Never reset in this class, so the sheet closes only through the dismiss calls in its own
        // buttons.
        isCancelable = false
        binding = DialogBottomPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        bindPhoneInput()
    }

    private fun bindPhoneInput() {
        val args = arguments
        bindPhoneValidation()
    }


    private fun bindPhoneValidation() {
        val disposable = binding.phoneInput
            .run {
                val illegal = getString(R.string.title_enter_valid_phone)
                val editText = editText
                // The chain is subscribed twice: once inside apply to update the error display,
                // and once through the Flowable that sets phoneValid. Each subscriber therefore
                // gets its own validation and 100 ms debounce. DROP discards values the downstream
                // is not ready to take.
                val f = if (editText != null) {
                    RxTextView.textChanges(editText)
                        .map(PhoneLengthValidator())
                        .debounce(100L, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .apply {
                            // Keeps the input's error state in sync with each validation result
                            disposables.add(
                                subscribe(
                                    PhoneInputErrorUpdater(editText, true, this@run, illegal),
                                    ErrorConsumer
                                )
                            )
                        }
                        .toFlowable(BackpressureStrategy.DROP)
                } else {
                    // With no edit text there is nothing to check, so phoneValid becomes true and
                    // confirm works at once.
                    Flowable.just(true)
                }
                f.observeOn(AndroidSchedulers.mainThread())
            }
            .subscribe(
                { phoneValid = it },
                { AppLog.error(it) }
            )
        disposables.add(disposable)
    }


    private fun setupButtons() {
        // Unlike close and confirm, this only emits and leaves the sheet open.
        binding.laterButton.setThrottledClick {
            laterSubj.onNext(true)
        }

        binding.closeButton.setThrottledClick {
            closeSubject.onNext(true)
            dismiss()
        }

        binding.confirmButton.setThrottledClick {
            // Taps while the number is invalid are ignored without feedback.
            if (phoneValid) {
                confirmSubject.onNext(true)
                dismiss()
            }
        }
    }

    companion object {
        private var TAG = "PhoneBottomDialog"
    }
}

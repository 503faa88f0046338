/*
 * Shows messages to the user from one activity in three ways: fragment dialogs (DominosDialog and
 * DominosCallDialog), a MaterialAlertDialog with optional buttons, and a restyled Snackbar. Public
 * methods drop null messages and pass the rest to the private showDialog or showCallDialog, which
 * need the activity's fragment manager. With a null activity nothing is shown. The class keeps the
 * last snackbar it made, so each new non-blank message dismisses the old one before the next
 * appears.
 */
package app.messages

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.extensions.dismissSnackbar
import com.google.android.material.snackbar.Snackbar
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.dialog.DominosCallDialog
import com.quavebex.dominos.ui.main.dialog.DominosDialog

/**
 * The activity may be null; every display path checks it with a null test or a safe call before
 * using it.
 */
open class MessageDisplayer(activity: AppCompatActivity?) {
    private val activity = activity
    /**
     * Holds the last snackbar made by showSnackBarMessage; it is overwritten on each non-blank
     * message, and with null when no view was found.
     */
    private var snackbar: Snackbar? = null

    /**
     * A null message shows nothing, and the dialog is not cancelable unless the caller asks.
     */
    fun showMessageCallDialog(message: String?, isCancelable: Boolean = false) {
        if (message != null) {
            showCallDialog(message, isCancelable)
        }
    }

    private fun showCallDialog(message: String, isCancelable: Boolean) {
        val dialog = DominosCallDialog()
        // The dialog is built here and handed to newInstance with the message and flag, then this
        // same instance is shown.
        DominosCallDialog.newInstance(message, isCancelable, dialog)

        // With no activity the dialog is built but never shown; unlike showDialog, there is no
        // isStateSaved check here.
        activity?.supportFragmentManager?.let {
            dialog.show(it, "")
        }
    }

    /** A message or an error for the user, in the app's message dialog; null is skipped. */
    fun showMessage(message: String?) = showMessageDialog(message)

    /**
     * Takes the same path as showMessage, so an error looks exactly like a message: one button and
     * no listener.
     */
    fun showError(message: String?) = showMessageDialog(message)

    fun displayMessage(message: String?) = showMessageDialog(message)

    fun show(message: String?, listener: DominosDialog.ButtonListener?) = showMessageDialog(message, listener)

    /**
     * A call with only a message resolves to this overload, not to the one taking
     * hasNegativeButton.
     */
    fun showMessageDialog(message: String?, listener: DominosDialog.ButtonListener? = null) {
        if (message != null) {
            showDialog(message, false, listener)
        }
    }

    private fun showDialog(
        message: String,
        isHasNegativeButton: Boolean,
        listener: DominosDialog.ButtonListener?
    ) {
        // The button flag and listener are set on the instance before newInstance, so the shown
        // dialog carries them.
        val dialog = DominosDialog()
        dialog.hasNegativeButton = isHasNegativeButton
        dialog.listener = listener

        DominosDialog.newInstance(message, dialog)
        // DialogFragment.show commits a transaction, and that throws once the state is saved, so
        // the dialog is dropped silently in that case.
        activity?.supportFragmentManager?.let { fragmentManager ->
            if (!fragmentManager.isStateSaved) {
                dialog.show(fragmentManager, "")
            }
        }
    }

    /**
     * A shortcut for showAlertDialog with isCancelable false, so the user must press a button.
     */
    fun showAlert(
        message: String,
        ok: Int?,
        okLsn: DialogInterface.OnClickListener?,
        nok: Int?,
        nokLsn: DialogInterface.OnClickListener?
    ) {
        showAlertDialog(message, ok, okLsn, nok, nokLsn, false)
    }

    fun showAlertDialog(
        message: String,
        ok: Int?,
        okLsn: DialogInterface.OnClickListener?,
        nok: Int?,
        nokLsn: DialogInterface.OnClickListener?,
        isCancelable: Boolean
    ) {
        // A local copy gives the null check a value that cannot change before
        // MaterialAlertDialogBuilder uses it.
        val activity = this.activity
        if (activity != null) {
            val builder = MaterialAlertDialogBuilder(activity).apply {
                setCancelable(isCancelable)
                setTitle(R.string.attention_title)
                setMessage(message)
                // Each button is added only when its string resource id is given, so passing null
                // for both shows just the title and message.
                if (ok != null) setPositiveButton(ok, okLsn)
                if (nok != null) setNegativeButton(nok, nokLsn)
            }

            builder.show()
        }
    }

    /**
     * Same as the shorter overload, but the caller chooses whether the dialog has a negative
     * button.
     */
    fun showMessageDialog(
        message: String?,
        hasNegativeButton: Boolean,
        listener: DominosDialog.ButtonListener? = null
    ) {
        if (message != null) {
            showDialog(message, hasNegativeButton, listener)
        }
    }

    fun showSpannableDialog(spannableStringBuilder: SpannableStringBuilder?) {
        if (spannableStringBuilder != null) {
            // The text is passed straight to the dialog's constructor, and it is shown without the
            // isStateSaved check that showDialog makes.
            val dialog = DominosDialog(spannableStringBuilder, false)

            activity?.supportFragmentManager?.let {
                dialog.show(it, "")
            }
        }
    }

    fun showSnackBar(message : String?) {
        // Always looks for R.id.profileContainer; if the current activity has no such view, the
        // old snackbar is still dismissed but no new one appears.
        showSnackBarInView(message, R.id.profileContainer)
    }

    fun showSnackBarInView(str: String?, id: Int) {
        showSnackBarMessage(
            msg = str,
            view = activity?.findViewById<View>(id)
        )
    }

    /**
     * Top placement is the default here, while customizableSnackBar defaults to false, so callers
     * of this method get top placement unless they pass false.
     */
    fun showSnackBarMessage(
        msg: String?,
        view: View?,
        isPositioningOnTop: Boolean = true
    ) {
        // Null messages and blank ones are ignored, leaving any current
        // snackbar in place.
        if (msg != null && !msg.isBlank()) {
            // Dismissing first keeps at most one snackbar from this displayer on screen.
            snackbar?.dismissSnackbar()
            // With a null view the let block is skipped, and the result is null.
            val snackbar = view?.let { v ->
                Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).apply {
                    customizableSnackBar(
                        snackbar = this,
                        isPositioningOnTop = isPositioningOnTop
                    )
                    show()
                }
            }
            // It is stored even when null, so the next call has nothing to dismiss.
            this.snackbar = snackbar
        }
    }

    /**
     * Text is centred by default; the only caller passes just the snackbar and the placement flag.
     */
    private fun customizableSnackBar(
        snackbar: Snackbar,
        textAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
        isPositioningOnTop: Boolean = false
    ) {
        activity?.also {
            // The styled attributes are obtained here and released by recycle at the end of this
            // block.
            val attributes = it.obtainStyledAttributes(
                TypedValue().data,
                intArrayOf(2130969770)
            )
            val snackbarView = snackbar.view
            // The as? cast gives null when the view is missing or is not a TextView, and then text
            // styling is skipped.
            val snackBarText = snackbarView.findViewById<View>(R.id.snackbar_text) as? TextView
            if (snackBarText != null) {
                snackBarText.setTextAlignment(textAlignment)
                // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to
                // avoid a second scaling.
                snackBarText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    it.getResources().getDimension(R.dimen.snackbar_text_size)
                )
            }
            val params = snackbar.view.layoutParams
            // Elevation, margins and gravity are changed only when the snackbar sits in a
            // CoordinatorLayout; under any other parent it keeps its default place.
            if (params is CoordinatorLayout.LayoutParams) {
                snackbarView.elevation = 156f
                params.setMargins(0, 0, 0, 0)
                if (isPositioningOnTop) params.gravity = Gravity.TOP

                // The params are assigned back so the view picks up the changed margins and
                // gravity.
                snackbar.view.layoutParams = params
            }
            attributes.recycle()
        }
    }
}

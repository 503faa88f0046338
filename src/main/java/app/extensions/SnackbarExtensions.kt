package app.extensions

import com.google.android.material.snackbar.Snackbar

/** Dismisses the snackbar if it is still shown. */
fun Snackbar.dismissSnackbar() {
    if (isShownOrQueued) dismiss()
}

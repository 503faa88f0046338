/*
 * Accepts a phone number whose trimmed length is 8 to 16 characters inclusive, so " 1234567 "
 * fails with 7.
 */
package com.quavebex.dominos.ui.main.dialog

class PhoneLengthValidator : Function1<CharSequence, Boolean> {

    override operator fun invoke(it: CharSequence): Boolean {
        val phone = it.toString().trim()

        return phone.isNotEmpty() && phone.length >= 8 && phone.length <= 16
    }
}

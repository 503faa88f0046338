/*
 * Invoice operation kinds, each with a mutable success flag that starts true only for GET.
 */
package com.quavebex.dominos.io.models.basket

enum class InvoiceStatusType(var success:Boolean) {
    GET(true),
    ADD(false),
    EDIT(false),
    DELETE(false)
}

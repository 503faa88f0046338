/*
 * Gson fills these mutable fields from a server reply, and the Parcelize plugin lets the object
 * travel in a Parcel. Every flag below is a getter that is worked out again on each read from
 * status, action, error and visible. No other state is kept between reads. The status checks
 * compare case-sensitively unless they call uppercase() first.
 */
package com.quavebex.dominos.io.models._base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseResponse(
        @SerializedName("status")
        @Expose var status: String? = null,
        @SerializedName("error")
        @Expose var error: Message? = null,
        @SerializedName("warning")
        @Expose var warning: Message? = null,
        @SerializedName("action")
        @Expose var action: String? = null,
        @SerializedName("message")
        @Expose var message: String? = null,
        @SerializedName("success")
        @Expose var success: Boolean? = false,

        @Expose var visible: String? = null

) : Parcelable {
    /**
     * This lambda is not written to the Parcel, so a copy rebuilt from a Parcel gets the empty
     * default instead of the caller's callback.
     */
    @IgnoredOnParcel
    var function: () -> Unit = {}

    val needVerification: Boolean
        get() = action == ACTION_IS_NOT_VERIFIED

    val needRegister: Boolean
        get() = action == ACTION_REGISTER

    val needsAutoLogin: Boolean
        get() = action == ACTION_AUTO_LOGIN

    val needsManualLogin: Boolean
        get() = action == ACTION_LOGIN

    /**
     * Even with the CALL_ON_CLICK action, this is false unless showError finds non-empty visible
     * text.
     */
    val mustCall: Boolean
        get() = action == ACTION_CALL_ON_CLICK && showError

    val noDoubleOptIn: Boolean
        get() = action == ACTION_ON_DELIVERY_ADD_ADDRESS

    /* ---------------------------------------------------------------------------------------------
     * DEAL WITH JCC RESPONSE
     * -------------------------------------------------------------------------------------------*/

    val containsError: Boolean
        get() = error?.visible != null

    /**
     * An empty string counts as absent here, while containsError is true for any non-null
     * error.visible, even "". So a reply can contain an error yet not show it.
     */
    val showError: Boolean
        get() = error?.visible.isNullOrEmpty().not() || visible.isNullOrEmpty().not()

    val showWarning: Boolean
        get() = warning != null

    val needRenewPassword: Boolean
        get() = containsError.not() && action == ACTION_RENEW_PASSWORD

    val noOrder: Boolean
        get() = status == STATUS_NO_ORDER

    /**
     * The status is uppercased before the comparison, so "pending" matches. A null status also
     * counts as pending.
     */
    val isJccTransactionPending: Boolean
        get() = containsError.not() && ((status?.uppercase() == STATUS_TRANSACTION_PENDING) || (status == null))

    val isTransactionPending: Boolean
        get() = if (containsError.not()) {
            status == STATUS_TRANSACTION_PENDING
                    || status?.uppercase() == STATUS_TRANSACTION_PENDING
                    || status == null
        } else {
            false
        }

    val isSuccess: Boolean
        get() = if (containsError.not()) {
            // "success" matches through uppercase(), but COMPLETED must match exactly, so
            // "COMPLETED" fails. With no error, a null status counts as success.
            status == SUCCESS
                    || status?.uppercase() == SUCCESS
                    || status == null
                    || status == COMPLETED
        } else {
            false
        }

    val isNotVerified: Boolean
        get() = status == STATUS_UNVERIFIED

    /**
     * This needs containsError while isSuccess needs its negation, so the two are never both true
     * for one reply.
     */
    val isTransactionFailed: Boolean
        get() = containsError && (status == STATUS_TRANSACTION_FAILED || status == null)

    @Parcelize
    data class Message(
            @SerializedName("visible")
            @Expose val visible: String? = null
    ) : Parcelable

    companion object {
        const val COMPLETED = "Completed"
        const val STATUS_OK = "OK"
        const val STATUS_NO_ORDER = "NOORDER"
        const val STATUS_TRANSACTION_FAILED = "FAILED"
        const val STATUS_TRANSACTION_PENDING = "PENDING"
        const val STATUS_UNVERIFIED = "UNVERIFIED"
        const val SUCCESS = "SUCCESS"

        const val ACTION_LOGIN = "LOGIN"
        const val ACTION_REGISTER = "REGISTER"
        const val ACTION_AUTO_LOGIN = "AUTO_LOGIN"
        const val ACTION_IS_NOT_VERIFIED = "IS_NOT_VERIFIED"
        const val ACTION_CALL_ON_CLICK = "CALL_ON_CLICK"
        const val ACTION_RENEW_PASSWORD = "RENEW_PASSWORD"

        const val ACTION_ON_DELIVERY_ADD_ADDRESS = "ON_DELIVERY_ADD_ADDRESS"

    }

}

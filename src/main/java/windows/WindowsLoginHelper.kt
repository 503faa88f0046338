package windows

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quavebex.dominos.R

/**
 * Signs in with a Microsoft (Windows Live) account: the account's sign-in page opens in a dialog
 * (OAuth 2.0, token flow), and the access token it returns is handed to the callback. Closing the
 * dialog cancels. The app's client id there is the setting windows_live_client_id.
 */
class WindowsLoginHelper {

    interface Callback {
        fun onSuccess(token: String)
        fun onError(error: String)
        fun onCancel()
    }

    private var dialog: Dialog? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun show(activity: Activity, callback: Callback) {
        var finished = false
        val webView = WebView(activity)
        webView.settings.javaScriptEnabled = true
        val loginDialog = Dialog(activity)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                if (!url.toString().startsWith(REDIRECT_URI)) return false
                // The answer comes in the redirect's fragment: access_token=... or error=...
                val answer = Uri.parse("$REDIRECT_URI?" + (url.fragment ?: url.query ?: ""))
                val token = answer.getQueryParameter("access_token")
                finished = true
                loginDialog.dismiss()
                if (token != null) {
                    callback.onSuccess(token)
                } else {
                    callback.onError(answer.getQueryParameter("error_description") ?: answer.getQueryParameter("error") ?: "")
                }
                return true
            }
        }
        loginDialog.setContentView(webView)
        loginDialog.setOnDismissListener { if (!finished) callback.onCancel() }
        dialog = loginDialog
        loginDialog.show()
        webView.loadUrl(
            Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("client_id", activity.getString(R.string.windows_live_client_id))
                .appendQueryParameter("scope", SCOPE)
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .build()
                .toString()
        )
    }

    /** Forgets the signed-in account: the sign-in page's cookies are removed. */
    fun logOut() {
        dialog?.dismiss()
        dialog = null
        CookieManager.getInstance().removeAllCookies(null)
    }

    private companion object {
        const val AUTHORIZE_URL = "https://login.live.com/oauth20_authorize.srf"
        const val REDIRECT_URI = "https://login.live.com/oauth20_desktop.srf"
        const val SCOPE = "wl.signin wl.emails"
    }
}

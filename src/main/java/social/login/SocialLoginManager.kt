/*
 * Runs Facebook or Windows login and reports the outcome to one registered listener. Each login
 * call records its provider, and onActivityResult forwards results only while that provider is
 * Facebook. A Facebook success triggers a Graph profile request. The returned JSON is encrypted
 * with CryptoHelper and a fresh IV, and the listener gets the ciphertext plus the IV bytes. A
 * Windows success passes the raw token with no IV.
 */
package social.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import com.facebook.FacebookCallback
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject
import security.CryptoHelper
import windows.WindowsLoginHelper

class SocialLoginManager  {

    /**
     * Stays null until loginWithFacebook runs, and activity results that arrive before then are
     * dropped.
     */
    private  var callbackManager: CallbackManager?=null

    /**
     * setListener clears the list first, so at most one listener is ever notified.
     */
    private val listeners: MutableList<SocialLoginListener> = ArrayList()

    fun setListener(listener: SocialLoginListener) {
        listeners.clear()
        listeners.add(listener)
    }

    /**
     * The last login call decides this value, so a Windows login after a Facebook one stops
     * Facebook results from being forwarded.
     */
    private var provider: Provider = Provider.NONE
    private var windowsLoginManager: WindowsLoginHelper? = null
    fun logOut() {


        // The Windows helper is logged out only if a Windows login has created one.
        LoginManager.getInstance().logOut()
        windowsLoginManager?.logOut()
    }

    enum class Provider {
        GOOGLE,
        FACEBOOK,
        WINDOWS,
        NONE
    }


    fun onActivityResult(resultCode: Int, data: Intent?) {
        when (provider) {
            // The request code is always passed as 0, whatever request produced the result.
            Provider.FACEBOOK -> callbackManager?.onActivityResult(0, resultCode, data)
            else -> {}
        }
    }

    fun loginWithFacebook(fragment: Fragment) {
        provider = Provider.FACEBOOK

        // A new callback manager is made on each call and registered on the shared LoginManager,
        // so results go to the newest one.
        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                notifyFacebookCancelled()
            }

            override fun onError(exception: FacebookException) {
                notifyFacebookError(exception.message)
            }

            override fun onSuccess(loginResult: LoginResult) {
                fetchFacebookProfile(loginResult.accessToken)
            }
        })

        // With no token, or when accessToken.isExpired is true, the session is cleared and login starts
        // again with the same permissions. Otherwise the existing token is reused to fetch the
        // profile without a new login.
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken == null) {
            LoginManager.getInstance().logOut()
            callbackManager?.let {
                LoginManager.getInstance().logInWithReadPermissions(fragment, it, listOf("email", "public_profile"))
            }
        } else if (accessToken.isExpired) {
            LoginManager.getInstance().logOut()
            AccessToken.expireCurrentAccessToken()
            callbackManager?.let {
                LoginManager.getInstance().logInWithReadPermissions(fragment, it, listOf("email", "public_profile"))
            }
        } else {
            fetchFacebookProfile(accessToken)
        }
    }
    fun registerLaunchers(fragment: Fragment, results: ActivityResultLauncher<*>, scope: LifecycleCoroutineScope) {
    }

    fun loginWithWindows(fragment: Fragment) {

        provider = Provider.WINDOWS

        // Each Windows login replaces the helper, so logOut acts only on the most recent one.
        windowsLoginManager=WindowsLoginHelper()
        windowsLoginManager?.show(fragment.requireActivity(),object : WindowsLoginHelper.Callback {
            override fun onSuccess(token: String) {
                listeners.forEach {
                    // Windows success uses type "windowslive" with the token as given and a null
                    // IV.
                    it.onLoginSuccess(
                        "windowslive",
                        token,
                        null
                    )
                }

            }
            override fun onError(error: String) {
               notifyWindowsError(error)
            }
            override fun onCancel() {
                notifyWindowsCancelled()
            }

        })
    }
    private fun fetchFacebookProfile(token: AccessToken) {
        // The Graph response object is ignored, and only the JSON is used. A null JSON is treated
        // as an error downstream.
        val request = GraphRequest.newMeRequest(token) { jsonObject, _ ->
            onProfileFetched(
                jsonObject
            )
        }

        val parameters = Bundle().apply {
            // Only the id, first and last name, and email fields are requested from the profile.
            putString("fields", "id, first_name, last_name, email")
        }
        request.parameters = parameters
        // The request runs asynchronously, so the listener is notified later, from the request
        // callback.
        request.executeAsync()
    }

    private fun onProfileFetched(jsonObject: JSONObject?) {
        // A null profile is reported to listeners as an error.
        if (jsonObject != null) {
            try {
                // The key bytes are the UTF-8 encoding of CryptoHelper's password. A new IV is
                // made on every fetch, and its bytes go out with the ciphertext so the receiver
                // can decrypt.
                val password = CryptoHelper.getAPass()
                val passwordBytes = password.toByteArray(Charsets.UTF_8)
                val ivkey = CryptoHelper.createIv()
                val profile = CryptoHelper.encrypt(jsonObject, passwordBytes, ivkey)
                listeners.forEach {
                    it.onLoginSuccess(
                        "facebook",
                        profile,
                        ivkey.iv
                    )
                }
            } catch (e: Exception) {
                // Failures here are printed and reported to listeners as an error.
                e.printStackTrace()
                // The listener gets the exception's message, which may be null. A missing profile
                // below is also reported with a null message.
                notifyFacebookError(e.message)
            }
        } else {
            notifyFacebookError(null)
        }
    }

    /**
     * Cancel and error from both providers reach the same listener methods, so a listener cannot
     * tell which provider sent them.
     */
    private fun notifyFacebookCancelled()
    {
        listeners.forEach { it.onLoginCancel() }
    }
    private fun notifyWindowsCancelled()
    {
        listeners.forEach { it.onLoginCancel() }
    }

    private fun notifyFacebookError(error: String?) {
        listeners.forEach { it.onLoginError(error) }
    }
private fun notifyWindowsError(error: String) {
    listeners.forEach { it.onLoginError(error) }
}


}

package social.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.n_2
import callback.LoginCallback
import callback.LoginCallbackManager
import com.facebook.FacebookException
import com.facebook.a_2
import com.facebook.j_2
import com.facebook.login.C_2
import com.facebook.login.E_2
import org.json.JSONObject
import security.CryptoHelper
import windows.WindowsLoginHelper

class SocialLoginManager  {

    private  var callbackManager: LoginCallbackManager?=null

    private val listeners: MutableList<SocialLoginListener> = ArrayList()

    fun setListener(listener: SocialLoginListener) {
        // Setting a listener replaces any earlier one, so at most one listener is held.
        listeners.clear()
        listeners.add(listener)
    }

    /**
     * Holds the provider of the last login started. onActivityResult forwards results only for
     * FACEBOOK.
     */
    private var provider: Provider = Provider.NONE
    private var windowsLoginManager: WindowsLoginHelper? = null
    fun logOut() {


        // The Facebook session is always cleared. Windows is logged out only if a Windows login
        // was started.
        C_2.c().m()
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
            Provider.FACEBOOK -> callbackManager?.onActivityResult(0, resultCode, data)
            else -> {}
        }
    }

    fun loginWithFacebook(fragment: Fragment) {
        provider = Provider.FACEBOOK

        // Each Facebook login gets a new callback manager, which replaces the previous one.
        callbackManager = LoginCallbackManager.Factory.create()

        C_2.c().q(callbackManager, object : LoginCallback<E_2> {
            override fun onCancel() {
                notifyFacebookCancelled()
            }

            override fun onError(exception: FacebookException) {
                notifyFacebookError(exception.message)
            }

            override fun onSuccess(loginResult: E_2) {
                fetchFacebookProfile(loginResult.a())
            }
        })

        // With no token, or when accessToken.o() is true, the session is cleared and login starts
        // again with the same permissions. Otherwise the existing token is reused to fetch the
        // profile without a new login.
        val accessToken = a_2.e()
        if (accessToken == null) {
            C_2.c().m()
            callbackManager?.let {
                C_2.c().k(fragment, it, listOf("email", "public_profile"))
            }
        } else if (accessToken.o()) {
            C_2.c().m()
            a_2.h()
            callbackManager?.let {
                C_2.c().k(fragment, it, listOf("email", "public_profile"))
            }
        } else {
            fetchFacebookProfile(accessToken)
        }
    }
    fun registerLaunchers(fragment: Fragment, results: ActivityResultLauncher<*>, scope: n_2) {
    }

    fun loginWithWindows(fragment: Fragment) {

        provider = Provider.WINDOWS

        // Each Windows login creates a new helper, and logOut only reaches the latest one.
        windowsLoginManager=WindowsLoginHelper()
        windowsLoginManager?.show(fragment.requireActivity(),object : WindowsLoginHelper.Callback {
            override fun onSuccess(token: String) {
                listeners.forEach {
                    // The Windows token is passed on unencrypted, so no IV is sent.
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
    private fun fetchFacebookProfile(token: a_2) {
        val request = j_2.y(token) { jsonObject, _ ->
            onProfileFetched(
                jsonObject
            )
        }

        val parameters = Bundle().apply {
            // The requested profile fields are given as one comma-separated string.
            putString("fields", "id, first_name, last_name, email")
        }
        request.G(parameters)
        request.l()
    }

    private fun onProfileFetched(jsonObject: JSONObject?) {
        // A null profile notifies no listener, so the caller gets neither success nor error.
        if (jsonObject != null) {
            try {
                val password = CryptoHelper.getAPass()
                val passwordBytes = password.toByteArray(Charsets.UTF_8)
                val ivkey = CryptoHelper.createIv()
                // The profile JSON is encrypted with a fresh IV. That IV is sent with the result
                // because decryption needs it.
                val profile = CryptoHelper.encrypt(jsonObject, passwordBytes, ivkey)
                listeners.forEach {
                    it.onLoginSuccess(
                        "facebook",
                        profile,
                        ivkey.iv
                    )
                }
            } catch (e: Exception) {
                // Failures here are only printed, and listeners are not told of them.
                e.printStackTrace()
            }
        }
    }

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

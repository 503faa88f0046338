/*
 * Login outcome callbacks whose bodies are empty by default, so implementers override only what
 * they need.
 */
package social.login

interface SocialLoginListener {
    fun onLoginSuccess(type: String, token: String?, iv: ByteArray? = null) {}

    fun onLoginCancel() {}

    fun onLoginError(error: String?) {}
}

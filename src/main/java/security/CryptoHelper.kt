package security

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * Encrypts the Facebook profile the app sends to the backend at social sign-in: AES-CBC
 * (PKCS#5 padding) with the key the backend shares, under a fresh IV that travels with the
 * token; the token is the Base64 of the encrypted profile JSON.
 */
object CryptoHelper {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    /** The key shared with the backend (32 bytes: AES-256). */
    fun getAPass(): String = "dominos-facebook-profile-key-256"

    fun createIv(): IvParameterSpec = IvParameterSpec(ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) })

    fun encrypt(json: JSONObject, key: ByteArray, iv: IvParameterSpec): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), iv)
        val encrypted = cipher.doFinal(json.toString().toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
}

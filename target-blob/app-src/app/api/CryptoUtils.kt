package app.api

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The body cipher of the API protocol: AES/CBC/PKCS5Padding, bodies sent as Base64 text. Key and
 * IV come from the setting api.cipher.key (Base64 of 32 bytes: 16 of key, then 16 of IV), which
 * the API server shares.
 */
object CryptoUtils {
    fun createCipher(mode: Int): Cipher {
        val setting = System.getProperty("api.cipher.key") ?: throw IllegalStateException("api.cipher.key is not set")
        val secret = Base64.getDecoder().decode(setting)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(secret, 0, 16, "AES"), IvParameterSpec(secret, 16, 16))
        return cipher
    }

    fun decrypt(text: String): ByteArray =
        createCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim()))
}

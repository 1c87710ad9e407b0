/*
 * Verifies a purchase's signed data against a Base64 X.509 RSA public key with SHA1withRSA. Y
 * first rejects a missing key or empty input, then decodes the key and the signature and runs the
 * check. Every failure is logged as a security warning and returns false, except a badly encoded
 * key, which is thrown as IOException.
 */
package e3

import android.util.Base64
import app.core.AppLogger
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase was signed by Google Play with the app's licence key.
 *
 * The app's licence key (Play Console, "Licensing") is not part of these sources, so
 * [BASE64_PUBLIC_KEY] is empty and no purchase passes the check.
 */
object r2 {
    private const val BASE64_PUBLIC_KEY = ""
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /** True only when [signature] is a valid signature of [signedData]. */
    @JvmStatic
    @Throws(IOException::class)
    fun Y(signedData: String, signature: String): Boolean {
        if (BASE64_PUBLIC_KEY.isEmpty()) {
            AppLogger.logSecurityWarning { "Purchase verification failed: no licence key" }
            return false
        }
        if (signedData.isEmpty() || signature.isEmpty()) {
            AppLogger.logSecurityWarning { "Purchase verification failed: missing data" }
            return false
        }
        // The key is decoded again on each call; nothing is cached between calls.
        return verify(generatePublicKey(BASE64_PUBLIC_KEY), signedData, signature)
    }

    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey =
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and the key
            // factory throws on a key that is not X.509 RSA; both reach the caller as IOException.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: GeneralSecurityException) {
            throw IOException("Invalid key specification: $e")
        } catch (e: IllegalArgumentException) {
            throw IOException("Invalid key encoding: $e")
        }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            AppLogger.logSecurityWarning { "Base64 decoding failed." }
            return false
        }
        return try {
            val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
            verifier.initVerify(publicKey)
            // Kotlin's toByteArray uses UTF-8, so the bytes checked are the UTF-8 encoding of
            // signedData.
            verifier.update(signedData.toByteArray())
            // verify returns false for a signature that does not match, and throws
            // SignatureException for a malformed one, which the catch turns into false.
            val valid = verifier.verify(signatureBytes)
            if (!valid) AppLogger.logSecurityWarning { "Signature verification failed." }
            valid
        } catch (e: GeneralSecurityException) {
            AppLogger.logSecurityWarning { "Signature verification failed: $e" }
            false
        }
    }
}

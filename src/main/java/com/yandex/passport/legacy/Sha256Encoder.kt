/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as URL-safe Base64 with no
 * padding or line breaks.
 */
package com.yandex.passport.legacy

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@java.lang.Deprecated
object Sha256Encoder {
    private val algorithm = "SHA-256"
    private val charsetName = "utf8"

    @JvmStatic
    fun sha256Base64(source: String): String {
        return try {
            val md = MessageDigest.getInstance(algorithm)
            encodeBase64(
                md.digest(source.toByteArray(Charset.forName(charsetName)))
            )
        } catch (e: UnsupportedEncodingException) {
            // Both lookup failures are rethrown unchecked, so callers need no checked-exception
            // handling.
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    fun encodeBase64(byteArray: ByteArray): String {
        // URL_SAFE uses '-' and '_' instead of '+' and '/'; a 32-byte digest becomes 43
        // characters.
        return Base64.encodeToString(byteArray, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}

package com.yandex.passport.internal.util

import java.security.MessageDigest

/**
 * A token's fingerprint for reports, so that no report carries the token itself.
 */
object TokenHashing {
    /** The first 16 hex digits of the token's SHA-256 (null: no token). */
    fun hash(token: String?): String? = token?.let {
        MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).joinToString("") { byte -> "%02x".format(byte) }.take(16)
    }
}

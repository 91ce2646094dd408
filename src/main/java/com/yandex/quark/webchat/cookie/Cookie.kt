/*
 * Models one cookie that can be written as Set-Cookie text and read back from such text or from a
 * piece of a Cookie header.
 */
package com.yandex.quark.webchat.cookie

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** One cookie; [toString] gives its Set-Cookie text. */
data class Cookie(
    val name: String,
    val value: String,
    val expires: Date? = null,
    val domain: String? = null,
    val path: String? = null,
    val secure: Boolean = false,
    val httpOnly: Boolean = false,
) {
    override fun toString(): String = buildString {
        append(name).append('=').append(value)
        expires?.let { append("; Expires=").append(dateFormat().format(it)) }
        domain?.let { append("; Domain=").append(it) }
        path?.let { append("; Path=").append(it) }
        if (secure) append("; Secure")
        if (httpOnly) append("; HttpOnly")
    }

    companion object {
        /**
         * A new formatter is made on each call because SimpleDateFormat is not thread-safe. Dates
         * are always written and read in GMT with US day and month names.
         */
        private fun dateFormat() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

        /** Reads a Set-Cookie (or Cookie) text; null when it has no name=value pair. */
        fun parse(text: String): Cookie? {
            val parts = text.split(';').map { it.trim() }
            val first = parts.firstOrNull() ?: return null
            val eq = first.indexOf('=')
            // A missing or leading '=' means there is no name, so both "=x" and "flag" give null.
            if (eq <= 0) return null
            var cookie = Cookie(first.substring(0, eq).trim(), first.substring(eq + 1).trim())
            for (attr in parts.drop(1)) {
                val key = attr.substringBefore('=').trim().lowercase(Locale.US)
                // An attribute with no '=' gets an empty value, so "Secure" and "secure=anything"
                // both set the flag.
                val v = attr.substringAfter('=', "").trim()
                // A date that fails to parse leaves expires null instead of failing the whole
                // cookie. Unknown attributes are skipped.
                cookie = when (key) {
                    "expires" -> cookie.copy(expires = runCatching { dateFormat().parse(v) }.getOrNull())
                    "domain" -> cookie.copy(domain = v)
                    "path" -> cookie.copy(path = v)
                    "secure" -> cookie.copy(secure = true)
                    "httponly" -> cookie.copy(httpOnly = true)
                    else -> cookie
                }
            }
            return cookie
        }
    }
}

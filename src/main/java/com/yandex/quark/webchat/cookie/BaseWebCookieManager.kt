/*
 * Lets a subclass supply only raw get and set over cookie header text. Reading splits that text on
 * semicolons and parses each piece; writing sends the cookie's Set-Cookie text.
 */
package com.yandex.quark.webchat.cookie

import android.net.Uri

/** A cookie manager over a store that speaks raw cookie header text. */
abstract class BaseWebCookieManager : WebCookieManager {
    protected abstract fun getRawCookies(url: Uri): String?
    protected abstract fun setRawCookie(url: Uri, cookie: String, onResult: (Boolean) -> Unit)

    override fun getCookies(url: Uri): List<Cookie> {
        val raw = getRawCookies(url) ?: return emptyList()
        // Pieces that don't parse, such as empty ones, are dropped.
        return raw.split(';').mapNotNull { Cookie.parse(it) }
    }

    override fun setCookie(url: Uri, cookie: Cookie, onResult: (Boolean) -> Unit) {
        setRawCookie(url, cookie.toString(), onResult)
    }
}

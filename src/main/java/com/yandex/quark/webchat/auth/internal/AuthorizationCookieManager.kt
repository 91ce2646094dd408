package com.yandex.quark.webchat.auth.internal

import android.net.Uri
import com.yandex.quark.logger.Logger
import com.yandex.quark.webchat.cookie.Cookie
import com.yandex.quark.webchat.cookie.WebCookieManager
import com.yandex.quark.webchat.cookie.internal.removeCookieByName
import com.yandex.quark.webchat.cookie.internal.setCookie

/**
 * Keeps the cookies a sign-in set: they go into the web view's store for the web chat URL, and a
 * reset takes exactly those out again.
 */
internal class AuthorizationCookieManager(
    private val cookieManager: WebCookieManager,
    private val logger: Logger,
) {
    private val setCookies = mutableMapOf<String, Uri>()

    suspend fun setAuthorizationCookies(url: Uri, cookies: List<Cookie>) {
        for (cookie in cookies) {
            if (cookieManager.setCookie(url, cookie)) {
                synchronized(setCookies) { setCookies[cookie.name] = url }
            } else {
                logger.warn(TAG, "Cookie ${cookie.name} was not set")
            }
        }
        cookieManager.flush()
    }

    suspend fun resetAuthorizationCookies() {
        val cookies = synchronized(setCookies) { setCookies.toMap().also { setCookies.clear() } }
        for ((name, url) in cookies) {
            cookieManager.removeCookieByName(url, name)
        }
        cookieManager.flush()
    }

    private companion object {
        const val TAG = "AuthorizationCookies"
    }
}

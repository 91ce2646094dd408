/*
 * Suspending wrappers over the callback-based cookie API. setCookie suspends until the callback
 * delivers its Boolean. removeCookieByName deletes a named cookie by overwriting it with an empty
 * value that expires at the epoch, then waits for that write.
 */
package com.yandex.quark.webchat.cookie.internal

import android.net.Uri
import com.yandex.quark.webchat.cookie.Cookie
import com.yandex.quark.webchat.cookie.WebCookieManager
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun WebCookieManager.removeCookieByName(
    url: Uri,
    cookieName: String
): Boolean {
    val cookie = getCookies(url).find { it.name == cookieName }

    return if (cookie != null) {
        val emptyCookieWithPastExpiration = cookie.copy(
            value = "",
            expires = Date(0)
        )

        setCookie(url, emptyCookieWithPastExpiration)
    } else {
        // When no cookie with that name exists for the URL, nothing is written and the result is
        // false.
        false
    }
}

internal suspend fun WebCookieManager.setCookie(url: Uri, cookie: Cookie): Boolean {
    return suspendCancellableCoroutine { continuation ->
        setCookie(url, cookie) {
            continuation.resume(it)
        }
    }
}

/*
 * Signs a web chat in by sending a GET to an authorization URL with the cookies already held for
 * the chat URL, then storing the cookies that response sets. login makes the call on the IO
 * dispatcher and accepts either a success or a redirect status. It then passes the parsed
 * Set-Cookie values to the authorization cookie manager on the main dispatcher. logout only asks
 * that manager to reset its authorization cookies, and failures come back as an internal client
 * error result.
 */
package com.yandex.quark.webchat.auth.internal

import android.net.Uri
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.errors.internalClientError
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok
import com.yandex.quark.webchat.cookie.Cookie
import com.yandex.quark.webchat.cookie.WebCookieManager
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.OkHttpClient

internal class WebAuthorizer(
    internal val authorizationCookieManager: AuthorizationCookieManager,
    private val cookieManager: WebCookieManager,
    private val dispatchers: Dispatchers = Dispatchers.default(),
) {

    // Redirects are not followed; a redirect response is accepted as is.
    private val httpClient by lazy { OkHttpClient.Builder().followRedirects(false).build() }

    /**
     * Joins cookies into one header, so a=1 and b=2 give "a=1; b=2"; an empty list adds no Cookie
     * header at all.
     */
    private fun Request.Builder.addCookies(cookies: List<Cookie>): Request.Builder =
        apply {
            if (cookies.isNotEmpty()) {
                addHeader("Cookie", cookies.joinToString("; ") { "${it.name}=${it.value}" })
            }
        }

    private suspend fun callAuthUrl(authUrl: Uri, cookies: List<Cookie>): kotlin.Result<Response> =
        runInterruptible {
            runCatching {
                val request = Request.Builder()
                    .get()
                    .url(authUrl.toString())
                    .addCookies(cookies)
                    .build()
                httpClient.newCall(request).execute()
            }
        }

    suspend fun login(authorizationUrl: Uri, webChatUrl: Uri): Result<Unit, QuarkError> =
        withContext(dispatchers.io()) {
            val cookies = cookieManager.getCookies(webChatUrl)
            val response = callAuthUrl(authorizationUrl, cookies)
                .getOrElse {
                    return@withContext internalClientError(
                        AuthorizationErrorReason.FailedToCallAuthorizationUrl,
                        "Failed to login ${it.message}",
                    )
                }
            // use closes the response on every path, including the early error return.
            response.use {
                // Since redirects are not followed, a 3xx arrives here unfollowed and is accepted,
                // so its Set-Cookie headers are still read.
                if (!it.isSuccessful && !it.isRedirect) {
                    return@withContext internalClientError(
                        AuthorizationErrorReason.FailedToCallAuthorizationUrl,
                        "Failed to login with response code: ${it.code}",
                    )
                }
                processResponseHeaders(it.headers, webChatUrl)
            }
            ok()
        }

    private suspend fun processResponseHeaders(headers: Headers, webChatUrl: Uri): Unit =
        withContext(dispatchers.main()) {
            // Set-Cookie values for which Cookie.parse returns null are dropped, and the rest are
            // stored under the chat URL, not the authorization URL.
            val cookies = headers.values(SET_COOKIE_HEADER).mapNotNull { Cookie.parse(it) }
            authorizationCookieManager.setAuthorizationCookies(webChatUrl, cookies)
        }

    suspend fun logout(): Result<Unit, QuarkError> {
        authorizationCookieManager.resetAuthorizationCookies()
        return ok()
    }

    private companion object {
        private const val SET_COOKIE_HEADER = "Set-Cookie"
    }
}

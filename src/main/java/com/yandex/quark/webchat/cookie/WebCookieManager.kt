package com.yandex.quark.webchat.cookie

import android.net.Uri
import com.yandex.quark.logger.Logger
import com.yandex.quark.logger.impl.NullLogger
import com.yandex.quark.webchat.cookie.internal.SystemWebCookieManager

/** The cookies the web chat page sees. */
interface WebCookieManager {
    fun getCookies(url: Uri): List<Cookie>
    fun setCookie(url: Uri, cookie: Cookie, onResult: (Boolean) -> Unit)
    fun removeAllCookies(onResult: (Boolean) -> Unit)
    fun flush()

    companion object {
        /** The web view's own cookie store. */
        @Suppress("UNUSED_PARAMETER")
        fun system(logger: Logger = NullLogger()): WebCookieManager = SystemWebCookieManager()
    }
}

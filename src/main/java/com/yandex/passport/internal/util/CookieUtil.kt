package com.yandex.passport.internal.util

import android.webkit.CookieManager

/** The cookies the web view keeps for a page. */
internal object CookieUtil {

    /** The cookie header for [url], or null when the web view keeps none for it. */
    fun getCookies(url: String): String? = CookieManager.getInstance().getCookie(url)
}

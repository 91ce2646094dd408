/*
 * Swaps a URL's host for a custom one and keeps any user info and port. An unspecified or blank
 * host returns the URL unchanged.
 */
package com.yandex.quark.configuration

import android.net.Uri

fun Host.applyToUrl(url: Uri): Uri {
    val essentialHost = when (this) {
        is Host.Custom -> value.takeIf { it.isNotBlank() }
        Host.Unspecified -> null
    }
    // return default url
        ?: return url
    return with(StringBuilder()) {
        if (!url.userInfo.isNullOrEmpty()) {
            append(url.userInfo)
            append("@")
        }
        append(essentialHost)
        // Uri reports -1 when no port is set, so no colon is added.
        if (url.port != -1) {
            append(":")
            append(url.port)
        }
        url.buildUpon()
            .encodedAuthority(toString())
            .build()
    }
}

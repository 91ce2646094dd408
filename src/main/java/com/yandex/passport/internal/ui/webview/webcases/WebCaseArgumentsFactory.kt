/*
 * Packs a web case's arguments into the Bundle that WebViewActivity reads from its case-data extra
 * under these keys. The activity reads back the title and the cookie URL, and uses the frontend's
 * profile page when no cookie URL is present.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.os.Bundle

/**
 * The arguments of a web case, as WebViewActivity's extras carry them.
 */
object WebCaseArgumentsFactory {
    const val KEY_COOKIE_URL = "web-case-cookie-url"
    const val KEY_TITLE = "web-case-title"
    const val KEY_RESULT_REQUIRED = "web-case-result-required"
    const val KEY_ANIMATION_RES = "web-case-animation-res"
    const val KEY_BACKGROUND_RES = "web-case-background-res"
    const val KEY_MESSAGE = "web-case-message"
    const val KEY_BUTTON_TEXT = "web-case-button-text"

    @JvmStatic
    fun create(
        cookieUrl: String?,
        title: String?,
        resultRequired: Boolean,
        animationRes: Int?,
        backgroundRes: Int?,
        message: String?,
        buttonText: String?,
    ): Bundle = Bundle().apply {
        putString(KEY_COOKIE_URL, cookieUrl)
        putString(KEY_TITLE, title)
        putBoolean(KEY_RESULT_REQUIRED, resultRequired)
        // A null resource id writes no entry at all, so a later getInt gets its default value.
        // Null strings are still written, as null values.
        animationRes?.let { putInt(KEY_ANIMATION_RES, it) }
        backgroundRes?.let { putInt(KEY_BACKGROUND_RES, it) }
        putString(KEY_MESSAGE, message)
        putString(KEY_BUTTON_TEXT, buttonText)
    }
}

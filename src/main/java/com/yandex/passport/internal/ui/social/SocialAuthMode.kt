/*
 * Closed set of social authorization modes, each carrying the data that mode needs and a fixed
 * string tag.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent

/**
 * mode is a constant string for each subtype, so a mode can be identified without type checks.
 */
sealed class SocialAuthMode(val mode: String) {
    data class NativeSocial(val nativeSocialIntent: Intent) : SocialAuthMode("native_social")

    data class NativeMail(val nativeSocialIntent: Intent) : SocialAuthMode("native_mail_oauth")

    data class NativeMailPassword(val primaryDisplayName: String?) : SocialAuthMode("native_mail_password")

    data class WebViewSocial(val nativeApplication: String?, val trackId: String?) : SocialAuthMode("webview_social")

    data class BrowserSocial(val nativeApplication: String?) : SocialAuthMode("browser_social")

    /**
     * Objects, because these two modes carry no data.
     */
    object BrowserMail : SocialAuthMode("browser_mail")

    object WebViewMail : SocialAuthMode("webview_mail")
}

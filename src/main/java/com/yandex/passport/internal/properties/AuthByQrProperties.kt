package com.yandex.passport.internal.properties

import android.os.Bundle
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment

/**
 * The QR (TV) sign-in screen's settings: the look of the screen and of the web page it opens, the
 * environment to sign in to, and whether the caller wants the error back instead of a dialog.
 */
class AuthByQrProperties(
    val theme: PassportTheme,
    val environment: Environment,
    val cookieUrl: String?,
    val title: String?,
    val resultRequired: Boolean,
    val animationRes: Int?,
    val backgroundRes: Int?,
    val message: String?,
    val buttonText: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_THEME, theme.name)
        putInt(KEY_ENVIRONMENT, environment.integer)
        putString(KEY_COOKIE_URL, cookieUrl)
        putString(KEY_TITLE, title)
        putBoolean(KEY_RESULT_REQUIRED, resultRequired)
        animationRes?.let { putInt(KEY_ANIMATION_RES, it) }
        backgroundRes?.let { putInt(KEY_BACKGROUND_RES, it) }
        putString(KEY_MESSAGE, message)
        putString(KEY_BUTTON_TEXT, buttonText)
    }

    /** Reads the properties back from a bundle that [toBundle] wrote (an activity's extras). */
    class Factory {
        /** An unknown theme name fails; a missing environment is production. */
        fun fromBundle(bundle: Bundle): AuthByQrProperties = AuthByQrProperties(
            theme = bundle.getString(KEY_THEME)?.let { PassportTheme.valueOf(it) } ?: PassportTheme.FOLLOW_SYSTEM,
            environment = Environment.from(bundle.getInt(KEY_ENVIRONMENT, Environment.PRODUCTION.integer)),
            cookieUrl = bundle.getString(KEY_COOKIE_URL),
            title = bundle.getString(KEY_TITLE),
            resultRequired = bundle.getBoolean(KEY_RESULT_REQUIRED, false),
            animationRes = if (bundle.containsKey(KEY_ANIMATION_RES)) bundle.getInt(KEY_ANIMATION_RES) else null,
            backgroundRes = if (bundle.containsKey(KEY_BACKGROUND_RES)) bundle.getInt(KEY_BACKGROUND_RES) else null,
            message = bundle.getString(KEY_MESSAGE),
            buttonText = bundle.getString(KEY_BUTTON_TEXT),
        )
    }

    companion object {
        const val KEY_THEME = "passport-theme"
        const val KEY_ENVIRONMENT = "passport-environment"
        const val KEY_COOKIE_URL = "passport-cookie-url"
        const val KEY_TITLE = "passport-title"
        const val KEY_RESULT_REQUIRED = "passport-result-required"
        const val KEY_ANIMATION_RES = "passport-animation-res"
        const val KEY_BACKGROUND_RES = "passport-background-res"
        const val KEY_MESSAGE = "passport-message"
        const val KEY_BUTTON_TEXT = "passport-button-text"

        @JvmField
        val factory = Factory()
    }
}

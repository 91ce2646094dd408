package com.yandex.passport.internal.entities

import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.Environment

/**
 * Session cookies that a web sign-in page left for [url] (or [returnUrl]), handed to the backend
 * to get the account's master token.
 */
data class Cookie(
    val environment: Environment,
    val returnUrl: String?,
    val sessionId: String?,
    val cookies: String?,
    val url: String?,
) {
    /** The host the cookies belong to: that of [url], else of [returnUrl]. */
    val host: String?
        get() = (url ?: returnUrl)?.let { android.net.Uri.parse(it).host }

    fun toBundle(): Bundle = Bundle().apply {
        putInt(KEY_ENVIRONMENT, environment.integer)
        putString(KEY_RETURN_URL, returnUrl)
        putString(KEY_SESSION_ID, sessionId)
        putString(KEY_COOKIES, cookies)
        putString(KEY_URL, url)
    }

    companion object {
        private const val KEY_ENVIRONMENT = "passport-cookie-environment"
        private const val KEY_RETURN_URL = "passport-cookie-return-url"
        private const val KEY_SESSION_ID = "passport-cookie-session-id"
        private const val KEY_COOKIES = "passport-cookies"
        private const val KEY_URL = "passport-cookie-page-url"

        @JvmStatic
        fun create(environment: Environment, returnUrl: String?, cookies: String?): Cookie =
            Cookie(environment, returnUrl, null, cookies, null)

        /** The cookie a bundle carries, or null when it carries none. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): Cookie? =
            if (bundle.containsKey(KEY_COOKIES)) {
                Cookie(
                    Environment.from(bundle.getInt(KEY_ENVIRONMENT, Environment.PRODUCTION.integer)),
                    bundle.getString(KEY_RETURN_URL),
                    bundle.getString(KEY_SESSION_ID),
                    bundle.getString(KEY_COOKIES),
                    bundle.getString(KEY_URL),
                )
            } else {
                null
            }

        /** The cookie of a web view's result; a result without one fails. */
        @JvmStatic
        fun fromIntent(intent: Intent): Cookie =
            fromBundle(checkNotNull(intent.extras)) ?: throw IllegalStateException("no cookie in the result")
    }
}

package com.yandex.passport.api

import com.yandex.passport.internal.entities.Uid

/**
 * How a sign-in screen (the bouncer) ends, as its renderer hands it to ActivityLauncher.finish:
 * an account signed in, cancelled, failed with an exception, forbidden, or an address to open.
 */
sealed class LoginOptions {
    data class Success(
        val uid: Uid,
        val accountType: Int,
        val loginAction: PassportLoginAction,
        val additionalData: String?,
        val language: String?,
        val additionalActionResponse: AdditionalActionResponse?,
    ) : LoginOptions()

    object Cancelled : LoginOptions()

    data class Exception(val throwable: Throwable) : LoginOptions()

    object Forbidden : LoginOptions()

    data class OpenUrl(val url: String, val purpose: String) : LoginOptions()
}

package com.yandex.passport.internal.ui

import android.net.Uri
import com.yandex.passport.internal.Environment

/**
 * An account's authorization page: [url] signs the browser in as the account, on the frontend
 * [frontendUri] of the account's [environment].
 */
internal data class AuthorizationUrlResult(
    val url: String,
    val frontendUri: Uri,
    val environment: Environment,
)

package com.yandex.passport.internal.network.response

/**
 * The backend's answer to an authorization URL request: the track to sign the web page in with and
 * the frontend host that serves it (null where the backend does not name one).
 */
data class AuthUrlResult(
    val trackId: String,
    val host: String?,
)

package com.yandex.passport.internal.network.response

/**
 * The backend's answer to the login SDK request: the token issued to the application (null where the
 * backend issues none).
 */
data class LoginSdkResult(
    val token: String?,
)

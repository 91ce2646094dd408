package com.yandex.passport.internal.ui.authsdk

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

/**
 * What the calling application asks of the auth SDK: its client id and response type, the sign-in
 * settings to pick the account with (and the account to start from), where the result goes, and
 * whether a JWT is wanted and auto-accept is asked for (the permissions screen shows only when the
 * backend needs an accept).
 */
class AuthSdkProperties(
    val clientId: String,
    val responseType: String,
    val loginProperties: LoginProperties,
    val uid: Uid?,
    val callerAppId: String?,
    val callerFingerprint: String?,
    val redirectUri: String?,
    val turboAppIdentifier: String?,
    val isJwtRequested: Boolean,
    val isAutoAccept: Boolean,
)

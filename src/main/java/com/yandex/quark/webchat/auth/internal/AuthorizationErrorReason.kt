package com.yandex.quark.webchat.auth.internal

import com.yandex.quark.errors.QuarkError

/** Why signing the web chat in failed. */
internal sealed class AuthorizationErrorReason : QuarkError.InternalClientError.AbstractReason {
    object FailedToCallAuthorizationUrl : AuthorizationErrorReason()
    object FailedToCreateAuthorizationUrl : AuthorizationErrorReason()
}

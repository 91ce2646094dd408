package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.YSError

enum class ExternalErrorKind {
    internal_error, fail_3ds, undefined_challenge, no_email, payment_failed_but_new_attempt_allowed, warning,
    card_validation_invalid_argument, authorization, network, unknown,
}

enum class ExternalErrorTrigger { internal_sdk, mobile_backend, diehard, nspk, unknown }

/** An error that the SDK hands to the host: what went wrong, who caused it, and the backend's code and status. */
open class ExternalConvertibleError(
    val kind: ExternalErrorKind,
    val trigger: ExternalErrorTrigger,
    val code: Int?,
    val status: String?,
    message: String,
) : YSError(message)

/** The payer's token and uid must come together. */
class MobileBackendInvalidAuthorizationError(message: String) :
    ExternalConvertibleError(ExternalErrorKind.authorization, ExternalErrorTrigger.internal_sdk, null, null, message) {
    companion object {
        fun missingOauthToken() = MobileBackendInvalidAuthorizationError("Invalid authorization: missing OAuth token while uid is set")
        fun missingUid() = MobileBackendInvalidAuthorizationError("Invalid authorization: missing uid while OAuth token is set")
        fun exchangeFailed(message: String) = MobileBackendInvalidAuthorizationError("OAuth token exchange failed: $message")
        fun dropFailed(message: String) = MobileBackendInvalidAuthorizationError("Dropping the exchanged OAuth token failed: $message")
    }
}

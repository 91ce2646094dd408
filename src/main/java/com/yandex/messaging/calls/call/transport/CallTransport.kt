/*
 * Defines transport error codes and a listener whose callbacks all default to no-ops, so an
 * implementer overrides only the events it needs.
 */
package com.yandex.messaging.calls.call.transport

import unnamed.RequestId

interface CallTransport {
    enum class ErrorCode {
        BAD_REQUEST,
        CONFLICT,
        BLOCKED_BY_PRIVACY_SETTINGS,
        TIMEOUT,
        UNKNOWN
    }

    interface CallTransportListener {
        fun onDialing() {}
        fun onRinging() {}
        fun onAccepted() {}

        fun onConnected() {}
        fun onEnded() {}

        fun onSuccess(requestId: RequestId) {}
        fun onError(requestId: RequestId, code: ErrorCode) {}
    }
}

package com.yandex.passport.common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the backend sends instead of a result.
 */
sealed interface ErrorData {
    /** What a report tells of the error: its code, the reason given, the backend's request id. */
    data class Details(val code: String?, val reason: String?, val requestId: String? = null)

    val details: Details

    /** `{"status": "error", "errors": [...]}` */
    @Serializable
    data class RequestError(
        val errors: List<BackendError> = emptyList(),
        @SerialName("request_id") val requestId: String? = null,
    ) : ErrorData {
        override val details get() = Details(errors.firstOrNull()?.code, errors.joinToString(), requestId)
    }

    /** An OAuth error: `{"error": "...", "error_description": "..."}` */
    @Serializable
    data class SingleError(
        val error: BackendError,
        @SerialName("error_description") val description: String? = null,
    ) : ErrorData {
        override val details get() = Details(error.code, description)
    }

    /** A failed reply with a status and a description. */
    @Serializable
    data class FailedResponse(val status: String, val description: String? = null) : ErrorData {
        override val details get() = Details(status, description)
    }
}

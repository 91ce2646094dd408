package com.yandex.passport.common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the backend sends instead of a result.
 */
sealed interface ErrorData {
    /** `{"status": "error", "errors": [...]}` */
    @Serializable
    data class RequestError(val errors: List<BackendError> = emptyList()) : ErrorData

    /** An OAuth error: `{"error": "...", "error_description": "..."}` */
    @Serializable
    data class SingleError(
        val error: BackendError,
        @SerialName("error_description") val description: String? = null,
    ) : ErrorData

    /** A failed reply with a status and a description. */
    @Serializable
    data class FailedResponse(val status: String, val description: String? = null) : ErrorData
}

package com.yandex.passport.data.models

import kotlinx.serialization.Serializable

/**
 * The backend's answer to a request for a phone confirmation code (by SMS or call).
 */
@Serializable
data class PhoneConfirmationResult(
    val status: String,
)

package com.yandex.messaging.core.net.entities

/**
 * A custom status preset as the backend carries it: availability (StatusAvailability's value),
 * notification mode (nonzero = muted), emoji and text.
 */
data class UserStatusPresetData(
    val availability: Int,
    val notificationMode: Int,
    val emoji: String,
    val text: String,
)

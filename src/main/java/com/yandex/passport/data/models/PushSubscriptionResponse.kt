package com.yandex.passport.data.models

import kotlinx.serialization.Serializable

/**
 * The backend's reply to a push subscription or unsubscription: its status.
 */
@Serializable
data class PushSubscriptionResponse(val status: String)

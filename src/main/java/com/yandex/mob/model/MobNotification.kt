package com.yandex.mob.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One notification of the Mob server's recent-notifications list: its id and what it asks the SDK
 * to do (null for a type this SDK does not know).
 */
@Serializable
data class MobNotification(
    @SerialName("id")
    val id: String,
    @SerialName("type")
    val type: MobNotificationType? = null,
)

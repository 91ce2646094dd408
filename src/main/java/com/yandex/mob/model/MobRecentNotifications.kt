/*
 * Serializable wrapper whose entries use the serialized name notifications and default to null.
 */
package com.yandex.mob.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobRecentNotifications(
    @SerialName("notifications")
    val entries: List<MobNotification>? = null,
)

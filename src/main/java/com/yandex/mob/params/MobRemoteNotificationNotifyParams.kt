/*
 * Holds a push id, client time string and status, serialized with kotlinx under the keys push_id,
 * client_dttm and status.
 */
package com.yandex.mob.params

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobRemoteNotificationNotifyParams(
    @SerialName("push_id")
    val pushId: String,
    @SerialName("client_dttm")
    val clientTime: String,
    @SerialName("status")
    val status: MobRemoteNotificationStatus
)

/*
 * Lists the statuses for the notify payload; its one constant, Silent, serializes as "silent".
 */
package com.yandex.mob.params

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MobRemoteNotificationStatus(private val description: String) {

    @SerialName("silent")
    Silent("silent")
}

package com.yandex.mob.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The action of a Mob push: add the pushed proxies to the config.
 */
@Serializable
enum class MobRemoteNotificationCommand(val value: String) {
    @SerialName("addToConfig")
    AddToConfig("addToConfig"),
}

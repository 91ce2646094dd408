package com.yandex.mob.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a polled notification asks for: a config update, an availability report or a detailed
 * (traceroute) report.
 */
@Serializable
enum class MobNotificationType(val value: String) {
    @SerialName("updateConfig")
    UpdateConfig("updateConfig"),

    @SerialName("availabilityReport")
    AvailabilityReport("availabilityReport"),

    @SerialName("detailedReport")
    DetailedReport("detailedReport"),
}

/*
 * Maps a user's status preset between its network form and its domain form, and also builds a
 * storage entity from the preset.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.core.net.entities.UserStatusPresetData
import unnamed.CustomStatus
import unnamed.CustomStatusEntity

data class CustomStatusPreset(
    val customStatus: CustomStatus,
    val availability: StatusAvailability,
    val muteNotification: Boolean
) {
    /**
     * An unknown availability value falls back to Default instead of failing, and any nonzero
     * notification mode counts as muted.
     */
    constructor(presetData: UserStatusPresetData) : this(
        CustomStatus(presetData.emoji, presetData.text),
        StatusAvailability.fromValue(presetData.availability) ?: StatusAvailability.Default,
        presetData.notificationMode != 0
    )

    fun toPresetData(): UserStatusPresetData {
        return UserStatusPresetData(
            availability.value,
            when {
                muteNotification -> 1
                else -> 0
            },
            customStatus.emoji,
            customStatus.text
        )
    }

    /**
     * Text comes before emoji here, the reverse of the order toPresetData uses.
     */
    fun toUserStatusEntity(): CustomStatusEntity {
        return CustomStatusEntity(
            0L,
            customStatus.text,
            customStatus.emoji,
            availability.value,
            if (muteNotification) 1 else 0
        )
    }
}

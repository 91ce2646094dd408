/*
 * Turns a stored status entity into the immutable UserStatus domain value, and rejects entities it
 * cannot interpret. Every field has a default, so an empty status can be built without arguments.
 */
package com.yandex.messaging.domain.statuses

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.CustomStatus
import unnamed.UserStatusEntity

data class UserStatus(
    val guid: String = "",
    val timestamp: Long = 0L,
    val availability: StatusAvailability = StatusAvailability.Default,
    val muteNotifications: Boolean = false,
    val duration: Duration = Duration.ZERO,
    val customStatus: CustomStatus? = null
) {

    companion object {
        fun fromEntity(
            guid: String,
            userStatusEntity: UserStatusEntity
        ): UserStatus? {
            // An unrecognised availability value makes the whole entity unusable, so null is
            // returned and no partial status is built.
            val availability = StatusAvailability.fromValue(userStatusEntity.availability) ?: return null
            // A custom status is kept only when both emoji and text are present. Either one
            // missing drops both.
            val customStatus =
                if (userStatusEntity.customEmoji == null || userStatusEntity.customText == null) {
                    null
                } else {
                    CustomStatus(userStatusEntity.customEmoji, userStatusEntity.customText)
                }
            // Only a notification mode of exactly 1 means muted, which is stricter than the
            // preset's nonzero rule. The stored duration is read as seconds.
            return UserStatus(
                guid,
                userStatusEntity.timestamp,
                availability,
                userStatusEntity.notificationMode == 1,
                userStatusEntity.duration.toDuration(DurationUnit.SECONDS),
                customStatus
            )
        }
    }
}

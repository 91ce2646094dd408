/*
 * Serializable pair of a notification id and a timestamp in seconds, with fixed names in its
 * encoded form.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name and the snake_case field names fix the encoded form, so renaming the class or
 * its Kotlin properties leaves encoded data unchanged.
 */
@Serializable
@SerialName("com.yandex.mob.model.MobNotificationCacheEntry")
data class NotificationCacheEntry(
    @SerialName("notification_id")
    val notificationId: String,
    @SerialName("timestamp_sec")
    val timestampSec: Long
) {
    // String form uses the serialized model's name.
    override fun toString(): String =
        "MobNotificationCacheEntry(notificationId=$notificationId, timestampSec=$timestampSec)"
}

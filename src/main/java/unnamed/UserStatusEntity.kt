/*
 * Status data for one guid; internalId and duration default to 0, and the custom text and emoji
 * default to null.
 */
package unnamed

data class UserStatusEntity(
    val internalId: Long = 0L,
    val guid: String,
    val timestamp: Long,
    val availability: Int,
    val notificationMode: Int,
    val duration: Int = 0,
    val customText: String? = null,
    val customEmoji: String? = null,
)

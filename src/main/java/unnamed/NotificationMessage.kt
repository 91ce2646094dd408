/*
 * Immutable data for one notified message: text, history id, time in milliseconds, type and guid,
 * plus optional sender and payloads. displaySeparate defaults to false.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.NotificationMeta
import com.yandex.messaging.internal.entities.MessageData

data class NotificationMessage(
    val text: String?,
    val messageHistoryId: Long,
    val messageTimeMs: Long,
    val type: Int,
    val guid: String,
    val name: String?,
    val mediaData: PersonInfo?,
    val messageData: MessageData?,
    val notificationMeta: NotificationMeta?,
    val displaySeparate: Boolean = false
)

/*
 * Holds an optional MessageReactions value together with a prevVersion number.
 */
package unnamed

import com.yandex.messaging.internal.entities.MessageReactions

data class PendingMessageReactions(
    val prevVersion: Long,
    val reactions: MessageReactions?
)

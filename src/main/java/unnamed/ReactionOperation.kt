package unnamed

import com.yandex.messaging.internal.ServerMessageRef

/**
 * A reaction put on or taken off a message (ReactionsBrick): the message, the reaction's id, the kind
 * ([type] 1 removes, 2 adds) and the message's reactions as they will stand after it (null: unknown).
 */
data class ReactionOperation(
    val messageRef: ServerMessageRef,
    val reaction: Int,
    val type: Int,
    val messageReactions: PendingMessageReactions?,
) : MessageOperation

/*
 * Pairs message reactions, which may be null, with a numeric version.
 */
package unnamed

import com.yandex.messaging.internal.entities.MessageReactions

internal data class VersionedReactions(
    val version: Long,
    val reactions: MessageReactions?
)

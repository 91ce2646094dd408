package unnamed

import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.FullReactionInfo

/**
 * Hears one message's reactions (MessageReactionsObserver, LocalMessageReactionsLoader, ReactionsBrick):
 * the message to react to, the reactions' version, the reactions with the user's marked, the recent
 * users' reactions; or that the message has none to offer (not on the server, forwarded, no chat).
 */
interface ReactionsObserver {
    fun onReactionsChanged(
        refToReact: ServerMessageRef,
        version: Long,
        reactions: List<FullReactionInfo>,
        recentUserReactions: Array<UserReaction>,
    )

    fun onReactionsUnavailable()
}

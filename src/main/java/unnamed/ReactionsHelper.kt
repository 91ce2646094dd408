package unnamed

import android.view.View
import com.yandex.messaging.internal.entities.MessageReactions
import com.yandex.messaging.internal.view.timeline.TimelineDependencies

/**
 * A message row's reactions: the bound message's reactions, handed to the row when they change,
 * and the colour of the row's header texts (own or incoming) as the theme gives it.
 */
class ReactionsHelper(
    private val itemView: View,
    private val dependencies: TimelineDependencies,
    private val chatHolder: () -> ChatHolder,
    private val isOwn: Boolean,
    private val onReactionsChanged: (MessageReactions?) -> Unit,
) {
    private var reactions: MessageReactions? = null
    private var textColor = resolveTextColor()

    fun bind(cursor: ChatCursor) {
        val newReactions = cursor.messageData.reactions
        if (newReactions?.sumCount != reactions?.sumCount || newReactions?.recentUserReactionsCount != reactions?.recentUserReactionsCount) {
            reactions = newReactions
            onReactionsChanged(newReactions)
        }
    }

    fun unbind() {
        reactions = null
    }

    /** Reads the colours again (the theme may have changed since the row was made). */
    fun refresh() {
        textColor = resolveTextColor()
    }

    fun getTextColor(): Int = textColor

    private fun resolveTextColor(): Int = ContextColorHelper.resolveColor(
        itemView.context,
        if (isOwn) AttrResources.outgoingNameColor else AttrResources.incomingNameColor,
    )
}

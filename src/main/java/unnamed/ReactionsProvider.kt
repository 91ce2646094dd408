/*
 * Resolves the reaction list for the chat's namespace once, when a source is created, and delivers
 * it to the listener. Closing the returned subscription only drops the listener.
 */
package unnamed

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.entities.ChatNamespaces

internal class ReactionsProvider(
    private val chat: PersistentChat,
    private val messengerEnvironment: MessengerEnvironment,
    private val reactionsNamespaceResolver: ReactionsNamespaceResolver
) {
    fun createSource(config: Map<String, List<Int>>, listener: ReactionsListener, defaultReactions: List<Int>): Subscription {
        return ReactionsSource(config, listener, defaultReactions)
    }

    private inner class ReactionsSource(config: Map<String, List<Int>>, listener: ReactionsListener?, defaultReactions: List<Int>) : Subscription {
        private var listener: ReactionsListener? = null

        init {
            this.listener = listener
            // Only the alpha, production and testing team environments count as team; every other
            // environment resolves as non-team.
            val isTeam = messengerEnvironment == MessengerEnvironment.ALPHA_TEAM || messengerEnvironment == MessengerEnvironment.PRODUCTION_TEAM || messengerEnvironment == MessengerEnvironment.TESTING_TEAM
            val namespaceId = ChatNamespaces.namespaceOf(chat.chatId)
            val reactions = reactionsNamespaceResolver.resolve(namespaceId.toString(), isTeam, config)
            // A null result falls back to defaultReactions, and this callback runs before
            // createSource returns.
            this.listener?.onReactionsLoaded(reactions ?: defaultReactions)
        }

        override fun close() {
            listener = null
        }
    }
}

/*
 * Labels a chat by type. The first matching flag wins, and chats matching none of the flags are
 * classified by the namespace of their id.
 */
package unnamed

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatNamespaces

internal object ChatTypes {

    /**
     * Order settles overlaps, so a chat that is both saved messages and private gets the label
     * "saved messages".
     */
    fun classifyChat(chat: PersistentChat): String = when {
        chat.isSupportedNamespace -> "thread"
        chat.isSavedMessages -> "saved messages"
        chat.isChatWithBot -> "bot"
        chat.isPrivate -> "personal"
        else -> classifyChatId(chat.chatId)
    }

    fun classifyInternalChat(chat: ChatInfo): String = when {
        chat.isThread -> "thread"
        chat.isSavedMessages -> "saved messages"
        chat.isChatWithBot -> "bot"
        chat.isPrivate -> "personal"
        else -> classifyChatId(chat.chatId)
    }

    /**
     * Any id outside the thread and channel namespaces counts as "group".
     */
    fun classifyChatId(chatId: String): String = when {
        ChatNamespaces.isThread(chatId) -> "thread"
        ChatNamespaces.isChannel(chatId) -> "channel"
        else -> "group"
    }
}

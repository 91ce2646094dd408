/*
 * Tests whether the namespace derived from a chat's ID is in the given set; an empty set matches
 * every chat.
 */
package unnamed

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatNamespaces

class ChatNamespaceFilter {

    fun matchesNamespaces(chat: ChatInfo, filterNamespaces: Set<Int>): Boolean {
        if (filterNamespaces.isEmpty()) return true
        val chatNamespace = ChatNamespaces.namespaceOf(chat.chatId)
        return filterNamespaces.contains(chatNamespace)
    }
}

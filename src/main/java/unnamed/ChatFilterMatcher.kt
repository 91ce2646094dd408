/*
 * Works out which chat filters a chat belongs to. A filter matches only when both its namespace
 * check and its chat-type check pass.
 */
package unnamed

import com.yandex.messaging.internal.ChatInfo

class ChatFilterMatcher(
    private val namespaceChecker: ChatNamespaceFilter,
    private val chatTypeChecker: ChatTypeFilter,
) {
    private fun matches(chat: ChatInfo, filter: ChatFilterEntity): Boolean {
        return namespaceChecker.matchesNamespaces(chat, filter.namespaces) &&
            chatTypeChecker.matchesAnyChatType(chat, filter.types)
    }

    fun getMatchingFilterNames(chat: ChatInfo, filters: List<ChatFilterEntity>): Set<String> {
        // Duplicate display names collapse into one entry. An empty filter list yields an empty
        // set.
        return filters.filter { matches(chat, it) }.map { it.displayName }.toSet()
    }
}

package com.yandex.messaging.core.net.entities

/**
 * A global search request: the text, the ranking experiment, the chat the results are suggested
 * for, and whether they are for a chat being created.
 */
class SearchParams private constructor(
    @JvmField val text: String,
    @JvmField val ranking: Ranking,
    @JvmField val suggestChatId: String?,
    @JvmField val isNewChat: Boolean,
) {
    companion object {
        /** A search over users, groups and departments. */
        @JvmStatic
        fun usersGroupsDepartments(text: String, ranking: Ranking, suggestChatId: String?, isNewChat: Boolean) =
            SearchParams(text, ranking, suggestChatId, isNewChat)
    }
}

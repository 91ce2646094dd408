package com.yandex.messaging.core.net.entities

/**
 * A global search request: the text, the ranking experiment, the chat the results are suggested
 * for, and whether they are for a chat being created; or a search over one chat's messages.
 */
class SearchParams private constructor(
    @JvmField val text: String,
    @JvmField val ranking: Ranking,
    @JvmField val suggestChatId: String?,
    @JvmField val isNewChat: Boolean,
    /** A search over one chat's messages: the chat, and the user's profile in it. */
    @JvmField val chatId: String? = null,
    @JvmField val profileId: String? = null,
) {
    companion object {
        /** A search over users, groups and departments. */
        @JvmStatic
        fun usersGroupsDepartments(text: String, ranking: Ranking, suggestChatId: String?, isNewChat: Boolean) =
            SearchParams(text, ranking, suggestChatId, isNewChat)

        /** A search over the messages of the chat [chatId]. */
        @JvmStatic
        fun chatMessages(chatId: String, text: String, profileId: String?, ranking: Ranking, isNewChat: Boolean) =
            SearchParams(text, ranking, null, isNewChat, chatId, profileId)
    }
}

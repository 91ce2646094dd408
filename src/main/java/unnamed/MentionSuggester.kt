package unnamed

import com.yandex.messaging.internal.storage.CacheStorage

/**
 * A chat's mention suggestions (GetMentionSuggestUseCase): the stored members whose shown name (or user name)
 * holds the query, ignoring case, in the store's order; an empty query suggests every member.
 */
class MentionSuggester(
    private val chat: PersistentChat,
    private val cacheStorage: CacheStorage,
    private val contacts: ContactsRepository,
) {
    fun suggest(query: String): List<String> = cacheStorage.getChatMembers(chat.chatId).filter { guid ->
        val name = contacts.findShownName(guid) ?: contacts.findUserName(guid) ?: return@filter false
        name.contains(query.trim(), ignoreCase = true)
    }
}

/*
 * Stores a translation language per chat; implementations supply row insert, update, lookup and
 * existence check, and the defaults build clear and set on them.
 */
package unnamed

interface ChatLanguageStore {
    fun insertChat(entity: ChatTranslationsEntity)
    fun updateChat(entity: ChatTranslationsEntity)

    fun hasChat(chatInternalId: Long): Boolean

    fun clearLanguage(chatInternalId: Long) {
        updateChat(ChatTranslationsEntity(chatInternalId, translationLang = null))
    }

    fun getLanguage(chatInternalId: Long): String?

    fun setLanguage(chatInternalId: Long, lang: String) {
        // Upsert: the existence check picks update or insert, so callers never choose.
        if (hasChat(chatInternalId)) {
            updateChat(ChatTranslationsEntity(chatInternalId, lang))
        } else {
            insertChat(ChatTranslationsEntity(chatInternalId, lang))
        }
    }
}

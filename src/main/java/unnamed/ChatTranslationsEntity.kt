/*
 * Holds a chat's internal id and an optional translation language.
 */
package unnamed

data class ChatTranslationsEntity(
    val chatInternalId: Long,
    val translationLang: String?
)

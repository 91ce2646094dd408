/*
 * Holds one stored translation of a message; rowId defaults to null, so an entity can be built
 * without one.
 */
package unnamed

data class MessageTranslationsEntity(
    val rowId: Long? = null,
    val chatInternalId: Long,
    val messageHistoryId: Long,
    val version: Long,
    val originalLang: String,
    val translatedLang: String,
    val translatedText: String,
    val translatedSuggests: String?
)

package unnamed

/**
 * Whether a chat is marked as probable spam, by the chat's id; ChatSpamMarker reads it at start and again on each
 * change of the chat in the cache.
 */
interface SpamMarkerManager {
    fun isSpam(chatId: String): Boolean
}

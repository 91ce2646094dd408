/*
 * Keeps one timestamp per chat; updateIfNewer inserts only when none is stored or the new value is
 * strictly larger, so an equal timestamp is skipped.
 */
package unnamed

interface ChatReadMarkerStore {
    fun insert(entity: ChatTimestamp)

    fun findTimestamp(chatInternalId: Long): Long?

    fun updateIfNewer(chatInternalId: Long, timestamp: Long) {
        val current = findTimestamp(chatInternalId)
        if (current == null || timestamp > current) {
            insert(ChatTimestamp(chatInternalId, timestamp))
        }
    }
}

/*
 * Declares storage operations for chat entities: insert, lookup by chat internal id, and reading
 * or updating the client and server maximum timestamps.
 */
package unnamed

interface ChatDao2 {

    fun insert(entity: ChatEntity): Long

    fun getClientMaxTimestamp(chatInternalId: Long): Long?

    fun getServerMaxTimestamp(chatInternalId: Long): Long?

    fun updateClientMaxTimestamp(chatInternalId: Long, clientMaxTimestamp: Long): Int

    fun updateServerMaxTimestamp(chatInternalId: Long, serverMaxTimestamp: Long): Int

    fun getByChatInternalId(chatInternalId: Long): ChatEntity?
}

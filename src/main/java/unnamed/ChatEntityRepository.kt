/*
 * Contract for a store of chat entities: count them, look one up by chat ID, list them all or
 * replace them all.
 */
package unnamed

interface ChatEntityRepository {
    fun size(): Int

    fun getChat(chatId: String): ChatMiniappEntity?

    fun getAll(): List<ChatMiniappEntity>

    fun replaceAll(entities: List<ChatMiniappEntity>)
}

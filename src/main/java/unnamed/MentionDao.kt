/*
 * Declares storage operations on personal mention rows: a bulk insert, reads, and counts and
 * deletes scoped by organisation, by chat, by timestamp cutoff, by a set of chats or over all
 * rows.
 */
package unnamed

interface MentionDao {
    fun insertAll(mentions: Iterable<PersonalMentionsEntity>)

    fun getAll(): List<PersonalMentionsEntity>

    fun getByChatId(chatId: String): List<PersonalMentionsEntity>

    fun count(): Int

    fun countAll(): Int

    fun countByOrgId(orgId: Long): Int

    fun deleteByOrgId(orgId: Long): Int

    fun countBefore(chatId: String, messageTimestamp: Long): Int

    fun deleteBefore(chatId: String, messageTimestamp: Long): Int

    /** Deletes the chat's row at exactly this timestamp. */
    fun deleteByTimestamp(chatId: String, messageTimestamp: Long): Int

    fun countUnread(): Int

    fun deleteByChatIds(chatIds: Set<String>): Int

    fun deleteAll(): Int
}

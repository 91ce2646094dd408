/*
 * Declares lookups keyed by an internal chat id, plus an insert of a chat record that returns a
 * Long.
 */
package unnamed

public interface ChatRoleDao {

    public fun findUnreadCount(chatInternalId: Long): Int?

    public fun insertChat(entity: InternalChatRole): Long

    public fun findMemberCount(chatInternalId: Long): Int?

    public fun findChat(chatInternalId: Long): InternalChatRole

    public fun findServerId(chatInternalId: Long): Long?
}

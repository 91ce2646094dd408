package unnamed

import com.yandex.messaging.internal.ChatInfo

/**
 * Chats are addressed either by the Long internal id or by the String chat id. getChatInternalId
 * may return null while getInternalIdForChatId returns a plain Long. In MessageGapDetector, a null
 * from getChatSeenTimestamp means there is no seen data, and zero means the marker is unset and
 * the latest timestamp is used instead.
 */
interface ChatDao {

    fun isImportedByInvite(internalId: Long): Boolean

    fun getChatIdByInviteHash(inviteHash: String): String?

    fun getPendingChatUpdates(): List<ChatEntity2.ChatSummary>

    fun findChatByAddresseeId(addresseeId: String): ChatEntity2.ChatRow?

    fun getChatState(chatInternalId: Long): ChatEntity2.ChatState

    fun getChatId(chatInternalId: Long): String?

    fun getChatLastTimestamp(chatInternalId: Long): Long?

    fun updateLastMessage(internalId: Long, lastTimestamp: Long?, lastSeqNo: Long?): Int

    fun getChatMemberIds(chatInternalId: Long): Array<Long>

    fun getChatInternalId(chatId: String): Long?

    fun findChatByChatId(chatId: String): ChatEntity2.ChatRow?

    fun getUserChatInternalId(addresseeId: String): Long?

    fun getChatTitle(chatInternalId: Long): String?

    fun getChatRowById(chatInternalId: Long): ChatEntity2.ChatRow?

    fun getChatAddresseeId(chatInternalId: Long): String?

    /** The messages the chat's message at [timestamp] forwards (none: empty). */
    fun findRefs(chatInternalId: Long, timestamp: Long): List<ChatEntity2.ForwardedRef>

    fun getMaxInternalId(): Long?

    fun getAllChatInternalIds(): List<Long>

    fun getChatMessageCount(): Long

    /** Every stored chat as the sync compares it with the history (values the chats table does not hold are 0 or null). */
    val allChats: List<ChatHistoryEntity>

    fun deleteChat(internalId: Long): Int

    /** How many messages of the chat are stored (null: none). */
    fun countMessages(chatInternalId: Long): Long?

    fun getChatDescription(chatId: String): String?

    fun getChatMinTimestamp(chatInternalId: Long): Long

    fun updateSeenMarker(internalId: Long, seenMarker: Long): Int

    fun getChatsVersion(): Long

    fun getChatCount(): Int

    /** How many of the stored chats are threads. */
    fun getThreadCount(): Int

    fun getLastUpdateTimestamp(chatInternalId: Long): Long

    fun getLastSyncTimestamp(chatInternalId: Long): Long

    /** The stored value the saved-messages lookup reads (the chat's internal id), or null. */
    fun getLastSyncTimestamp(): Long?

    fun updateSeenState(internalId: Long, seenTimestamp: Long, seenSeqNo: Long): Int

    fun getChatStatus(chatInternalId: Long): String?

    fun getInternalIdForChatId(chatId: String): Long

    fun getChatInfo(chatId: String): ChatEntity2.ChatInfo?

    fun setChatTransient(internalId: Long, isTransient: Boolean): Int

    fun updateMinMessageTimestamp(internalId: Long, minMessageTimestamp: Long): Int

    fun setChatId(chatInternalId: Long, chatId: String)

    fun updateChatInfo(chatUpdateInfo: ChatEntity2.ChatUpdate): Int

    fun getChatLastMessageText(chatInternalId: Long): String?

    fun getChatImageUrl(chatInternalId: Long): String?

    fun updateSeenStateWithVersion(internalId: Long, seenTimestamp: Long, seenSeqNo: Long, version: Long): Int

    fun getChatVersion(chatInternalId: Long): Long?

    fun getChatName(chatInternalId: Long): String

    fun getChatLastSeenSeqNo(chatInternalId: Long): Long

    fun isChatPresent(chatId: String): Boolean

    fun insertChat(entity: ChatEntity2): Long

    fun updateChatUpdateInfo(chatUpdateInfo: ChatEntity2.ChatUpdateInfo): Int

    fun getChatSnapshot(chatId: String): ChatEntity2.ChatSnapshot?

    fun getChatSnapshot(chatInternalId: Long): ChatEntity2.ChatSnapshot?

    /** The chat's invite hash (null: the chat has none). */
    fun getChatHash(chatInternalId: Long): String?

    fun getChatSeenTimestamp(chatInternalId: Long): Long?

    fun getChatType(chatInternalId: Long): String?

    fun getChatEntity(chatInternalId: Long): ChatEntity2?

    fun getChatLastSeqNo(chatInternalId: Long): Long?

    fun getChatEntityByChatId(chatId: String): ChatEntity2?

    /** The members of the parent chat who took part in the thread of its message [topMessageId]. */
    fun getThreadMemberIds(parentInternalId: Long, topMessageId: Long): List<Long>

    /** A member of the chat and their status in it, or null when not a member. */
    fun findMember(chatInternalId: Long, userInternalId: Long): MemberRow?

    /** The sequence number of the chat's message at [timestamp]. */
    fun findSeqNo(chatInternalId: Long, timestamp: Long): Int?

    /** The info of the stored chat with this internal id (its rights: the stored role's, where one is). */
    fun getChatInfoByInternalId(chatInternalId: Long): ChatInfo

    /** The chat's mini-app row, or null when it has none. */
    fun getChatMiniapp(chatId: String): ChatMiniappEntity?

    /** The ids of the organizations linked to the chat. */
    fun getChatOrganizations(chatInternalId: Long): List<Long>

    /** Every stored chat of the chat list, in the list's order (the pinned ones first). */
    fun getChatList(): Array<ChatListItem>

    /** The chat list over every organization: only the pinned chats when [onlyPinned]. */
    fun getAllChats(onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem>

    /** The chat list of the personal chats. */
    fun getPersonalChats(onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem>

    /** The chat list of the organization's chats. */
    fun getOrgChats(organizationId: Long, onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem>

    /** A chat member's row: the user (internal id) and their member status. */
    data class MemberRow(val userInternalId: Long, val status: Int)
}

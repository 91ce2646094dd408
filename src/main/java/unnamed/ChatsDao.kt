package unnamed

/** The chats table. */
abstract class ChatsDao {
    /** The internal id of the chat, or null when it is not stored. */
    abstract fun getChatInternalId(chatId: String): Long?

    /** The chat's invite hash as the backend last told it, or null. */
    abstract fun getInviteHash(internalId: Long): String?

    /** The backend's description of the chat on its row (a null name, description or hash keeps the stored one). */
    abstract fun updateChatData(
        internalId: Long,
        name: String?,
        description: String?,
        inviteHash: String?,
        participantsCount: Long,
        addresseeId: String?,
    ): Int

    abstract fun setParticipantsCount(internalId: Long, participantsCount: Long): Int

    /** Sets or clears [flag] (ChatFlags) on the chat's row. */
    abstract fun setFlag(chatId: String, flag: Long, set: Boolean): Int

    abstract fun setRights(chatId: String, rights: Int): Int

    /** The chat's newest message: its timestamp (never moved back) and its text for the chat list. */
    abstract fun setLastMessage(internalId: Long, timestamp: Long, text: String?): Int

    abstract fun setLastUpdateTimestamp(internalId: Long, timestamp: Long): Int

    /** Drops the chat's stored messages (the history is loaded again). */
    abstract fun clearMessages(internalId: Long): Int

    abstract fun setLastSyncTimestamp(internalId: Long, timestamp: Long): Int

    /** The ids of at most [limit] chats with a bot (the tech chats MessagePrefetcher preloads), newest first. */
    abstract fun getTechChatIds(limit: Int): List<String>
}

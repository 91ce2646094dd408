package unnamed

interface ChatActivityStore {
    fun insert(chat: ChatActivityEntity): Long

    fun getLastActionTimestamp(chatInternalId: Long): Long

    fun isActive(chatInternalId: Long, lastActionTimestamp: Long): Boolean

    /**
     * Always the exact negation of isActive for the same arguments.
     */
    fun isInactive(chatInternalId: Long, lastActionTimestamp: Long): Boolean {
        return !isActive(chatInternalId, lastActionTimestamp)
    }

    /** Threads with unseen messages. */
    fun getUnreadCount(): Int

    /** Unseen messages over every thread. */
    fun getUnseenCount(): Int

    /** The thread whose parent message is the chat's message at [timestamp], if any. */
    fun getParentThread(chatInternalId: Long, timestamp: Long): ThreadInfo?

    /** How many threads the user follows over every organization (null: not known yet). */
    fun getFollowedThreadCount(): Int?

    /** How many threads the user follows in personal chats (null: not known yet). */
    fun getPersonalThreadCount(): Int?

    /** How many threads the user follows in the organization's chats (null: not known yet). */
    fun getOrganizationThreadCount(organizationId: Long): Int?
}

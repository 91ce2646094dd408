package unnamed

/** Muted users and muted chats; and the threads' info (ChatThreadSync reads it here). */
abstract class MuteDao {
    abstract fun isMuted(userId: String): Boolean

    /** The ids of the chats the user muted. */
    abstract val mutedChats: List<String>

    /** The chats the user muted become [chatIds]. */
    abstract fun setMutedChats(chatIds: Array<String>)

    /** The thread chat's info, or null when it is not a stored chat. */
    abstract fun getThreadInfo(threadInternalId: Long): ThreadInfo?
}
